/*
 * A factory tagged with a kind number; build wraps the given per-source map in a ClientMetrics,
 * which keeps that same map.
 */
package messaging;

import metrics.ClientMetrics;

import java.util.Map;

public final class IndexedFactory {
    public final int kind;

    public IndexedFactory(int kind) {
        this.kind = kind;
    }

    // Kind 7 builds the client metrics from dropped counts grouped by log source.
    public Object build(Map<Object, Object> droppedByLogSource) {
        return new ClientMetrics(droppedByLogSource);
    }
}
