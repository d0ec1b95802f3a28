/*
 * Holds a document's key, version and FOUND, MISSING or UNKNOWN state; the state starts as
 * UNKNOWN, which makes both checks false.
 */
package model;

public class Document {
    public enum State { FOUND, MISSING, UNKNOWN }

    public String key;
    public SnapshotVersion version;
    public State state = State.UNKNOWN;

    public boolean isFoundDocument() {
        return state == State.FOUND;
    }

    public boolean isNoDocument() {
        return state == State.MISSING;
    }
}
