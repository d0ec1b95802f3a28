/*
 * Registers a MessageBridge to receive the messages sent on a named channel.
 */
package messaging;

public interface Messenger {
    void setMessageHandler(String channel, MessageBridge handler);
}
