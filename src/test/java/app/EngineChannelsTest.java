/*
 * Robolectric tests for MultiHandler on engine channels. They cover registering on an EngineHandle
 * for the navigation and keyboard channels and answering restoration calls from a shared
 * RestorationStore. They also cover turning accessibility messages into view events and passing a
 * decoded image header to FlutterJNI.
 */
package app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Size;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.c_2;

import app.bridge.HeaderDecodedListener;
import app.bridge.MultiHandler;

import common.CallRequest;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.j_2;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messaging.Messenger;
import messaging.StandardCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import restoration.CallResult;
import restoration.RestorationStore;
import transport.EngineHandle;

@RunWith(RobolectricTestRunner.class)
public class EngineChannelsTest {
    /**
     * Records the last outcome. The value "none" means neither success nor notImplemented was
     * called, and notImplemented overwrites the value with a fixed string.
     */
    static final class Result implements CallResult {
        Object value = "none";

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void notImplemented() {
            value = "not implemented";
        }
    }

    /**
     * Starts as "none", so a later assertNull proves that a null reply was actually sent.
     */
    private final Object[] reply = {"none"};
    private final RestorationStore store = new RestorationStore();

    /**
     * Runs one method call through a new MultiHandler over the shared store and returns what the
     * result recorded, or "none" if the call left the result pending.
     */
    private Object call(String method, Object arguments) {
        Result result = new Result();
        new MultiHandler(store, 0).onMethodCall(new CallRequest(method, arguments), result);
        return result.value;
    }

    /**
     * Building the handler with the engine registers it for navigation, and a JSON popRoute is
     * answered with the UTF-8 bytes of a JSON array holding null.
     */
    @Test
    public void navigationCallIsAnsweredByItsHandler() {
        EngineHandle engine = new EngineHandle();
        new MultiHandler(engine);
        engine.dispatch("flutter/navigation", "{\"method\":\"popRoute\"}".getBytes(UTF_8), r -> reply[0] = r);
        assertEquals("[null]", new String((byte[]) reply[0], UTF_8));
    }

    @Test
    public void keyboardCallReachesTheHandlerThroughTheForwarder() {
        EngineHandle engine = new EngineHandle();
        MultiHandler handler = new MultiHandler((Messenger) engine);
        // The Messenger constructor starts with no target, yet setting one afterwards still works,
        // because the forwarded keyboard call reaches the target only when the call arrives.
        assertNull(handler.target);
        handler.target = store;
        // The call is the method name followed by null arguments, written with the standard codec.
        // The reply must be a success envelope around the store's encoding of null.
        ByteArrayOutputStream call = new ByteArrayOutputStream();
        StandardCodec.instance.writeValue(call, "get");
        StandardCodec.instance.writeValue(call, null);
        engine.dispatch("flutter/keyboard", call.toByteArray(), r -> reply[0] = r);
        assertArrayEquals(StandardCodec.instance.encodeSuccess(RestorationStore.encode(null)), (byte[]) reply[0]);
    }

    /**
     * put answers null without marking the store as requested. get then returns a map whose data
     * holds the stored bytes and sets requested, and any other method is not implemented.
     */
    @Test
    public void restorationPutStoresGetAnswersAndOthersAreNotImplemented() {
        assertNull(call("put", new byte[] {1, 2}));
        assertEquals(false, store.requested);
        assertArrayEquals(new byte[] {1, 2}, (byte[]) ((Map<?, ?>) call("get", null)).get("data"));
        assertEquals(true, store.requested);
        assertEquals("not implemented", call("clear", null));
    }

    /**
     * With waitForData set, get leaves its result pending, so the first call returns "none", and a
     * second get replaces the pending result with its own.
     */
    @Test
    public void getWhileWaitingKeepsOnlyTheLatestResult() {
        store.waitForData = true;
        Result second = new Result();
        assertEquals("none", call("get", null));
        new MultiHandler(store, 0).onMethodCall(new CallRequest("get", null), second);
        assertSame(second, store.pendingResult);
    }

    @Test
    public void accessibilityMessagesSendEventsAndReplyNull() {
        Context context = RuntimeEnvironment.getApplication();
        // Accessibility must be enabled on the manager, or views send no accessibility events at
        // all.
        shadowOf((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        List<Integer> sent = new ArrayList<>();
        // The parent overrides requestSendAccessibilityEvent so that each event bubbling up from
        // the child is recorded by its type.
        FrameLayout parent = new FrameLayout(context) {
            @Override
            public boolean requestSendAccessibilityEvent(View child, AccessibilityEvent event) {
                return sent.add(event.getEventType());
            }
        };
        j_2 bridge = new j_2();
        bridge.a = new View(context);
        parent.addView(bridge.a);
        c_2 holder = new c_2();
        holder.d = new io.flutter.view.a();
        holder.d.a = bridge;
        // Each message type must send one event of the matching kind and reply null. The maps are
        // wrapped in HashMap copies so that the handler receives mutable maps.
        for (String type : new String[] {"tap", "longPress", "focus", "announce"}) {
            Map<String, Object> message = Map.of("type", type, "nodeId", 3, "data", new HashMap<>(Map.of("message", "hi")));
            new MultiHandler(holder, 0).onMessage(new HashMap<>(message), r -> reply[0] = r);
            assertNull(reply[0]);
        }
        assertEquals(List.of(AccessibilityEvent.TYPE_VIEW_CLICKED, AccessibilityEvent.TYPE_VIEW_LONG_CLICKED,
                AccessibilityEvent.TYPE_VIEW_FOCUSED, AccessibilityEvent.TYPE_ANNOUNCEMENT), sent);
    }

    /**
     * Even a null message to a holder with nothing set gets a reply, and that reply is null.
     */
    @Test
    public void messageWithNoHandlerGetsNullReply() {
        new MultiHandler(new c_2(), 0).onMessage(null, r -> reply[0] = r);
        assertNull(reply[0]);
    }

    /**
     * A 3 by 2 PNG is decoded with a listener carrying 42, and FlutterJNI must then hold that same
     * value and the image's size.
     */
    @Test
    public void decodedHeaderReachesTheEngine() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(png.toByteArray())), new HeaderDecodedListener(42L));
        assertEquals(42L, FlutterJNI.handle);
        assertEquals(new Size(3, 2), FlutterJNI.size);
    }
}
