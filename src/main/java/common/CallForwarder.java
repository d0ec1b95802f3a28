/*
 * A MessageListener that passes every call and its CallResult unchanged to another listener,
 * adding nothing of its own.
 */
package common;

import messaging.MessageListener;
import restoration.CallResult;

public final class CallForwarder implements MessageListener {
    private final MessageListener listener;

    public CallForwarder(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMethodCall(CallRequest call, CallResult result) {
        listener.onMethodCall(call, result);
    }
}
