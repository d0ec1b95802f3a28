/*
 * Holds a Registrar in a public, mutable field.
 */
package webview;

import registration.Registrar;

public class ChannelProxyApi {
    public Registrar registrar;
}
