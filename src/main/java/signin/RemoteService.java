/*
 * Wraps a remote IBinder, handing it and the fixed DESCRIPTOR string to the superclass
 * constructor.
 */
package signin;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public class RemoteService extends zaa {
    public static final String DESCRIPTOR = "signin.RemoteService";

    public RemoteService(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
