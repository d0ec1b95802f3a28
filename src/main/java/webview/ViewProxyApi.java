/*
 * Holds a Registrar in a public field; the WebViewClientImpl constructors take this API.
 */
package webview;

import registration.Registrar;

public class ViewProxyApi {
    public Registrar registrar;
}
