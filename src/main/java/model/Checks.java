/*
 * Returns its argument unchanged, throwing NullPointerException with a fixed message when the
 * argument is null.
 */
package model;

public final class Checks {
    public static Object checkValue(Object value) {
        if (value == null) {
            throw new NullPointerException("Provided value must not be null.");
        }
        return value;
    }
}
