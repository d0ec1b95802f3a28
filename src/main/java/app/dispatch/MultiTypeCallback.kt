/*
 * Routes calls from many unrelated callback interfaces through one class. Each instance carries a
 * target object and an integer kind, and each overridden method casts target to the type that kind
 * expects before acting on it. apply and then turn cursors, queues and tasks into records, clients
 * and checked results. onMessage decodes a positional argument list, performs one webview, auth or
 * privacy action and answers through the reply. execute runs two SQLite transactions on an event
 * store, and a kind paired with the wrong target fails with a ClassCastException at the first
 * cast.
 */
package app.dispatch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebStorage
import android.webkit.WebView
import assertions.Assert
import auth.AuthRegistry
import auth.ResultCallback
import authapi.AuthPlugin
import authapi.AuthTask
import base.TimeValue
import channel.MessageHandler
import com.applovin.impl.y4_2
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import core.ComponentProvider
import core.StoreClient
import core.Transaction
import core.ViewSnapshot
import deferred.DeferredHandler
import deferred.Provider
import functional.Mapper
import holder.ValueHolder
import info.InfoRecord
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import local.BundleRecord
import messaging.IndexedFactory
import messaging.TopicsSubscriber
import messaging.WakefulIntents
import metrics.ClientMetrics
import metrics.DropReason
import model.Checks
import model.Document
import model.SnapshotVersion
import org.json.JSONException
import permissions.PermissionRequestApi
import platform.ComponentContainer
import platform.OtpSecret
import privacy.PrivacyApi
import privacy.PrivacyPlugin
import protocol.CommitResponse
import protocol.ErrorWrapper
import registration.Registrar
import registry.ComponentFactory
import registry.QualifiedType
import remote.Datastore
import remote.Serializer
import signals.TokenListener
import storage.EventStore
import storage.StoreFunction
import store.ApiHandler
import store.ErrorCode
import store.IndexedCallback
import store.QueryResult
import store.StoreException
import store.StoreQuery
import supply.ValueSupplier
import support.CredentialsProvider
import support.Reply
import sync.CriticalSection
import upload.Uploader
import util.AsyncQueue
import util.ValueFunction
import webmessage.MessageReplyProxy
import webmessage.PostMessageListener
import webmessage.PostedMessage
import webview.ChannelProxyApi
import webview.DestroyableInstance
import webview.InstanceManager
import webview.JavaScriptChannel
import webview.ViewProxyApi
import webview.WebViewClientCompatImpl
import webview.WebViewClientImpl
import java.util.ArrayList
import java.util.HashMap

