package platform;

import java.util.HashMap;
import java.util.Map;

/** The components a factory may ask for, by their type. */
public class ComponentContainer {
    public final Map<Object, Object> components = new HashMap<>();

    public Object get(Object type) {
        return components.get(type);
    }
}
