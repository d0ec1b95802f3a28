/*
 * Holds a queue of topic strings and a flag that scheduleSync raises under the object's lock.
 */
package messaging;

import java.util.ArrayDeque;
import java.util.Queue;

public final class TopicsSubscriber {
    public final Queue<String> topicStore = new ArrayDeque<>();
    public boolean syncScheduled;

    public synchronized void scheduleSync(long delaySeconds) {
        syncScheduled = true;
    }
}
