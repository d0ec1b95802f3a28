/*
 * Immutable version wrapping a TimeValue, equal and hashed exactly as its timestamp. NONE is the
 * version at zero seconds and zero nanos, and it equals any other version built from that same
 * time.
 */
package model;

import base.TimeValue;

public final class SnapshotVersion {
    public static final SnapshotVersion NONE = new SnapshotVersion(new TimeValue(0, 0));
    public final TimeValue timestamp;

    public SnapshotVersion(TimeValue timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SnapshotVersion && ((SnapshotVersion) other).timestamp.equals(timestamp);
    }

    @Override
    public int hashCode() {
        return timestamp.hashCode();
    }
}
