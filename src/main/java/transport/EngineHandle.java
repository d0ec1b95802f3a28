/*
 * Routes messages by channel name: setMessageHandler stores one handler per channel, and dispatch
 * passes each message and its reply callback to the handler stored for that channel.
 */
package transport;

import common.ReplyCallback;
import messaging.MessageBridge;
import messaging.Messenger;

import java.util.HashMap;
import java.util.Map;

public final class EngineHandle implements Messenger {
    /**
     * Keyed by channel name; registering again on the same channel replaces the earlier handler.
     */
    private final Map<String, MessageBridge> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, MessageBridge handler) {
        handlers.put(channel, handler);
    }

    // A channel with no handler answers null, so the sender is never left waiting.
    public void dispatch(String channel, Object message, ReplyCallback reply) {
        MessageBridge handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
