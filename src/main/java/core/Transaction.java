/*
 * Maps string keys to the SnapshotVersion read for each; entries can be added and replaced.
 */
package core;

import java.util.HashMap;
import java.util.Map;

import model.SnapshotVersion;

public class Transaction {
    public final Map<String, SnapshotVersion> readVersions = new HashMap<>();
}
