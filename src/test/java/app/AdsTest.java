/*
 * Robolectric tests that build MultiHandler and MultiTypeCallback from a target object and an int,
 * then drive them through ad work. That work covers building requests, storing loaded ads,
 * forwarding rewards, running main-thread work, passing tokens and web messages, saving consent
 * and applying a mapper. The got list collects what callbacks receive, and JUnit makes a new
 * instance for each test, so the list starts empty.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import app.bridge.MultiHandler;
import app.dispatch.MultiTypeCallback;

import com.applovin.impl.y4_2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.services.banners.view.a;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import functional.Mapper;
import interstitial.InterstitialAdWrapper;
import loaders.LoadContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import overlays.WebViewHost;
import privacy.PrivacyPlugin;
import registry.AdRegistry;
import rewarded.RewardedAdListener;
import rewarded.RewardedAdWrapper;
import rewardedinterstitial.RewardedInterstitialAdListener;
import rewardedinterstitial.RewardedInterstitialAdWrapper;
import scar.AdDescriptor;
import scarconfig.ScarAdapterConfig;
import signals.TokenListener;
import webmessage.MessageReplyProxy;
import webmessage.PostedMessage;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final List<Object> got = new ArrayList<>();

    /**
     * With a request agent configured, createRequest puts the agent and the given string on the
     * builder and sets query_info_type in the AdMob network extras; an empty string leaves
     * adString null rather than empty.
     */
    @Test
    public void scarRequestCarriesAgentExtrasAndAdStringOnlyWhenGiven() {
        ScarAdapterConfig config = new ScarAdapterConfig();
        config.requestAgent = "agent";
        MultiHandler handler = new MultiHandler(config, 0);
        AdRequest.Builder request = handler.createRequest("ad").builder;
        assertEquals(List.of("agent", "ad"), List.of(request.requestAgent, request.adString));
        assertEquals("requester_type_5", request.networkExtras.get(AdMobAdapter.class).getString("query_info_type"));
        assertNull(handler.createRequest("").builder.adString);
    }

    @Test
    public void loadedAdIsStoredUnderItsIdByKind() {
        // Ads and kinds are paired by index. Each pass uses a new LoadContext with id0, id1 or id2
        // but shares one registry, and onAdLoaded must file the ad under that id.
        Object[] ads = {new InterstitialAdWrapper(), new RewardedAdWrapper(), new RewardedInterstitialAdWrapper()};
        int[] kinds = {6, 12, 9};
        AdRegistry registry = new AdRegistry();
        for (int i = 0; i < 3; i++) {
            LoadContext load = new LoadContext();
            load.registry = registry;
            load.descriptor = new AdDescriptor();
            load.descriptor.id = "id" + i;
            load.ad = ads[i];
            new MultiHandler(load, kinds[i]).onAdLoaded();
            assertSame(ads[i], registry.loadedAds.get("id" + i));
        }
    }

    /**
     * Each listener records its own label, so the ordered list shows that each handler called only
     * its own listener, once, with no failure on a null reward.
     */
    @Test
    public void earnedRewardReachesTheListenerOfItsKind() {
        RewardedAdListener rewarded = new RewardedAdListener();
        rewarded.listener = () -> got.add("rewarded");
        RewardedInterstitialAdListener interstitial = new RewardedInterstitialAdListener();
        interstitial.listener = () -> got.add("interstitial");
        new MultiHandler(rewarded, 14).onUserEarnedReward(null);
        new MultiHandler(interstitial, 15).onUserEarnedReward(null);
        assertEquals(List.of("rewarded", "interstitial"), got);
    }

    @Test
    public void overlaysAreBuiltOnTheMainThread() {
        WebViewHost host = new WebViewHost();
        MultiHandler handler = new MultiHandler(host, 0);
        handler.run();
        a task = (a) host.scheduled.get("build overlays");
        // Idling the main looper runs everything posted to it, so the assertion sees the state
        // after the scheduled work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(handler, 5, 1), List.of(task.handler, task.kind, task.runs));
    }

    /**
     * The two calls run in order: a real token passes through unchanged, and a null token reaches
     * the listener as an empty string.
     */
    @Test
    public void unityTokenIsPassedOnAndNullBecomesEmpty() {
        MultiTypeCallback callback = new MultiTypeCallback((TokenListener) got::add, 0);
        callback.onUnityAdsTokenReady("token");
        callback.onUnityAdsTokenReady(null);
        assertEquals(List.of("token", ""), got);
    }

    /**
     * The bridge keeps the five arguments it received, and the array comparison checks both their
     * order and their values, including Uri.EMPTY and the main-frame flag.
     */
    @Test
    public void postedMessageReachesTheUnityBridge() throws Exception {
        WebViewBridgeInterface bridge = new WebViewBridgeInterface();
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        PostedMessage message = new PostedMessage();
        MessageReplyProxy proxy = new MessageReplyProxy();
        new MultiTypeCallback(bridge, 0).onPostMessage(view, message, Uri.EMPTY, true, proxy);
        assertArrayEquals(new Object[] {view, message, Uri.EMPTY, true, proxy}, bridge.received);
    }

    /**
     * The message list carries the consent flag. The reply must be a one-element list holding
     * null, and the flag must be saved as consent in the applovin_privacy preferences.
     */
    @Test
    public void appLovinConsentIsSetThenRepliedWrapped() {
        PrivacyPlugin plugin = new PrivacyPlugin();
        plugin.context = RuntimeEnvironment.getApplication();
        new MultiTypeCallback(plugin, 30).onMessage(List.of(true), got::add);
        // Arrays.asList is used because List.of rejects null elements.
        assertEquals(List.of(Arrays.asList((Object) null)), got);
        assertTrue(plugin.context.getSharedPreferences("applovin_privacy", Context.MODE_PRIVATE).getBoolean("consent", false));
    }

    /**
     * The mapper wraps its input in a list, so the result must equal a list holding the same y4_2
     * value.
     */
    @Test
    public void appLovinMappingAppliesTheMapper() {
        y4_2 value = new y4_2();
        assertEquals(List.of(value), new MultiTypeCallback((Mapper) input -> List.of(input), 14).apply(value));
    }
}
