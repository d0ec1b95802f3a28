package common;

import messaging.MessageListener;
import restoration.CallResult;

/** Hands each call to the listener it was made for. */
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
