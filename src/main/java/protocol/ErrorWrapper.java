/*
 * Builds the three-element error list that ResultCallback.error sends in reply.
 */
package protocol;

import android.util.Log;

import java.util.ArrayList;

public final class ErrorWrapper {
    // The error reply of a host API call: the error's class name, its message and its stack trace.
    public static ArrayList<Object> wrapError(Throwable error) {
        ArrayList<Object> wrapped = new ArrayList<>(3);
        wrapped.add(error.getClass().getName());
        // getMessage may be null, so the second slot can hold null.
        wrapped.add(error.getMessage());
        wrapped.add(Log.getStackTraceString(error));
        return wrapped;
    }
}
