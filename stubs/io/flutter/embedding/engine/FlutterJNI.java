// Stand-in for the Flutter engine's image header callback: decodes in software and keeps the handle and size.
package io.flutter.embedding.engine;

import android.graphics.ImageDecoder;
import android.util.Size;

public class FlutterJNI {
    public static long handle;
    public static Size size;

    public static void a(long nativeHandle, ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        // These are stored here, where Flutter hands them to native code.
        handle = nativeHandle;
        size = info.getSize();
    }
}
