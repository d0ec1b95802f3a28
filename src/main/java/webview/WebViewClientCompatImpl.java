/*
 * Subclass of WebViewClientImpl that only passes the api to its parent's constructor.
 */
package webview;

public class WebViewClientCompatImpl extends WebViewClientImpl {
    public WebViewClientCompatImpl(ViewProxyApi api) {
        super(api);
    }
}
