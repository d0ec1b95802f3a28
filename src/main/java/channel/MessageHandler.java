/*
 * Receives one incoming message along with the Reply used to answer it.
 */
package channel;

import support.Reply;

public interface MessageHandler {
    void onMessage(Object message, Reply reply);
}
