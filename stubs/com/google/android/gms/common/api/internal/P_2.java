// Stand-in for Play services' API client state interface.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.i_2;

import results.ConnectionOutcome;

public interface P_2 {
    void b(Bundle bundle);

    void c();

    void e();

    void k(int cause);

    void n();

    d_2 p(d_2 call);

    boolean r();

    void s(ConnectionOutcome outcome, i_2 api, boolean z);

    d_2 t(d_2 call);
}
