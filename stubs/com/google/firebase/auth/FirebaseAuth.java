// Stand-in for Firebase Auth: the app it belongs to.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

public class FirebaseAuth {
    public FirebaseApp app;
}
