/*
 * Operations on numbered frames and streams: close, cancel or reset an id, look up its
 * StreamHandle, and send or acknowledge a PlatformMessage.
 */
package frames;

import platform.PlatformMessage;
import streams.StreamHandle;
import transport.MessageReply;

public interface FrameHandler {
    void close(int id);

    void cancel(int id, MessageReply messageReply);

    StreamHandle streamFor(int id);

    void acknowledge(PlatformMessage message);

    void send(PlatformMessage message);

    void reset(int id, MessageReply messageReply);
}
