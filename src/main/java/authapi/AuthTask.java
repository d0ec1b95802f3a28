/*
 * A Runnable that, when run, empties the shared AuthRegistry secrets and then completes its
 * TaskCompletionSource with a null result.
 */
package authapi;

import auth.AuthRegistry;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class AuthTask implements Runnable {
    private final TaskCompletionSource<Object> source;
    public final int kind;

    public AuthTask(AuthPlugin plugin, TaskCompletionSource<Object> source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    // Kind 1 resets the plugin: it forgets the secrets it keeps.
    @Override
    public void run() {
        AuthRegistry.secrets.clear();
        // Completing after the clear means anyone waiting on the task sees the secrets already
        // gone; a second run would throw, since a source can be completed only once.
        source.setResult(null);
    }
}
