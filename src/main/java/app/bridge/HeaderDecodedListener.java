/*
 * Hands each ImageDecoder header-decoded callback to FlutterJNI.a, together with the native handle
 * stored at construction and the decoder, image info and source.
 */
package app.bridge;

import android.graphics.ImageDecoder;

import io.flutter.embedding.engine.FlutterJNI;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    public final long nativeHandle;
    public HeaderDecodedListener(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        FlutterJNI.a(this.nativeHandle, imageDecoder, imageInfo, source);
    }
}
