/*
 * Fails by throwing an AssertionError that carries the given message, so it never returns
 * normally.
 */
package assertions;

public final class Assert {
    public static void fail(String message) {
        throw new AssertionError(message);
    }
}
