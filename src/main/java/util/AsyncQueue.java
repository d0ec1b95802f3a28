/*
 * Declares AsyncQueue, a class with no fields or methods.
 */
package util;

public class AsyncQueue {
}
