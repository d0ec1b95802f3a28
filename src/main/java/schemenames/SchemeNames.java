/*
 * Returns the scheme string it is given, unchanged, including null.
 */
package schemenames;

public final class SchemeNames {
    public static String nameOf(String scheme) {
        return scheme;
    }
}
