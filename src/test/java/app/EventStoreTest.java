/*
 * Tests that MultiTypeCallback records too-old event counts in an EventStore and reads them back
 * as metrics per log source, and that an upload resets those counts.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;

import app.dispatch.MultiTypeCallback;

import java.util.Map;

import metrics.ClientMetrics;
import metrics.DropReason;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.EventStore;
import upload.Uploader;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    private final EventStore store = new EventStore(RuntimeEnvironment.getApplication(), null, EventStore.Clock.WALL);

    /**
     * Loads metrics through a callback on the store and returns the map from log source to counts
     * by drop reason.
     */
    private Map<Object, Object> load() {
        return ((ClientMetrics) new MultiTypeCallback(store, 21).execute()).droppedByLogSource;
    }

    /**
     * Each row holds a count and a log source, and the whole cursor goes to a callback that
     * records the rows as too-old drops.
     */
    private void recordTooOld(Object[]... rows) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"count", "log_source"});
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        new MultiTypeCallback(store, 0).apply(cursor);
    }

    /**
     * Counts add up per source across rows and across calls: source a gets 3+2+1=6 and source b
     * gets 4.
     */
    @Test
    public void tooOldEventsAddUpBySourceAcrossRowsAndCalls() {
        recordTooOld(new Object[] {3, "a"}, new Object[] {2, "a"}, new Object[] {4, "b"});
        recordTooOld(new Object[] {1, "a"});
        Map<Object, Object> metrics = load();
        assertEquals(Map.of(DropReason.MESSAGE_TOO_OLD, 6L), metrics.get("a"));
        assertEquals(Map.of(DropReason.MESSAGE_TOO_OLD, 4L), metrics.get("b"));
    }

    @Test
    public void resetAfterUploadClearsCountsAndStampsTheTime() throws Exception {
        recordTooOld(new Object[] {3, "a"});
        Uploader uploader = new Uploader();
        uploader.eventStore = store;
        Thread.sleep(2);
        // The upload time must be stamped during execute, so it is at least this clock reading,
        // and execute must also clear all counts.
        long before = System.currentTimeMillis();
        new MultiTypeCallback(uploader, 0).execute();
        assertTrue(load().isEmpty());
        try (Cursor cursor = store.getDatabase().rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state", null)) {
            cursor.moveToFirst();
            assertTrue(cursor.getLong(0) >= before);
        }
    }
}
