/*
 * Handles one decoded method call and reports the outcome through the given CallResult.
 */
package messaging;

import common.CallRequest;
import restoration.CallResult;

public interface MessageListener {
    void onMethodCall(CallRequest call, CallResult result);
}
