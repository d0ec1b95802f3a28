// Stand-in for the remote telemetry service: a local Binder that reads back the telemetry data it receives.
package com.google.android.gms.common.internal;

import android.os.Binder;
import android.os.Parcel;

import signin.RemoteService;

public class TelemetryService extends Binder {
    public int code;
    public v_2 received;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(RemoteService.DESCRIPTOR);
        this.code = code;
        received = data.readInt() == 0 ? null : new v_2(data.readInt());
        return true;
    }
}
