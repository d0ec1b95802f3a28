/*
 * Builds an asynchronous Handler for the given Looper through Handler.createAsync.
 */
package compat;

import android.os.Handler;
import android.os.Looper;

public final class HandlerApi {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
