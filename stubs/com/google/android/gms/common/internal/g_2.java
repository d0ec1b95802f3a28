// Stand-in for Play services' base service client: gives the remote service it is bound to.
package com.google.android.gms.common.internal;

public abstract class g_2 {
    public abstract Object getService();
}
