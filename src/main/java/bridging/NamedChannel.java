/*
 * Connects a Messenger channel name to a MessageListener. setHandler registers this bridge under
 * the name. Each incoming byte message is then decoded by the codec into a call and handed to the
 * listener, and the listener's result is encoded back into the reply.
 */
package bridging;

import common.ReplyCallback;
import messaging.MessageBridge;
import messaging.MessageCodec;
import messaging.MessageListener;
import messaging.Messenger;
import restoration.CallResult;

public final class NamedChannel implements MessageBridge {
    private final Messenger messenger;
    private final String name;
    private final MessageCodec codec;
    private MessageListener handler;

    public NamedChannel(Messenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(MessageListener handler) {
        this.handler = handler;
        // The handler is stored before registering, so a message arriving right after registration
        // already finds it.
        messenger.setMessageHandler(name, this);
    }

    @Override
    public void onMessage(Object message, ReplyCallback reply) {
        handler.onMethodCall(codec.decodeCall((byte[]) message), new CallResult() {
            @Override
            public void success(Object result) {
                // The codec frames the result; StandardCodec, for example, prefixes it with a 0
                // byte.
                reply.reply(codec.encodeSuccess(result));
            }

            // A null reply tells the caller the method is not implemented.
            @Override
            public void notImplemented() {
                reply.reply(null);
            }
        });
    }
}
