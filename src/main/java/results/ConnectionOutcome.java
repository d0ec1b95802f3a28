/*
 * The two outcomes of a connection attempt: SUCCESS or FAILURE.
 */
package results;

public enum ConnectionOutcome {
    SUCCESS,
    FAILURE
}
