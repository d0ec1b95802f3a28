/*
 * Gathers many unrelated callbacks into one class. Each constructor chooses the target object, and
 * kind picks between variants in a few methods. Most methods cast target to the type they need, so
 * an instance serves only the interfaces that match how it was built, and a mismatched call fails
 * at the cast. The groups are: a zip-stream reader that keeps a CRC32 and a consumed-byte count,
 * ad request building and ad load/reward callbacks, channel shutdown and relay forwarding,
 * lock-guarded connection callbacks, a restoration method channel, accessibility messages, and
 * view-tree traversal.
 */
package app.bridge;

import imagecache.CacheUtils;
import imagecache.MemoryCache;

import platform.PlatformMessage;

import transport.EngineHandle;
import transport.MessageReply;
import transport.TransportAttributes;

import channel.ChannelState;
import channel.Shutdownable;
import channel.ZipBuffer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.api.internal.A_2;
import com.google.android.gms.common.api.internal.L_2;
import com.google.android.gms.common.api.internal.P_2;
import com.google.android.gms.common.api.internal.S_2;
import com.google.android.gms.common.api.internal.b0_2;
import com.google.android.gms.common.api.internal.u_2;
import com.google.android.gms.common.internal.v_2;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.tasks.TaskCompletionSource;

import common.CallForwarder;
import common.CallRequest;
import common.Checks;
import common.ReplyCallback;

import overlays.SurfaceHost;
import overlays.WebViewHost;

import messaging.MessageBridge;
import messaging.MessageCodec;
import messaging.MessageListener;
import messaging.Messenger;
import messaging.StandardCodec;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.zip.CRC32;

import org.json.JSONObject;

import ads.AdRequestWrapper;
import ads.AdSdkCallback;

import bridging.NamedChannel;

import compat.HandlerApi;
import endpoints.Endpoint;
import frames.FrameHandler;
import geometry.BoundsJson;
import handlers.IndexedHandler;
import interstitial.InterstitialAdWrapper;
import loaders.LoadContext;
import pool.PooledRequest;
import relay.FrameRelay;
import restoration.CallResult;
import restoration.RestorationStore;
import results.ConnectionOutcome;
import rewarded.RewardedAdListener;
import rewarded.RewardedAdWrapper;
import rewardedinterstitial.RewardedInterstitialAdListener;
import rewardedinterstitial.RewardedInterstitialAdWrapper;
import rewards.EarnedReward;
import scar.ScarCallback;
import scarconfig.ScarAdapterConfig;
import schemenames.SchemeNames;
import schemes.SchemeResolver;
import signin.RemoteService;
import signin.ServiceClient;
import streams.StreamHandle;
import text.CharTable;
import viewtree.ChildVisitor;
import viewtree.NodeProcessor;
import walker.TreeWalker;

