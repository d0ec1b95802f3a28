/*
 * One process-wide mutable map of named secrets, shared by every caller through a static field.
 */
package auth;

import java.util.HashMap;
import java.util.Map;

public final class AuthRegistry {
    public static final Map<String, Object> secrets = new HashMap<>();
}
