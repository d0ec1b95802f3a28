/*
 * Reports a method call's outcome, either as a success with its result or as notImplemented.
 */
package restoration;

public interface CallResult {
    void success(Object result);

    void notImplemented();
}
