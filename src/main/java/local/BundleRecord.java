/*
 * Immutable record of a bundle: its name, numeric id, SnapshotVersion, a count and a size held as
 * a long, all set once in the constructor.
 */
package local;

import model.SnapshotVersion;

public final class BundleRecord {
    public final String name;
    public final int id;
    public final SnapshotVersion version;
    public final int count;
    public final long size;

    public BundleRecord(String name, int id, SnapshotVersion version, int count, long size) {
        this.name = name;
        this.id = id;
        this.version = version;
        this.count = count;
        this.size = size;
    }
}
