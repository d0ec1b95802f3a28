/*
 * Holds one FrameHandler, fixed at construction, and hands it back unchanged through delegate.
 */
package relay;

import frames.FrameHandler;

public class FrameRelay {
    private final FrameHandler delegate;

    public FrameRelay(FrameHandler delegate) {
        this.delegate = delegate;
    }

    public FrameHandler delegate() {
        return delegate;
    }
}
