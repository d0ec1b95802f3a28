/*
 * Maps long identifiers to instances in a plain HashMap, and adding under an existing identifier
 * replaces the old instance. checkState throws once stopped is set, but getInstance and
 * addInstance do not call it themselves.
 */
package webview;

import java.util.HashMap;
import java.util.Map;

public class InstanceManager {
    public final Map<Long, Object> instances = new HashMap<>();
    public boolean stopped;

    public void checkState() {
        if (stopped) {
            throw new IllegalStateException("InstanceManager has already been stopped.");
        }
    }

    public Object getInstance(long identifier) {
        return instances.get(identifier);
    }

    public void addInstance(long identifier, Object instance) {
        instances.put(identifier, instance);
    }
}
