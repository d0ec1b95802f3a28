// Stand-in for Play services' composite client callbacks interface.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import results.ConnectionOutcome;

public interface b0_2 {
    void q(int cause, boolean z);

    void i(ConnectionOutcome outcome);

    void m(Bundle bundle);
}
