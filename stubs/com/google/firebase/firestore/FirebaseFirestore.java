// Stand-in for the Firestore instance: the parts a client is built from, and its settings.
package com.google.firebase.firestore;

import core.ComponentProvider;
import util.ValueFunction;

public class FirebaseFirestore {
    public static class Settings {
        public String host = "firestore.googleapis.com";
        public boolean sslEnabled = true;
    }

    public Object b;
    public Object c;
    public String d;
    public Object e;
    public Object f;
    public Settings j = new Settings();
    public final Object k = new Object();
    public Object l;
    public ValueFunction a_3 = settings -> new ComponentProvider();
}
