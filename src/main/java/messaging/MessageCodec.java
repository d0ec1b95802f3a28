/*
 * Converts between UTF-8 JSON bytes and CallRequest objects and encodes success results; the
 * shared instance holds no state.
 */
package messaging;

import common.CallRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** JSON method codec: a call is {"method": …, "args": …} and a success reply is [result]. */
public class MessageCodec {
    public static final MessageCodec instance = new MessageCodec();

    public CallRequest decodeCall(byte[] message) {
        try {
            JSONObject call = new JSONObject(new String(message, StandardCharsets.UTF_8));
            Object arguments = call.opt("args");
            // A missing args key and a JSON null both become a null argument; a missing method key
            // throws, and that is rethrown as IllegalArgumentException.
            return new CallRequest(call.getString("method"), arguments == JSONObject.NULL ? null : arguments);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid method call", e);
        }
    }

    public byte[] encodeSuccess(Object result) {
        // For example, a result of 5 becomes the bytes of [5].
        return new JSONArray().put(JSONObject.wrap(result)).toString().getBytes(StandardCharsets.UTF_8);
    }
}
