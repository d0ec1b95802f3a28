/*
 * A WebViewClient whose constructor accepts a ViewProxyApi without keeping it.
 */
package webview;

import android.webkit.WebViewClient;

public class WebViewClientImpl extends WebViewClient {
    public WebViewClientImpl(ViewProxyApi api) {
    }
}
