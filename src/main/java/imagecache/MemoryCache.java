/*
 * LRU bitmap cache whose size is counted in bytes through getByteCount, so maxSize is a byte
 * budget.
 */
package imagecache;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class MemoryCache extends LruCache<Object, Bitmap> {
    public MemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(Object key, Bitmap value) {
        return value.getByteCount();
    }
}
