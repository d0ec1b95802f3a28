/*
 * Reads a cursor of dropped-event rows into the given map, grouping the counts per log source, and
 * then hands the map to the IndexedFactory to build the result.
 */
package store;

import android.database.Cursor;

import java.util.EnumMap;
import java.util.Map;

import messaging.IndexedFactory;
import metrics.DropReason;
import storage.EventStore;
import storage.StoreFunction;

public final class IndexedCallback implements StoreFunction {
    private final Map<Object, Object> map;
    private final IndexedFactory factory;
    public final int kind;

    public IndexedCallback(EventStore store, Map<Object, Object> map, IndexedFactory factory, int kind) {
        this.map = map;
        this.factory = factory;
        this.kind = kind;
    }

    // Kind 12 adds each (log_source, reason, events_dropped_count) row to the counts of its log source.
    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            // Each log source gets its own EnumMap, keyed by DropReason, the first time it
            // appears.
            Map<DropReason, Long> counts = (Map<DropReason, Long>) map.computeIfAbsent(
                    cursor.getString(0), logSource -> new EnumMap<>(DropReason.class));
            // Counts for the same source and reason are summed, so rows (a, MESSAGE_TOO_OLD, 2)
            // and (a, MESSAGE_TOO_OLD, 3) give 5; an unknown reason name throws from valueOf.
            counts.merge(DropReason.valueOf(cursor.getString(1)), cursor.getLong(2), Long::sum);
        }
        return factory.build(map);
    }
}
