/*
 * Keeps loaded ad objects in a mutable map keyed by string.
 */
package registry;

import java.util.HashMap;
import java.util.Map;

public class AdRegistry {
    public final Map<String, Object> loadedAds = new HashMap<>();
}
