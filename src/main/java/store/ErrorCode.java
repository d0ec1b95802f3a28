/*
 * Error codes a StoreException can carry: ABORTED or UNAUTHENTICATED.
 */
package store;

public enum ErrorCode {
    ABORTED,
    UNAUTHENTICATED
}
