// Stand-in for Play services' composite API client: the state its connection callbacks change, and where they hand over.
package com.google.android.gms.common.api.internal;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import results.ConnectionOutcome;

public class A_2 {
    public interface Callbacks {
        void onConnectionSuspended(int cause);
    }

    public final Lock m = new ReentrantLock();
    public boolean l;
    public ConnectionOutcome k;
    public Callbacks d;
    public int handedOverCause;
    public boolean handedOverFlag;
    public ConnectionOutcome reported;

    public static void l(A_2 client, int cause, boolean z) {
        client.handedOverCause = cause;
        client.handedOverFlag = z;
    }

    public static void m(A_2 client) {
        client.reported = client.k;
    }
}
