/*
 * Receives a raw message and the ReplyCallback used to answer it; NamedChannel implements it.
 */
package messaging;

import common.ReplyCallback;

public interface MessageBridge {
    void onMessage(Object message, ReplyCallback reply);
}
