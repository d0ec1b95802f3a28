/*
 * Callbacks for shutdown, termination and in-use changes, plus a hook that returns possibly
 * changed transport attributes.
 */
package channel;

import transport.MessageReply;
import transport.TransportAttributes;

public interface Shutdownable {
    void onShutdown(MessageReply messageReply);

    void onTerminated();

    void onInUse(boolean inUse);

    TransportAttributes filterAttributes(TransportAttributes attributes);
}
