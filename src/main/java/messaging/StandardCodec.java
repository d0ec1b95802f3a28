/*
 * Encodes and decodes method calls in a compact tagged binary form, overriding MessageCodec so
 * NamedChannel can use either codec. writeValue and readValue recurse into lists and maps, and
 * every size is itself written as a tagged int.
 */
package messaging;

import common.CallRequest;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binary method codec: a call is its method then its arguments, a success reply is 0 then the
 * result. A value is a type byte (0 null, 1 true, 2 false, 3 int, 4 long, 7 string, 8 bytes,
 * 12 list, 13 map) then its content; numbers are big-endian and sizes are written as int values.
 */
public final class StandardCodec extends MessageCodec {
    public static final StandardCodec instance = new StandardCodec();

    @Override
    public CallRequest decodeCall(byte[] message) {
        ByteBuffer buffer = ByteBuffer.wrap(message);
        return new CallRequest(readValue(buffer), readValue(buffer));
    }

    @Override
    public byte[] encodeSuccess(Object result) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The leading 0 marks a success envelope; it is written as a raw byte, not as a tagged
        // value.
        out.write(0);
        writeValue(out, result);
        return out.toByteArray();
    }

    public void writeValue(ByteArrayOutputStream out, Object value) {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean) {
            out.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer) {
            out.write(3);
            // ByteBuffer writes big-endian by default, so 1 becomes 3 followed by 00 00 00 01.
            out.writeBytes(ByteBuffer.allocate(4).putInt((Integer) value).array());
        } else if (value instanceof Long) {
            out.write(4);
            out.writeBytes(ByteBuffer.allocate(8).putLong((Long) value).array());
        } else if (value instanceof String || value instanceof byte[]) {
            byte[] bytes = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : (byte[]) value;
            out.write(value instanceof String ? 7 : 8);
            // The length is a tagged int, so "hi" becomes 7, 3, 0, 0, 0, 2 and then its two bytes.
            writeValue(out, bytes.length);
            out.writeBytes(bytes);
        } else if (value instanceof List) {
            out.write(12);
            writeValue(out, ((List<?>) value).size());
            // Items are written in list order, each with its own tag, so lists may nest and mix
            // types.
            for (Object item : (List<?>) value) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            out.write(13);
            writeValue(out, ((Map<?, ?>) value).size());
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            // Any other type, such as a Double, throws; bytes already written for enclosing lists
            // or maps stay in the stream.
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    public Object readValue(ByteBuffer buffer) {
        // get returns a signed byte, so tags above 127 read as negative and fall through to the
        // default case.
        int type = buffer.get();
        switch (type) {
            case 0:
                return null;
            case 1:
            case 2:
                // Tags 1 and 2 share one case, and only 1 yields true.
                return type == 1;
            case 3:
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 7:
            case 8:
                // The size must carry tag 3, since any other tag fails the Integer cast; a size
                // past the buffer's end throws BufferUnderflowException.
                byte[] bytes = new byte[(Integer) readValue(buffer)];
                buffer.get(bytes);
                return type == 7 ? new String(bytes, StandardCharsets.UTF_8) : bytes;
            case 12:
                int length = (Integer) readValue(buffer);
                List<Object> list = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            case 13:
                int size = (Integer) readValue(buffer);
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    // Java evaluates the key argument before the value, which matches the write
                    // order; a repeated key keeps its last value, and the HashMap keeps no order.
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            default:
                throw new IllegalArgumentException("Unknown value type " + type);
        }
    }
}
