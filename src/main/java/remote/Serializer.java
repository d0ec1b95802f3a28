/*
 * Converts wire values into model types: a timestamp into a SnapshotVersion, and a write result
 * into a pair with the commit's version.
 */
package remote;

import android.util.Pair;

import base.TimeValue;
import model.SnapshotVersion;

public final class Serializer {
    public static SnapshotVersion decodeVersion(TimeValue timestamp) {
        return new SnapshotVersion(timestamp);
    }

    // A write result carries its commit's version with what the write sent back.
    public static Pair<SnapshotVersion, Object> decodeWriteResult(Object writeResult, SnapshotVersion commitVersion) {
        return Pair.create(commitVersion, writeResult);
    }
}
