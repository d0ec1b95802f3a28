/*
 * Holds restoration bytes, request flags and a pending CallResult; encode builds the reply map,
 * with enabled set to true alongside the data.
 */
package restoration;

import java.util.HashMap;
import java.util.Map;

public class RestorationStore {
    public byte[] data;
    public boolean requested;
    public boolean received;
    public boolean waitForData;
    public CallResult pendingResult;

    public static Map<String, Object> encode(byte[] data) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("enabled", true);
        reply.put("data", data);
        return reply;
    }
}
