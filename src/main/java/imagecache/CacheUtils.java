/*
 * One shared StringBuilder, reachable by every caller through a static field.
 */
package imagecache;

public final class CacheUtils {
    public static final StringBuilder builder = new StringBuilder();
}
