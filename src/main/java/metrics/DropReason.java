/*
 * Reasons for dropped log events; EventStore stores them by name.
 */
package metrics;

public enum DropReason {
    MESSAGE_TOO_OLD
}
