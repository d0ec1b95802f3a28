/*
 * SQLite store of dropped log event counts keyed by log source and reason, plus one row holding a
 * timestamp from the injected clock. The tables are created on first open at schema version 1.
 * recordLogEventDropped adds to the counts, and tryWithCursor runs a reader over a cursor and
 * always closes it.
 */
package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import metrics.DropReason;

public class EventStore extends SQLiteOpenHelper {
    public interface Clock {
        Clock WALL = System::currentTimeMillis;

        long getTime();
    }

    public final Clock clock;

    public EventStore(Context context, String name, Clock clock) {
        super(context, name, null, 1);
        this.clock = clock;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason TEXT NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        // The single seeded row takes its time from the Clock, so a fixed Clock gives a
        // predictable value in place of WALL.
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] {clock.getTime()});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        // On a new database, the first call runs onCreate before returning.
        return getWritableDatabase();
    }

    public void recordLogEventDropped(int count, DropReason reason, String logSource) {
        // The primary key makes a repeated (log_source, reason) pair add to its existing row, so 3
        // and then 2 give 5.
        getDatabase().execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason)"
                + " DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
                new Object[] {logSource, reason.name(), count});
    }

    public static Object tryWithCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            // Closing in finally releases the cursor even when the function throws.
            cursor.close();
        }
    }
}
