// Stand-in for Play services' preconditions: the empty-string check.
package com.google.android.gms.common.internal;

public class Preconditions {
    public static String checkNotEmpty(String value, Object message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }
}
