/*
 * Tests MultiTypeCallback, built from a target and an int, across Firebase work. The cases cover
 * the Firestore client, bundle rows, registrar locking, TOTP links, auth reset, component
 * creation, wake locks, topic sync, query results, transaction reads and commits. Tasks are built
 * already completed by done, so each callback can read its result at once.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.PowerManager;
import android.util.Pair;

import app.dispatch.MultiTypeCallback;

import auth.AuthRegistry;
import authapi.AuthPlugin;
import base.TimeValue;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;

import core.StoreClient;
import core.Transaction;
import core.ViewSnapshot;

import holder.ValueHolder;
import local.BundleRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import messaging.TopicsSubscriber;
import messaging.WakefulIntents;

import model.Document;
import model.SnapshotVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.ComponentContainer;
import platform.OtpSecret;
import protocol.CommitResponse;
import registration.Registrar;
import registry.QualifiedType;
import remote.Datastore;
import store.ApiHandler;
import store.ErrorCode;
import store.QueryResult;
import store.StoreException;
import store.StoreQuery;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    /**
     * Arrays.asList allows the null element that List.of would reject, and this one-element list
     * is the expected success reply.
     */
    private static final List<Object> SUCCESS = Arrays.asList((Object) null);
    private final Object[] reply = new Object[1];

    /**
     * Returns a finished task. It succeeds with result when error is null and fails with error
     * otherwise.
     */
    private static Task<Object> done(Object result, Exception error) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        if (error == null) {
            source.setResult(result);
        } else {
            source.setException(error);
        }
        return source.getTask();
    }

    private static Document document(String key, int seconds, Document.State state) {
        Document document = new Document();
        document.key = key;
        document.version = new SnapshotVersion(new TimeValue(seconds, 0));
        document.state = state;
        return document;
    }

    /**
     * The host and SSL flag set on the Firestore instance must reach the built client's info
     * unchanged.
     */
    @Test
    public void firestoreClientCarriesHostAndSsl() {
        FirebaseFirestore firestore = new FirebaseFirestore();
        firestore.j.host = "localhost:8080";
        firestore.j.sslEnabled = false;
        StoreClient client = (StoreClient) new MultiTypeCallback(firestore, 10).apply(null);
        assertEquals("localhost:8080", client.info.host);
        assertFalse(client.info.sslEnabled);
    }

    /**
     * The columns are id, seconds, nanos, count and size. The callback's string target becomes the
     * record's name, seconds and nanos form the version, and a null cursor gives null.
     */
    @Test
    public void bundleRecordIsReadFromTheCurrentRowOrIsNull() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"id", "seconds", "nanos", "count", "size"});
        cursor.addRow(new Object[] {1, 20L, 30, 4, 500L});
        cursor.moveToFirst();
        MultiTypeCallback callback = new MultiTypeCallback("bundle", 18);
        BundleRecord record = (BundleRecord) callback.apply(cursor);
        assertEquals(List.of("bundle", 1, new SnapshotVersion(new TimeValue(20, 30)), 4, 500L),
                List.of(record.name, record.id, record.version, record.count, record.size));
        assertNull(callback.apply(null));
    }

    /**
     * The first call passes only if the provider runs while the registrar's lock is held, since
     * otherwise it returns null. As the next call shows, a null provider result makes handle throw
     * NullPointerException.
     */
    @Test
    public void providerIsCheckedUnderTheRegistrarLockAndHolderReadAtCallTime() {
        Registrar registrar = new Registrar();
        new MultiTypeCallback(registrar, 0).handle(() -> Thread.holdsLock(registrar) ? "held" : null);
        ValueHolder holder = new ValueHolder();
        MultiTypeCallback supplier = new MultiTypeCallback(holder, 0);
        assertThrows(NullPointerException.class, () -> new MultiTypeCallback(registrar, 0).handle(supplier));
        // The holder is read at each get, not captured when the callback was built.
        holder.value = "late";
        assertEquals("late", supplier.get());
    }

    /**
     * The secret is registered under id with the application as its app context. The first call
     * starts an ACTION_VIEW for the otpauth URL and replies with success.
     */
    @Test
    public void totpUrlOpensFromTheAppContextAndAnEmptyOneThrows() {
        Application context = RuntimeEnvironment.getApplication();
        OtpSecret secret = new OtpSecret();
        secret.auth = new FirebaseAuth();
        secret.auth.app = new FirebaseApp();
        secret.auth.app.applicationContext = context;
        AuthRegistry.secrets.put("id", secret);
        MultiTypeCallback callback = new MultiTypeCallback(new ApiHandler(), 23);
        callback.onMessage(new ArrayList<>(List.of("id", "otpauth://totp/a")), r -> reply[0] = r);
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(List.of(Intent.ACTION_VIEW, "otpauth://totp/a"), List.of(started.getAction(), started.getDataString()));
        assertEquals(SUCCESS, reply[0]);
        // With checkActivities on, starting an activity that nothing resolves fails, so the call
        // then opens the store search intent registered below. An empty URL throws
        // IllegalArgumentException.
        shadowOf(context).checkActivities(true);
        Intent search = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=otpauth&c=apps"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(search, store);
        callback.onMessage(new ArrayList<>(List.of("id", "otpauth://totp/a")), r -> reply[0] = r);
        assertEquals(search.getData(), shadowOf(context).getNextStartedActivity().getData());
        assertThrows(IllegalArgumentException.class, () -> callback.onMessage(new ArrayList<>(List.of("id", "")), r -> { }));
    }

    /**
     * The reply arrives asynchronously, so the latch waits up to five seconds. The test then
     * checks the success reply and that every stored secret was removed.
     */
    @Test
    public void authResetForgetsSecretsAndReplies() throws Exception {
        AuthRegistry.secrets.put("id", new OtpSecret());
        CountDownLatch replied = new CountDownLatch(1);
        new MultiTypeCallback(new AuthPlugin(), 25).onMessage(null, r -> {
            reply[0] = r;
            replied.countDown();
        });
        assertTrue(replied.await(5, TimeUnit.SECONDS));
        assertEquals(SUCCESS, reply[0]);
        assertTrue(AuthRegistry.secrets.isEmpty());
    }

    /**
     * A string target is returned as is from create. A QualifiedType target builds
     * FirebaseMessaging whose transport is the container's component for that type.
     */
    @Test
    public void componentFactoryGivesTargetOrBuildsMessaging() {
        ComponentContainer container = new ComponentContainer();
        QualifiedType transportType = new QualifiedType();
        container.components.put(transportType, "transport");
        assertEquals("stored", new MultiTypeCallback("stored", 8).create(container));
        assertEquals("transport", ((FirebaseMessaging) new MultiTypeCallback(transportType, 2).create(container)).transport);
    }

    /**
     * The intent's wake lock must be released even though the task failed.
     */
    @Test
    public void completedIntentReleasesItsWakeLock() {
        PowerManager power = (PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "test:wakeful");
        wakeLock.acquire();
        Intent intent = new Intent();
        WakefulIntents.held.put(intent, wakeLock);
        new MultiTypeCallback(intent, 0).onComplete(done(null, new Exception()));
        assertFalse(wakeLock.isHeld());
    }

    /**
     * With an entry queued in the topic store, onSuccess schedules a sync only once
     * messaging.e.enabled is true.
     */
    @Test
    public void queuedTopicOperationSchedulesASyncOnlyWithAutoInit() {
        FirebaseMessaging messaging = new FirebaseMessaging(null);
        TopicsSubscriber subscriber = new TopicsSubscriber();
        subscriber.topicStore.add("S!news");
        new MultiTypeCallback(messaging, 0).onSuccess(subscriber);
        assertFalse(subscriber.syncScheduled);
        messaging.e.enabled = true;
        new MultiTypeCallback(messaging, 0).onSuccess(subscriber);
        assertTrue(subscriber.syncScheduled);
    }

    /**
     * then returns a QueryResult that pairs the store query and its Firestore with the task's
     * snapshot.
     */
    @Test
    public void queryResultSharesQueryAndFirestore() throws Exception {
        FirebaseFirestore firestore = new FirebaseFirestore();
        ViewSnapshot snapshot = new ViewSnapshot();
        QueryResult result = (QueryResult) new MultiTypeCallback(new StoreQuery("query", firestore), 11).then(done(snapshot, null));
        assertEquals(List.of("query", firestore, snapshot), List.of(result.query.query, result.firestore, result.snapshot));
    }

    /**
     * A FOUND document records its version, and a MISSING one records NONE. A later read of a at a
     * different version aborts, and an UNKNOWN state fails with AssertionError.
     */
    @Test
    public void transactionRecordsVersionsAbortsOnChangeAndFailsOnUnknownDocuments() throws Exception {
        Transaction transaction = new Transaction();
        MultiTypeCallback callback = new MultiTypeCallback(transaction, 13);
        callback.then(done(List.of(document("a", 1, Document.State.FOUND), document("b", 2, Document.State.MISSING)), null));
        assertEquals(new SnapshotVersion(new TimeValue(1, 0)), transaction.readVersions.get("a"));
        assertSame(SnapshotVersion.NONE, transaction.readVersions.get("b"));
        assertSame(ErrorCode.ABORTED, assertThrows(StoreException.class,
                () -> callback.then(done(List.of(document("a", 5, Document.State.FOUND)), null))).code);
        assertThrows(AssertionError.class, () -> callback.then(done(List.of(document("c", 1, Document.State.UNKNOWN)), null)));
    }

    /**
     * Each write result is paired, in order, with a version built from the response's commit time.
     */
    @Test
    public void commitDecodesEveryWriteWithTheCommitVersion() throws Exception {
        SnapshotVersion version = new SnapshotVersion(new TimeValue(9, 1));
        Object results = new MultiTypeCallback(new Datastore(), 0)
                .then(done(new CommitResponse(new TimeValue(9, 1), List.of("w1", "w2")), null));
        assertEquals(List.of(Pair.create(version, "w1"), Pair.create(version, "w2")), results);
    }

    /**
     * Each error is rethrown as the same instance. ABORTED leaves the auth provider alone, while
     * UNAUTHENTICATED forces a refresh on both the auth and app check providers.
     */
    @Test
    public void onlyUnauthenticatedCommitInvalidatesBothTokensAndEachIsRethrown() {
        Datastore datastore = new Datastore();
        MultiTypeCallback callback = new MultiTypeCallback(datastore, 0);
        StoreException aborted = new StoreException("aborted", ErrorCode.ABORTED);
        assertSame(aborted, assertThrows(StoreException.class, () -> callback.then(done(null, aborted))));
        assertFalse(datastore.callProvider.authProvider.forceRefresh);
        StoreException unauthenticated = new StoreException("no auth", ErrorCode.UNAUTHENTICATED);
        assertSame(unauthenticated, assertThrows(StoreException.class, () -> callback.then(done(null, unauthenticated))));
        assertTrue(datastore.callProvider.authProvider.forceRefresh && datastore.callProvider.appCheckProvider.forceRefresh);
    }
}