public final class MultiHandler implements ScarCallback, NodeProcessor, Shutdownable, AdSdkCallback,
        u_2, FrameHandler, P_2, b0_2, SurfaceHost, MessageBridge, MessageListener {

    public static volatile MultiHandler instance;
    /**
     * Read only by the int constructor's switch, onAdLoaded and onUserEarnedReward; every other
     * method ignores it.
     */
    public final int kind;
    /**
     * Its runtime type depends on the constructor used, for example MemoryCache, ArrayDeque,
     * int[2], HashMap, Handler or NamedChannel, and it stays null for the Messenger and (int,
     * boolean) constructors.
     */
    public Object target;

    /**
     * Nothing is checked here; the caller must pair target with the methods that will later cast
     * it.
     */
    public MultiHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * adString must not be null. An empty string builds a request with no ad string set.
     */
    public AdRequestWrapper createRequest(String adString) {
        // Both branches build a fresh builder through createAdRequestBuilder, so target must be a
        // ScarAdapterConfig.
        return adString.isEmpty()
                ? new AdRequestWrapper(createAdRequestBuilder())
                : new AdRequestWrapper(createAdRequestBuilder().setAdString(adString));
    }

    // Skips count bytes, feeding them into the checksum.
    public static void skipAndChecksum(MultiHandler handler, int count) {
        // Consumes buffered bytes first, then reads the rest from source in chunks of at most 512
        // bytes through one scratch array, adding every byte to the CRC. With 100 bytes buffered
        // and count 1200, it takes 100 from the buffer and then reads 512, 512 and 76.
        ZipBuffer zipBuffer = (ZipBuffer) handler.target;
        int buffered = zipBuffer.limit - zipBuffer.position;
        CRC32 crc32 = zipBuffer.crc;
        int remaining = count;
        // When the buffer is exhausted (position equals limit), all count bytes come from source.
        if (buffered > 0) {
            int taken = Math.min(buffered, count);
            int start = zipBuffer.position;
            crc32.update(zipBuffer.buffer, start, taken);
            zipBuffer.position += taken;
            remaining = count - taken;
        }
        if (remaining > 0) {
            byte[] scratch = new byte[512];
            int skipped = 0;
            while (skipped < remaining) {
                int chunk = Math.min(remaining - skipped, 512);
                zipBuffer.source.readBytes(0, chunk, scratch);
                crc32.update(scratch, 0, chunk);
                skipped += chunk;
            }
        }
        // Grows by the full count, covering both the buffered part and the part read from source.
        zipBuffer.bytesConsumed += count;
    }

    public AdRequest.Builder createAdRequestBuilder() {
        // The request agent comes from the ScarAdapterConfig target, so this fails for instances
        // built with any other target.
        AdRequest.Builder builder = new AdRequest.Builder(4).setRequestAgent(((ScarAdapterConfig) this.target).requestAgent);
        Bundle bundle = new Bundle();
        // The bundle is attached as AdMob network extras, so the query info type travels with
        // every request built here.
        bundle.putString("query_info_type", "requester_type_5");
        return builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
    }

    public MultiHandler(Context context) {
        this.kind = 2;
        StringBuilder builder = CacheUtils.builder;
        // The product is taken as a long, so it cannot overflow int before the division.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A seventh of the app's memory class, in bytes.
        int maxSize = (int) (((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0
                ? activityManager.getLargeMemoryClass()
                : activityManager.getMemoryClass()) * 1048576L / 7L);
        // With a memory class of 256 MB, maxSize is 268435456 / 7 = 38347922 bytes;
        // FLAG_LARGE_HEAP switches the base to the large memory class.
        this.target = new MemoryCache(maxSize);
    }

    /**
     * kind 1 gives an empty pool deque for recycle, 7 a location buffer for getBounds, 17 a
     * main-looper Handler, and any other value an empty HashMap.
     */
    public MultiHandler(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                char[] chars = CharTable.chars;
                this.target = new ArrayDeque(0);
                break;
            case 7:
                // Reused by getBounds, which overwrites both entries on each call.
                this.target = new int[2];
                break;
            default:
                this.target = new HashMap();
                break;
            case 17:
                final Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From API 28 the async handler is created directly, with no reflection.
                    handler = HandlerApi.createAsync(mainLooper);
                } else {
                    // Older platforms only expose the async constructor through reflection.
                    try {
                        // The third argument, true, makes the handler asynchronous, so its
                        // messages are not held back by synchronization barriers.
                        handler = (Handler) Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If the constructor cannot be reached, it falls back to an ordinary
                        // synchronous handler on the main looper instead of failing.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // Unchecked causes are rethrown as they are; a checked cause is wrapped in
                        // a RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.target = handler;
                break;
        }
    }

    public int getPort() {
        Endpoint endpoint = (Endpoint) this.target;
        // Scheme ordinal 0 maps to port 443 and ordinal 1 to port 80; any other scheme throws an
        // AssertionError naming it.
        switch (SchemeResolver.ordinal(endpoint.scheme)) {
            case 0:
                return 443;
            case 1:
                return 80;
            default:
                throw new AssertionError(SchemeNames.nameOf(endpoint.scheme).concat(" not handled"));
        }
    }

    @Override
    public void onShutdown(MessageReply messageReply) {
        // Only asserts that the shutdown flag is set; messageReply is not used.
        Checks.check("Channel must have been shut down", ((ChannelState) this.target).shutdown.get());
    }

    /**
     * Clears payload and callback so that pooled requests keep neither reachable. The lock is this
     * handler, so any other code touching the deque has to synchronize on the same instance.
     */
    public synchronized void recycle(PooledRequest request) {
        request.payload = null;
        request.callback = null;
        ((ArrayDeque) this.target).offer(request);
    }

    /**
     * close, cancel, streamFor, acknowledge, send and reset all look up FrameRelay.delegate() on
     * every call rather than caching it, and pass their arguments through unchanged.
     */
    @Override
    public void close(int id) {
        ((FrameRelay) this.target).delegate().close(id);
    }

    @Override
    public void cancel(int id, MessageReply messageReply) {
        ((FrameRelay) this.target).delegate().cancel(id, messageReply);
    }

    @Override
    public StreamHandle streamFor(int id) {
        return ((FrameRelay) this.target).delegate().streamFor(id);
    }

    @Override
    public void onAdLoaded() {
        // kind 6 stores an interstitial ad, 12 a rewarded ad, and any other kind a rewarded
        // interstitial ad, each under the descriptor id; the cast fails if ad is not of the
        // matching wrapper type.
        switch (this.kind) {
            case 6:
                LoadContext interstitialLoad = (LoadContext) this.target;
                interstitialLoad.registry.loadedAds.put(interstitialLoad.descriptor.id, (InterstitialAdWrapper) interstitialLoad.ad);
                break;
            case 12:
                LoadContext rewardedLoad = (LoadContext) this.target;
                rewardedLoad.registry.loadedAds.put(rewardedLoad.descriptor.id, (RewardedAdWrapper) rewardedLoad.ad);
                break;
            default:
                LoadContext rewardedInterstitialLoad = (LoadContext) this.target;
                rewardedInterstitialLoad.registry.loadedAds.put(rewardedInterstitialLoad.descriptor.id, (RewardedInterstitialAdWrapper) rewardedInterstitialLoad.ad);
                break;
        }
    }

    @Override
    public void onUserEarnedReward(EarnedReward reward) {
        // kind 14 notifies a rewarded listener and any other kind a rewarded interstitial
        // listener; reward is not passed on.
        switch (this.kind) {
            case 14:
                ((RewardedAdListener) this.target).listener.onUserEarnedReward();
                break;
            default:
                ((RewardedInterstitialAdListener) this.target).listener.onUserEarnedReward();
                break;
        }
    }

    @Override
    public void acknowledge(PlatformMessage platformMessage) {
        ((FrameRelay) this.target).delegate().acknowledge(platformMessage);
    }

    public int available() {
        ZipBuffer zipBuffer = (ZipBuffer) this.target;
        // Bytes still buffered plus those the source reports as readable; with limit 20, position
        // 5 and readable 100 this gives 115.
        return (zipBuffer.limit - zipBuffer.position) + zipBuffer.source.readable;
    }

    @Override
    public void send(PlatformMessage platformMessage) {
        ((FrameRelay) this.target).delegate().send(platformMessage);
    }

    @Override
    public void reset(int id, MessageReply messageReply) {
        ((FrameRelay) this.target).delegate().reset(id, messageReply);
    }

    public MultiHandler(EngineHandle engineHandle) {
        // target is set to the navigation channel before its handler is attached.
        this.kind = 28;
        IndexedHandler handler = new IndexedHandler(22);
        NamedChannel channel = new NamedChannel(engineHandle, "flutter/navigation", MessageCodec.instance, null);
        this.target = channel;
        channel.setHandler(handler);
    }

    public MultiHandler(Messenger messenger) {
        // target stays null; the keyboard channel is not kept here, and its calls reach this
        // handler through a CallForwarder.
        this.kind = 27;
        CallForwarder callForwarder = new CallForwarder(this);
        new NamedChannel(messenger, "flutter/keyboard", StandardCodec.instance, null).setHandler(callForwarder);
    }

    @Override
    public void q(int i, boolean z) {
        // Under lock m, flag l alternates: a call that finds it clear sets it and reports
        // suspension to d, and the next call clears it and passes i and z to A_2.l. The finally
        // block releases the lock even if either call throws.
        A_2 connectionController = (A_2) this.target;
        Lock lock = connectionController.m;
        lock.lock();
        try {
            if (connectionController.l) {
                connectionController.l = false;
                A_2.l(connectionController, i, z);
            } else {
                connectionController.l = true;
                connectionController.d.onConnectionSuspended(i);
            }
        } finally {
            lock.unlock();
        }
    }

    public int readUnsignedByte() {
        ZipBuffer zipBuffer = (ZipBuffer) this.target;
        int limit = zipBuffer.limit;
        int position = zipBuffer.position;
        int value;
        // Masking with 0xff turns a buffered byte of -1 into 255, so the result is always in the
        // range 0 to 255 on this path.
        if (limit - position > 0) {
            value = zipBuffer.buffer[position] & 0xff;
            zipBuffer.position = position + 1;
        } else {
            value = zipBuffer.source.readByte();
        }
        // The CRC and consumed count advance whether the byte came from the buffer or from source.
        zipBuffer.crc.update(value);
        zipBuffer.bytesConsumed++;
        return value;
    }

    // Little-endian.
    public int readUnsignedShort() {
        // Java evaluates the left operand first, so the first byte read is the low byte: 0x34
        // followed by 0x12 gives 0x1234.
        return readUnsignedByte() | (readUnsignedByte() << 8);
    }

    @Override
    public void onInUse(boolean inUse) {
        ChannelState channelState = (ChannelState) this.target;
        // Forwards the in-use change together with the channel's transport.
        channelState.inUseState.update(channelState.transport, inUse);
    }

    @Override
    public JSONObject getBounds(View view) {
        if (view == null) {
            // A null view yields zero position and size instead of failing.
            return BoundsJson.create(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        int[] location = (int[]) this.target;
        // Fills the shared int[2] target with the view's screen x and y; width and height are the
        // view's own size.
        view.getLocationOnScreen(location);
        return BoundsJson.create(location[0], location[1], width, height);
    }

    @Override
    public void onTerminated() {
        ChannelState channelState = (ChannelState) this.target;
        // Requires shutdown first, then marks the channel terminated and leaves idle mode before
        // cleanUp and maybeTerminate run.
        Checks.check("Channel must have been shut down", channelState.shutdown.get());
        channelState.terminated = true;
        channelState.updateIdleMode(false);
        ChannelState.cleanUp(channelState);
        ChannelState.maybeTerminate(channelState);
    }

    @Override
    public void onMethodCall(CallRequest call, CallResult result) {
        String method = (String) call.method;
        RestorationStore store = (RestorationStore) this.target;
        // put stores the argument bytes, which may be null, and succeeds; any method other than
        // get or put gets notImplemented.
        if (!method.equals("get")) {
            if (!method.equals("put")) {
                result.notImplemented();
                return;
            } else {
                store.data = (byte[]) call.arguments;
                result.success(null);
                return;
            }
        }
        store.requested = true;
        // Answers at once when data has arrived or waiting is off; otherwise the result is parked,
        // and a second get while waiting replaces the earlier parked result.
        if (store.received || !store.waitForData) {
            result.success(RestorationStore.encode(store.data));
        } else {
            store.pendingResult = result;
        }
    }

    @Override
    public void run() {
        com.unity3d.services.banners.view.a overlayTask = new com.unity3d.services.banners.view.a(this, 5);
        ((WebViewHost) this.target).schedule("build overlays", overlayTask);
    }

    @Override
    public void i(ConnectionOutcome outcome) {
        A_2 connectionController = (A_2) this.target;
        // The outcome is stored and A_2.m runs while lock m is held, so both happen together with
        // respect to other holders of that lock.
        connectionController.m.lock();
        try {
            connectionController.k = outcome;
            A_2.m(connectionController);
        } finally {
            connectionController.m.unlock();
        }
    }

    @Override
    public void m(Bundle bundle) {
        A_2 connectionController = (A_2) this.target;
        connectionController.m.lock();
        try {
            // Same as i, but the outcome is always SUCCESS and bundle is ignored.
            connectionController.k = ConnectionOutcome.SUCCESS;
            A_2.m(connectionController);
        } finally {
            connectionController.m.unlock();
        }
    }

    @Override
    public boolean r() {
        return true;
    }

    @Override
    public void e() {
    }

    @Override
    public void n() {
        S_2 apiClient = (S_2) this.target;
        // Calls disconnect on every client held in f, then resets m.p to an empty set.
        Iterator it = apiClient.f.values().iterator();
        while (it.hasNext()) {
            ((com.google.android.gms.common.api.g_2) it.next()).disconnect();
        }
        apiClient.m.p = Collections.emptySet();
    }

    @Override
    public void c() {
        S_2 apiClient = (S_2) this.target;
        apiClient.a.lock();
        try {
            // Under lock a, it replaces k with a new L_2 built from the client's fields and calls
            // its n; signalAll on b runs while a is still held.
            apiClient.k = new L_2(
                    apiClient,
                    apiClient.h,
                    apiClient.i,
                    apiClient.d,
                    apiClient.j,
                    apiClient.a,
                    apiClient.c);
            apiClient.k.n();
            apiClient.b.signalAll();
        } finally {
            apiClient.a.unlock();
        }
    }

    @Override
    public void onMessage(Object message, ReplyCallback reply) {
        androidx.recyclerview.widget.c_2 holder = (androidx.recyclerview.widget.c_2) this.target;
        // When d is null, it replies null and handles nothing. Otherwise map must contain a
        // non-null type, or type.equals throws.
        if (holder.d == null) {
            reply.reply(null);
            return;
        }
        HashMap map = (HashMap) message;
        String type = (String) map.get("type");
        HashMap data = (HashMap) map.get("data");
        boolean isTooltip = type.equals("tooltip");
        final io.flutter.view.a accessibility = holder.d;
        // Maps tooltip, announce, tap, focus and longPress to 0 through 4; any other type maps to
        // -1, is ignored, and still gets the null reply.
        switch (isTooltip ? 0 : type.equals("announce") ? 1 : type.equals("tap") ? 2 : type.equals("focus") ? 3 : type.equals("longPress") ? 4 : -1) {
            case 0:
                String tooltipText = (String) data.get("message");
                if (tooltipText != null) {
                    // Only sent as an accessibility event before API 28.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        io.flutter.view.j_2 bridge = accessibility.a;
                        AccessibilityEvent event = bridge.d(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                        event.getText().add(tooltipText);
                        bridge.h(event);
                    }
                }
                break;
            case 1:
                String announcement = (String) data.get("message");
                if (announcement != null) {
                    accessibility.a.a.announceForAccessibility(announcement);
                }
                break;
            case 2:
                // Tap, focus and long-press read nodeId from the top level of the message, not
                // from data, and a missing id skips the event.
                Integer tapNode = (Integer) map.get("nodeId");
                if (tapNode != null) {
                    accessibility.a.g(tapNode.intValue(), AccessibilityEvent.TYPE_VIEW_CLICKED);
                }
                break;
            case 3:
                Integer focusNode = (Integer) map.get("nodeId");
                if (focusNode != null) {
                    accessibility.a.g(focusNode.intValue(), AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                break;
            case 4:
                Integer longPressNode = (Integer) map.get("nodeId");
                if (longPressNode != null) {
                    accessibility.a.g(longPressNode.intValue(), AccessibilityEvent.TYPE_VIEW_LONG_CLICKED);
                }
                break;
        }
        // Every path that returns normally replies exactly once, always with null.
        reply.reply(null);
    }

    @Override
    public void b(Bundle bundle) {
    }

    @Override
    public void traverseChildren(View view, JSONObject json, ChildVisitor visitor, boolean byElevation, boolean forwarded) {
        // A view that is not a ViewGroup has no children, so nothing is visited.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (byElevation) {
                // Group the children by elevation and visit them from lowest to highest.
                HashMap map = new HashMap();
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childAt = viewGroup.getChildAt(i);
                    // getZ() is boxed to a Float key, so children with equal Z share one list in
                    // index order.
                    ArrayList list = (ArrayList) map.get(childAt.getZ());
                    if (list == null) {
                        list = new ArrayList();
                        map.put(childAt.getZ(), list);
                    }
                    list.add(childAt);
                }
                ArrayList arrayList = new ArrayList(map.keySet());
                // Ascending sort: children with Z values 4, 0, 4 are visited in the order index 1,
                // index 0, index 2.
                Collections.sort(arrayList);
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    for (View child : (ArrayList<View>) map.get((Float) it.next())) {
                        TreeWalker walker = (TreeWalker) visitor;
                        walker.visit(child, this, json, forwarded);
                    }
                }
                return;
            }
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                TreeWalker walker = (TreeWalker) visitor;
                walker.visit(childAt, this, json, forwarded);
            }
        }
    }

    @Override
    public com.google.android.gms.common.api.internal.d_2 t(com.google.android.gms.common.api.internal.d_2 call) {
        // Always throws, so no call can be run through this handler in its current state.
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public void k(int i) {
    }

    @Override
    public com.google.android.gms.common.api.internal.d_2 p(com.google.android.gms.common.api.internal.d_2 call) {
        ((S_2) this.target).m.h.add(call);
        return call;
    }

    @Override
    public void s(ConnectionOutcome outcome, com.google.android.gms.common.api.i_2 api, boolean z) {
    }

    @Override
    public void accept(Object client, Object source) {
        try {
            com.google.android.gms.common.internal.g_2 serviceClient = (ServiceClient) client;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) source;
            zaa service = (RemoteService) serviceClient.getService();
            Parcel parcel = service.zaa();
            // target is written into the parcel, which is then sent with code 1; the task
            // completes with null only after the send returns.
            zac.zac(parcel, (v_2) this.target);
            service.zad(1, parcel);
            taskCompletionSource.setResult(null);
        } catch (Throwable th) {
            // Any throwable, checked ones included, propagates unchanged instead of being wrapped.
            throw rethrow(th);
        }
    }

    @Override
    public TransportAttributes filterAttributes(TransportAttributes attributes) {
        // Returns the given attributes as they are.
        return attributes;
    }

    public MultiHandler(int i, boolean z) {
        // z is ignored and target stays null.
        this.kind = i;
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked throwable escapes without
     * being declared; the return type lets callers write throw rethrow(th) so that their catch
     * block ends in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
