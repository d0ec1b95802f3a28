/*
 * Posts tasks to the main thread and records each one under a name.
 */
package overlays;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class WebViewHost {
    public final Map<String, Runnable> scheduled = new HashMap<>();

    // Runs the task on the main thread; the name says what was last scheduled for it.
    public void schedule(String name, Runnable task) {
        // A repeated name replaces the recorded task, yet the earlier post still runs.
        scheduled.put(name, task);
        new Handler(Looper.getMainLooper()).post(task);
    }
}
