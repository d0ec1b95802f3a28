/*
 * Code run as one unit, whose execute call returns a result object.
 */
package sync;

public interface CriticalSection {
    Object execute();
}
