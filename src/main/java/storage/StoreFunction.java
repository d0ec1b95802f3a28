/*
 * Applies a function to one object, such as a Cursor in EventStore.tryWithCursor.
 */
package storage;

public interface StoreFunction {
    Object apply(Object input);
}
