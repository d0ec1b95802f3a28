/*
 * Creates one RemoteService from the given binder at construction and returns that same instance
 * from every getService call.
 */
package signin;

import android.os.IBinder;

import com.google.android.gms.common.internal.g_2;

public class ServiceClient extends g_2 {
    private final RemoteService service;

    public ServiceClient(IBinder binder) {
        this.service = new RemoteService(binder);
    }

    @Override
    public Object getService() {
        return service;
    }
}
