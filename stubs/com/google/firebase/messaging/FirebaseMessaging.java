// Stand-in for Firebase Messaging: its transport and whether auto-init is on.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static class AutoInit {
        public boolean enabled;

        public boolean k() {
            return enabled;
        }
    }

    public final Object transport;
    public final AutoInit e = new AutoInit();

    public FirebaseMessaging(Object transport) {
        this.transport = transport;
    }
}
