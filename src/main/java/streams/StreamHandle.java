/*
 * Empty class returned by FrameHandler.streamFor for a frame id.
 */
package streams;

public class StreamHandle {
}
