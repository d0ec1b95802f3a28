/*
 * Robolectric tests that push messages through MultiTypeCallback to WebView plugin targets and
 * check both the effect on the target and the reply. send wraps the message values in a list and
 * collects every reply in replies. A call that succeeds replies with a one-element list holding
 * null, which is SUCCESS. JUnit creates a new instance of the class for each test, so the
 * Registrar, its InstanceManager and the replies list start empty every time.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebStorage;

import app.dispatch.MultiTypeCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import permissions.PermissionRequestApi;
import registration.Registrar;
import store.ApiHandler;
import webview.ChannelProxyApi;
import webview.DestroyableInstance;
import webview.InstanceManager;
import webview.JavaScriptChannel;
import webview.ViewProxyApi;
import webview.WebViewClientImpl;

@RunWith(RobolectricTestRunner.class)
public class WebViewApiTest {
    /**
     * One null element is the shape of a reply that carries no value.
     */
    private static final List<Object> SUCCESS = Arrays.asList((Object) null);
    private final Registrar registrar = new Registrar();
    private final InstanceManager manager = registrar.instanceManager;
    private final List<Object> replies = new ArrayList<>();

    private void send(Object target, int kind, Object... message) {
        // In these tests each kind number always goes with the same target: 1 with the instance
        // manager, 2 with ApiHandler, 3 and 6 with ChannelProxyApi, 4 with PermissionRequestApi, 5
        // and 7 with ViewProxyApi.
        new MultiTypeCallback(target, kind).onMessage(Arrays.asList(message), replies::add);
    }

    @Test
    public void disposeDestroysAndRemovesTheInstance() {
        List<String> destroyed = new ArrayList<>();
        manager.addInstance(1, (DestroyableInstance) () -> destroyed.add("view"));
        // The identifier is sent as the long 1L although it was added as the int 1, and dispose
        // must still find it and destroy it.
        send(manager, 1, 1L);
        assertEquals(List.of("view"), destroyed);
        assertTrue(manager.instances.isEmpty());
        assertEquals(List.of(SUCCESS), replies);
    }

    @Test
    public void disposeErrorsKeepTheEntryAndReplyTheError() {
        manager.addInstance(1, (DestroyableInstance) () -> {
            throw new IllegalArgumentException("busy");
        });
        // First dispose: destroy throws, so the entry must survive and the reply must carry the
        // exception class name and the message as its first two elements.
        send(manager, 1, 1L);
        // With stopped set, the second dispose is expected to reply with an IllegalStateException
        // instead, and the entry still remains afterwards.
        manager.stopped = true;
        send(manager, 1, 1L);
        assertEquals(1, manager.instances.size());
        assertEquals(List.of(IllegalArgumentException.class.getName(), "busy"), ((List<?>) replies.get(0)).subList(0, 2));
        assertEquals(IllegalStateException.class.getName(), ((List<?>) replies.get(1)).get(0));
    }

    @Test
    public void geolocationAnswerIsInvoked() {
        List<Object> invoked = new ArrayList<>();
        // The arguments after the callback are origin, allow and retain, and they must be passed
        // on in that order.
        send(new ApiHandler(), 2, (android.webkit.GeolocationPermissions.Callback) (origin, allow, retain) ->
                invoked.addAll(List.of(origin, allow, retain)), "https://a.test", true, false);
        assertEquals(List.of("https://a.test", true, false), invoked);
        assertEquals(List.of(SUCCESS), replies);
    }

    @Test
    public void javaScriptChannelIsKept() {
        ChannelProxyApi api = new ChannelProxyApi();
        api.registrar = registrar;
        // 5L is the instance identifier and "bridge" is the channel name. The channel must be
        // registered under 5 in the registrar's manager.
        send(api, 3, 5L, "bridge");
        assertEquals("bridge", ((JavaScriptChannel) manager.getInstance(5)).name);
    }

    @Test
    public void permissionIsGrantedInOrder() {
        String[][] granted = new String[1][];
        PermissionRequest request = new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return null;
            }

            @Override
            public String[] getResources() {
                return null;
            }

            @Override
            public void grant(String[] resources) {
                granted[0] = resources;
            }

            @Override
            public void deny() {
            }
        };
        // The resource list must be granted as an array in the same order.
        send(new PermissionRequestApi(), 4, request, List.of("camera", "mic"));
        assertArrayEquals(new String[] {"camera", "mic"}, granted[0]);
    }

    @Test
    public void scrollNarrowsLongsToInts() {
        View view = new View(RuntimeEnvironment.getApplication());
        // 4294967297L is 2^32 + 1. Narrowing it to int keeps the low 32 bits, so scrollX becomes
        // 1, while 2L stays 2.
        send(new ViewProxyApi(), 5, view, 4294967297L, 2L);
        assertEquals(1, view.getScrollX());
        assertEquals(2, view.getScrollY());
    }

    @Test
    public void webStorageAndWebViewClientAreKept() {
        ChannelProxyApi channels = new ChannelProxyApi();
        channels.registrar = registrar;
        ViewProxyApi views = new ViewProxyApi();
        views.registrar = registrar;
        // Each api gets its registrar first because the test looks the new instances up in that
        // registrar's manager, under identifiers 6 and 7.
        send(channels, 6, 6L);
        send(views, 7, 7L);
        assertTrue(manager.getInstance(6) instanceof WebStorage);
        assertTrue(manager.getInstance(7) instanceof WebViewClientImpl);
        // Both creations reply SUCCESS, and no other reply was sent.
        assertEquals(List.of(SUCCESS, SUCCESS), replies);
    }
}
