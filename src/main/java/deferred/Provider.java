/*
 * Supplies an object on each get call; the interface itself fixes no caching.
 */
package deferred;

public interface Provider {
    Object get();
}
