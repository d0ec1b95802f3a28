/*
 * Wraps the map it is given without copying it, so later changes to that map show through.
 */
package metrics;

import java.util.Map;

/** Dropped-event counts by log source, each a map of DropReason to count. */
public final class ClientMetrics {
    public final Map<Object, Object> droppedByLogSource;

    public ClientMetrics(Map<Object, Object> droppedByLogSource) {
        this.droppedByLogSource = droppedByLogSource;
    }
}
