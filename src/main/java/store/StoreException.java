/*
 * Unchecked exception carrying a message and the ErrorCode that describes the failure.
 */
package store;

public class StoreException extends RuntimeException {
    public final ErrorCode code;

    public StoreException(String message, ErrorCode code) {
        super(message);
        this.code = code;
    }
}
