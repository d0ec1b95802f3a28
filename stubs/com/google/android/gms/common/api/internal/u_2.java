// Stand-in for Play services' remote call interface: runs a call on a client and completes its task.
package com.google.android.gms.common.api.internal;

public interface u_2 {
    void accept(Object client, Object source);
}
