/*
 * Tracks the wake lock held for each Intent; complete removes an intent's lock and releases it,
 * and does nothing for an unknown intent.
 */
package messaging;

import android.content.Intent;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

public final class WakefulIntents {
    public static final Map<Intent, PowerManager.WakeLock> held = new HashMap<>();

    public static synchronized void complete(Intent intent) {
        PowerManager.WakeLock wakeLock = held.remove(intent);
        if (wakeLock != null) {
            wakeLock.release();
        }
    }
}
