package auth;

import java.util.HashMap;
import java.util.Map;

/** What the auth plugin keeps between calls: the TOTP secrets by id. */
public final class AuthRegistry {
    public static final Map<String, Object> secrets = new HashMap<>();
}
