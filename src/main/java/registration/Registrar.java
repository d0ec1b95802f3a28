/*
 * Owns one InstanceManager, created together with the registrar and never replaced.
 */
package registration;

import webview.InstanceManager;

public class Registrar {
    public final InstanceManager instanceManager = new InstanceManager();
}
