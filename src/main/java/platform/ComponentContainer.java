/*
 * Looks up components by key in a mutable map; an absent key yields null.
 */
package platform;

import java.util.HashMap;
import java.util.Map;

public class ComponentContainer {
    public final Map<Object, Object> components = new HashMap<>();

    public Object get(Object type) {
        return components.get(type);
    }
}
