/*
 * A MessageListener tagged with a kind number that answers every call with a null success.
 */
package handlers;

import common.CallRequest;
import messaging.MessageListener;
import restoration.CallResult;

public final class IndexedHandler implements MessageListener {
    public final int kind;

    public IndexedHandler(int kind) {
        this.kind = kind;
    }

    // Kind 22 acknowledges every call with an empty success.
    @Override
    public void onMethodCall(CallRequest call, CallResult result) {
        // The call itself is never read, so any method and any arguments succeed.
        result.success(null);
    }
}
