// Stand-in for a Play services API client: connected until disconnected.
package com.google.android.gms.common.api;

public class g_2 {
    public boolean connected = true;

    public void disconnect() {
        connected = false;
    }
}