/** One callback object for many interfaces; [kind] selects the behaviour and [target] is the object it acts on. */
class MultiTypeCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    MessageHandler, ComponentFactory, ValueFunction, Continuation<Any?, Any?>, DeferredHandler, Mapper,
    IUnityAdsTokenListener, PostMessageListener, ValueSupplier,
    CriticalSection, StoreFunction, OnSuccessListener<Any?>, OnCompleteListener<Any?> {

    /**
     * Dispatches on kind: 10 builds a store client from an async queue, 14 forwards to another
     * mapper, 18 maps the current row of a cursor, and any other kind drains a cursor of drop
     * counts. The input must have the type that kind expects, or the cast throws before any work
     * is done.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            10 ->
                run {
                    val firestore = target as FirebaseFirestore
                    val queue = input as AsyncQueue?
                    synchronized(firestore.k) {
                        val settings = firestore.j
                        // The host and SSL flag come from the same settings object that is passed
                        // to firestore.a_3 below, so the info record and the component provider
                        // are built from one settings reference.
                        val infoRecord = InfoRecord(firestore.c, firestore.d, settings.host, settings.sslEnabled, 3)
                        StoreClient(
                            firestore.b,
                            infoRecord,
                            firestore.e,
                            firestore.f,
                            queue,
                            firestore.l,
                            firestore.a_3.apply(settings) as ComponentProvider,
                        )
                    }
                }
            14 -> com.applovin.impl.sdk.ad.b_2.c(target as Mapper, input as y4_2?)
            18 ->
                run {
                    // Reads the current row into a record; no cursor gives no record.
                    val cursor = input as Cursor?
                    if (cursor == null) {
                        null
                    } else {
                        // Columns are read by position: an int, a long, an int, an int and a long.
                        // The query that feeds this cursor must select them in that order.
                        val id = cursor.getInt(0)
                        val seconds = cursor.getLong(1)
                        val nanos = cursor.getInt(2)
                        // The seconds and nanos columns are combined into a single TimeValue,
                        // which becomes the record's snapshot version.
                        val version = SnapshotVersion(TimeValue(seconds, nanos))
                        val count = cursor.getInt(3)
                        val size = cursor.getLong(4)
                        // The String in target is passed as the record's first field; it does not
                        // come from the row, so one callback instance serves only rows that share
                        // that value.
                        BundleRecord(target as String, id, version, count, size)
                    }
                }
            else ->
                run {
                    val cursor = input as Cursor
                    val eventStore = target as EventStore
                    // Walks every row from the cursor's current position onward, so an empty
                    // cursor records nothing. Each row must hold the drop count in column 0 and
                    // the log source in column 1.
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        val logSource = cursor.getString(1)
                        // Every row is reported with the same reason, MESSAGE_TOO_OLD, whatever
                        // query produced the cursor.
                        eventStore.recordLogEventDropped(count, DropReason.MESSAGE_TOO_OLD, logSource)
                    }
                    // The result is always null; the useful work is the drops recorded on the
                    // event store.
                    null
                }
        }
    }

    /**
     * Resolves the provider while holding the Registrar's monitor, so concurrent handle calls on
     * the same registrar run one at a time.
     */
    override fun handle(provider: Provider) { synchronized(target as Registrar) { Checks.checkValue(provider.get()) } }

    /**
     * Most branches unpack message as a positional list, run one action inside a try and send one
     * reply: a wrapped null on success, or a wrapped error for any Throwable thrown inside the
     * try. The casts and list indexing happen before the try, so a malformed message throws to the
     * caller without a reply.
     */
    override fun onMessage(message: Any?, reply: Reply) {
        when (kind) {
            1 ->
                run {
                    val manager = target as InstanceManager
                    (message as List<Any?>).let {
                        val identifier = it[0] as Long
                        try {
                            // If checkState throws, nothing is destroyed or removed, and the error
                            // is sent as the reply.
                            manager.checkState()
                            val instance = manager.getInstance(identifier)
                            // Only instances that implement DestroyableInstance are destroyed, but
                            // the identifier is removed from the manager in every case that
                            // reaches the next line.
                            if (instance is DestroyableInstance) {
                                instance.destroy()
                            }
                            manager.instances.remove(identifier)
                        } catch (error: Throwable) {
                            return reply.reply(ErrorWrapper.wrapError(error))
                        }
                        return reply.reply(CredentialsProvider.wrapResult(null))
                    }
                }
            2 ->
                run {
                    val api = target as ApiHandler
                    (message as List<Any?>).let {
                        // The native geolocation callback arrives as an object inside the message,
                        // and origin, allow and retain are passed to it unchanged.
                        val callback = it[0] as GeolocationPermissions.Callback
                        val origin = it[1] as String
                        val allow = it[2] as Boolean
                        val retain = it[3] as Boolean
                        try {
                            callback.invoke(origin, allow, retain)
                        } catch (error: Throwable) {
                            return reply.reply(ErrorWrapper.wrapError(error))
                        }
                        return reply.reply(CredentialsProvider.wrapResult(null))
                    }
                }
            3 ->
                run {
                    val api = target as ChannelProxyApi
                    (message as List<Any?>).let {
                        val identifier = it[0] as Long
                        val channelName = it[1] as String
                        try {
                            // Registers a new JavaScript channel, named from the message and tied
                            // back to api, under the identifier the caller chose.
                            api.registrar.instanceManager.addInstance(identifier, JavaScriptChannel(channelName, api))
                        } catch (error: Throwable) {
                            return reply.reply(ErrorWrapper.wrapError(error))
                        }
                        return reply.reply(CredentialsProvider.wrapResult(null))
                    }
                }
            4 ->
                run {
                    val api = target as PermissionRequestApi
                    (message as List<Any?>).let {
                        val request = it[0] as PermissionRequest
                        val resource = it[1] as List<String>
                        try {
                            // Grants exactly the resources listed in the message; an empty list
                            // grants an empty array.
                            request.grant(resource.toTypedArray())
                        } catch (error: Throwable) {
                            return reply.reply(ErrorWrapper.wrapError(error))
                        }
                        return reply.reply(CredentialsProvider.wrapResult(null))
                    }
                }
            5 ->
                run {
                    val api = target as ViewProxyApi
                    (message as List<Any?>).let {
                        val view = it[0] as View
                        // Offsets arrive as Long and are narrowed with toInt, so values outside
                        // the Int range wrap rather than fail; for example, 4294967297 becomes 1.
                        val x = it[1] as Long
                        val y = it[2] as Long
                        try {
                            view.scrollBy(x.toInt(), y.toInt())
                        } catch (error: Throwable) {
                            return reply.reply(ErrorWrapper.wrapError(error))
                        }
                        return reply.reply(CredentialsProvider.wrapResult(null))
                    }
                }
            6 ->
                run {
                    val api = target as ChannelProxyApi
                    (message as List<Any?>).let {
                        val identifier = it[0] as Long
                        try {
                            // WebStorage.getInstance returns the process-wide storage object, so
                            // this step registers that shared object under the given identifier
                            // rather than creating a new one.
                            api.registrar.instanceManager.addInstance(identifier, WebStorage.getInstance())
                        } catch (error: Throwable) {
                            return reply.reply(ErrorWrapper.wrapError(error))
                        }
                        return reply.reply(CredentialsProvider.wrapResult(null))
                    }
                }
            7 ->
                run {
                    val api = target as ViewProxyApi
                    (message as List<Any?>).let {
                        val identifier = it[0] as Long
                        try {
                            // From API level N (24) upward the non-compat client is registered;
                            // older devices get the compat client.
                            var client: Any =
                                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) WebViewClientImpl(api) else WebViewClientCompatImpl(api))
                            api.registrar.instanceManager.addInstance(identifier, client)
                        } catch (error: Throwable) {
                            return reply.reply(ErrorWrapper.wrapError(error))
                        }
                        return reply.reply(CredentialsProvider.wrapResult(null))
                    }
                }
            23 ->
                run {
                    val api = target as ApiHandler
                    (message as java.util.ArrayList<Any?>).let {
                        // The secret is looked up by key in the shared AuthRegistry.secrets map,
                        // and the non-null cast fails when no entry exists for the key.
                        var secretKey = it[0] as String?
                        var qrCodeUrl = it[1] as String?
                        var secret: OtpSecret =
                            AuthRegistry.secrets
                                .get(secretKey) as OtpSecret
                        // The empty check runs before the try, so a null or empty URL throws to
                        // the caller and nothing is opened.
                        Preconditions.checkNotEmpty(qrCodeUrl, "qrCodeUrl cannot be empty.")
                        try {
                            secret.auth.app.checkNotDeleted()
                            val ctx = secret.auth.app.applicationContext
                            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started
                            // from the application context, not from an Activity.
                            ctx.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(qrCodeUrl))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            )
                        } catch (e: ActivityNotFoundException) {
                            // When no app can handle the URL, a store search is opened instead. An
                            // ActivityNotFoundException from this second start is not caught.
                            secret.auth.app.checkNotDeleted()
                            val ctx = secret.auth.app.applicationContext
                            ctx.startActivity(
                                Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/search?q=otpauth&c=apps"),
                                    )
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            )
                        }
                        // The success reply is a list holding a single null. Exceptions other than
                        // ActivityNotFoundException leave the method without any reply.
                        var wrapped: ArrayList<Any?> = arrayListOf<Any?>()
                        wrapped.add(0, null)
                        return reply.reply(wrapped)
                    }
                }
            25 ->
                run {
                    var wrapped: ArrayList<Any?> = arrayListOf<Any?>()
                    // No reply is sent directly in this branch. The reply and the list are handed
                    // to a ResultCallback, and forwardResult links that callback to the completion
                    // source.
                    var result: ResultCallback = ResultCallback(wrapped, reply, 10)
                    var plugin: AuthPlugin = target as AuthPlugin
                    var taskCompletionSource: TaskCompletionSource<Any> = TaskCompletionSource()
                    // The AuthTask runs on the shared cached thread pool and receives the
                    // completion source, so the calling thread does not wait for it.
                    FlutterFirebasePlugin.cachedThreadPool.execute(AuthTask(plugin, taskCompletionSource, 1))
                    AuthPlugin.forwardResult(taskCompletionSource, result)
                }
            else ->
                run {
                    val api = target as PrivacyApi
                    (message as List<Any?>).let {
                        val consent = it[0] as Boolean
                        // Here the try is an expression: its value, either a wrapped result or a
                        // wrapped error, is sent by the single reply that follows.
                        try {
                            // api must be a PrivacyPlugin to supply the context. Any other
                            // PrivacyApi fails this cast inside the try, so that failure is sent
                            // back as an error reply.
                            AppLovinPrivacySettings.setHasUserConsent(consent, (api as PrivacyPlugin).context)
                            CredentialsProvider.wrapResult(null)
                        } catch (error: Throwable) {
                            ErrorWrapper.wrapError(error)
                        }
                            .let { reply.reply(it) }
                    }
                }
        }
    }

    /**
     * Kind 8 returns target itself as the component and ignores the container. Every other kind
     * passes target, cast to QualifiedType, and the container to FirebaseMessagingRegistrar.a.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            8 -> target
            else -> FirebaseMessagingRegistrar.a(target as QualifiedType?, container)
        }
    }

    /**
     * Both kinds run inside one SQLite transaction that is marked successful only after all work
     * succeeds. The endTransaction call in finally commits in that case and rolls back if anything
     * threw.
     */
    override fun execute(): Any? {
        when (kind) {
            21 ->
                return (target as EventStore).let {
                    var builder: IndexedFactory = IndexedFactory(7)
                    // The map and the builder start empty and are handed, with the store, to the
                    // IndexedCallback that tryWithCursor applies to the cursor. Its result must be
                    // a ClientMetrics, or the cast throws and the transaction rolls back.
                    var metricsByLogSource: HashMap<Any?, Any?> = hashMapOf<Any?, Any?>()
                    var database: SQLiteDatabase = it.getDatabase()
                    database.beginTransaction()
                    try {
                        // The query has no placeholders, so an empty selection-args array is
                        // passed.
                        val rawQuery =
                            database.rawQuery(
                                "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                arrayOf<String>(),
                            )
                        val metrics =
                            EventStore.tryWithCursor(
                                rawQuery,
                                IndexedCallback(it, metricsByLogSource, builder, 12),
                            ) as ClientMetrics
                        database.setTransactionSuccessful()
                        metrics
                    } finally {
                        database.endTransaction()
                    }
                }
            else ->
                return (target as Uploader).let {
                    var eventStore: EventStore = it.eventStore
                    var database: SQLiteDatabase = eventStore.getDatabase()
                    // Clearing log_event_dropped and stamping the upload time share this
                    // transaction, so either both changes persist or neither does.
                    database.beginTransaction()
                    try {
                        database.compileStatement("DELETE FROM log_event_dropped").execute()
                        // The UPDATE has no WHERE clause, so it sets the time on every row of
                        // global_log_event_state. The clock value is written into the SQL text;
                        // for example, a time of 1700 yields SET last_metrics_upload_ms=1700.
                        database
                            .compileStatement(
                                "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                                    eventStore.clock.getTime(),
                            )
                            .execute()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                    null
                }
        }
    }

    override fun get(): Any? {
        var holder: ValueHolder = target as ValueHolder
        // Returns whatever the holder contains at the moment of the call, with no locking.
        return holder.value
    }

    override fun onComplete(task: Task<Any?>) {
        // The task's outcome is ignored; only the intent in target, which may be null, is passed
        // to WakefulIntents.complete.
        WakefulIntents.complete(target as Intent?)
    }

    @Throws(JSONException::class)
    override fun onPostMessage(
        webView: WebView,
        webMessage: PostedMessage,
        targetOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: MessageReplyProxy,
    ) {
        // Every posted message is forwarded unchanged to the bridge in target, and a JSONException
        // from the bridge propagates as declared.
        var bridgeInterface: WebViewBridgeInterface = target as WebViewBridgeInterface
        bridgeInterface.onHandleCallback(webView, webMessage, targetOrigin, isMainFrame, replyProxy)
    }

    /**
     * Asks for an immediate topic sync only when firebaseMessaging.e.k() returns true, the topic
     * store has a pending entry and no sync is already scheduled.
     */
    override fun onSuccess(value: Any?) {
        var firebaseMessaging: FirebaseMessaging = target as FirebaseMessaging
        val result: TopicsSubscriber? = value as TopicsSubscriber?
        if (firebaseMessaging.e.k()) {
            var nextTopic: Any? =
                result!!.topicStore.peek()
            if (nextTopic != null) {
                var syncScheduled: Boolean
                // The flag is read while holding result's monitor, and scheduleSync is then called
                // with a delay of 0L.
                synchronized(result) { syncScheduled = result.syncScheduled }
                if (!syncScheduled) result.scheduleSync(0L)
            }
        }
    }

    override fun onUnityAdsTokenReady(token: String?) {
        var listener: TokenListener = target as TokenListener
        // A null token is reported as an empty string, so the listener always receives a non-null
        // value.
        listener.onSuccess(token ?: "")
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            11 ->
                return (target as StoreQuery).let {
                    var firestore: FirebaseFirestore = it.firestore
                    // Wraps the task's view snapshot, which may be null, with a new StoreQuery
                    // over the same query and the same firestore.
                    QueryResult(StoreQuery(it.query, firestore), (task.result as ViewSnapshot?), firestore)
                }
            13 ->
                return (target as Transaction).let {
                    // Only successful tasks are checked. A failed task is returned unchanged, so
                    // its failure passes on to the next continuation.
                    when {
                        task.isSuccessful() -> {
                            var documents: List<Document> = task.result as List<Document>
                            for (document in documents) {
                                val version: SnapshotVersion
                                // Found documents contribute their own version and missing
                                // documents contribute SnapshotVersion.NONE. Any other kind fails
                                // the assertion, and the NullPointerException after it runs only
                                // if Assert.fail returns.
                                if (document.isFoundDocument()) {
                                    version = document.version
                                } else if (document.isNoDocument()) {
                                    version = SnapshotVersion.NONE
                                } else {
                                    Assert.fail("Unexpected document type in transaction: $document")
                                    throw NullPointerException()
                                }
                                var readVersions = it.readVersions
                                var key = document.key
                                // The first read of a key records its version. A later read
                                // compares the recorded version with document.version and throws
                                // ABORTED if they differ; for example, reading at 5 and then at 7
                                // throws, while reading at 5 twice passes.
                                if (readVersions.containsKey(key)) {
                                    if (!(readVersions.get(key) as SnapshotVersion).equals(document.version))
                                        throw StoreException(
                                            "Document version changed between two reads.",
                                            ErrorCode.ABORTED,
                                        )
                                } else readVersions.put(key, version)
                            }
                            // The original task is returned, not the document list, so the next
                            // step continues with the same task.
                            task
                        }
                        else -> task
                    }
                }
            else ->
                return (target as Datastore).let {
                    var output: Any? = null
                    when {
                        // Each write result is decoded against the one commit version, and
                        // response order is kept. For example, a count of 3 yields a three-element
                        // list built from indexes 0, 1 and 2.
                        task.isSuccessful() -> {
                            var response: CommitResponse = task.result as CommitResponse
                            val commitTime = response.getCommitTime()
                            val commitVersion: SnapshotVersion =
                                Serializer.decodeVersion(commitTime)
                            var count: Int = response.getWriteResultsCount()
                            val results: ArrayList<Any?> = ArrayList<Any?>(count)
                            for (i in 0 until count) {
                                var writeResult = response.getWriteResults(i)
                                val decoded =
                                    Serializer.decodeWriteResult(writeResult, commitVersion)
                                results.add(decoded)
                            }
                            output = results
                        }
                        else -> {
                            // A failed task always rethrows its exception. An UNAUTHENTICATED
                            // StoreException first invalidates both the auth token and the
                            // app-check token.
                            throw (task.getException() as Exception).let { exception ->
                                if (
                                    exception is StoreException &&
                                        exception.code === ErrorCode.UNAUTHENTICATED
                                ) {
                                    val callProvider = it.callProvider
                                    callProvider.authProvider.invalidateToken()
                                    callProvider.appCheckProvider.invalidateToken()
                                }
                                exception
                            }
                        }
                    }
                    // Only the success path reaches this line, so output always holds the decoded
                    // list here.
                    return output
                }
        }
    }
}
