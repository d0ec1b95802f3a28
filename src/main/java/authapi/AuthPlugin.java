/*
 * Bridges a Tasks-API completion source to a ResultCallback: once the source's task finishes, its
 * result or its exception is forwarded.
 */
package authapi;

import auth.ResultCallback;

import com.google.android.gms.tasks.TaskCompletionSource;

public class AuthPlugin {
    public static void forwardResult(TaskCompletionSource<Object> source, ResultCallback callback) {
        // The listener runs after completion, or at once if the task is already done.
        source.getTask().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                callback.success(task.getResult());
            } else {
                callback.error(task.getException());
            }
        });
    }
}
