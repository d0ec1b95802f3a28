/*
 * Maps https to 0, http to 1 and any other scheme to -1; matching is case-sensitive, and a null
 * scheme throws.
 */
package schemes;

public final class SchemeResolver {
    public static int ordinal(String scheme) {
        switch (scheme) {
            case "https":
                return 0;
            case "http":
                return 1;
            default:
                return -1;
        }
    }
}
