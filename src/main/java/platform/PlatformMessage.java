/*
 * Empty class passed to FrameHandler's send and acknowledge methods.
 */
package platform;

public class PlatformMessage {
}
