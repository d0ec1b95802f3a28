// Stand-in for a Firebase app: its context, and whether it was deleted.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public Context applicationContext;
    public boolean deleted;

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
