/*
 * Shared shutdown and termination state of a channel. It keeps an atomic shutdown flag, a volatile
 * terminated flag, and a one-shot latch that maybeTerminate releases once both flags are set, plus
 * the set of objects currently in use.
 */
package channel;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ChannelState {
    public final AtomicBoolean shutdown = new AtomicBoolean();
    public final InUseState inUseState = new InUseState();
    // Counted down once termination completes, for whoever waits on it.
    public final CountDownLatch terminatedLatch = new CountDownLatch(1);
    public volatile boolean terminated;
    public boolean idleMode;
    public Object transport;

    public static final class InUseState {
        public final Set<Object> inUse = new HashSet<>();

        /**
         * A Set keeps each object once, so repeated true updates need only one false to remove it.
         */
        public void update(Object object, boolean inUse) {
            if (inUse) {
                this.inUse.add(object);
            } else {
                this.inUse.remove(object);
            }
        }
    }

    public void updateIdleMode(boolean idleMode) {
        this.idleMode = idleMode;
    }

    public static void cleanUp(ChannelState state) {
        state.transport = null;
    }

    /**
     * Checking both flags lets either the shutdown path or the termination path call this last;
     * extra countDown calls on a released latch do nothing.
     */
    public static void maybeTerminate(ChannelState state) {
        if (state.shutdown.get() && state.terminated) {
            state.terminatedLatch.countDown();
        }
    }
}
