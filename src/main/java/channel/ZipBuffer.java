/*
 * Holds input state for gzip reading plus a CRC32 over the data; the nested Source hands out its
 * byte array from front to back.
 */
package channel;

import java.util.zip.CRC32;

/** Gzip input: unread bytes in buffer from position to limit, then source. */
public final class ZipBuffer {
    public byte[] buffer;
    public int position;
    public int limit;
    public int bytesConsumed;
    public final CRC32 crc = new CRC32();
    public Source source;

    public static final class Source {
        private final byte[] bytes;
        public int readable;

        public Source(byte[] bytes) {
            this.bytes = bytes;
            this.readable = bytes.length;
        }

        public int readByte() {
            // The read position is length minus readable, so with 4 bytes the first read takes
            // index 0 and leaves readable at 3; the mask gives values from 0 to 255.
            return bytes[bytes.length - readable--] & 0xff;
        }

        public void readBytes(int offset, int length, byte[] into) {
            // Copies from the current front and advances by length; a length beyond readable
            // throws before readable changes.
            System.arraycopy(bytes, bytes.length - readable, into, offset, length);
            readable -= length;
        }
    }
}
