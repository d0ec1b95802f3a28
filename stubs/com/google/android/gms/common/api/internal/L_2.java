// Stand-in for Play services' connecting client state: keeps its client and whether it began.
package com.google.android.gms.common.api.internal;

import java.util.concurrent.locks.Lock;

public class L_2 {
    public final S_2 client;
    public boolean begun;

    public L_2(S_2 client, Object settings, Object apis, Object availability, Object builder, Lock lock, Object context) {
        this.client = client;
    }

    public void n() {
        begun = true;
    }
}
