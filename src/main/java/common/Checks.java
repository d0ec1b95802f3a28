/*
 * Throws IllegalStateException with the message when the condition is false; otherwise it does
 * nothing.
 */
package common;

public final class Checks {
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
