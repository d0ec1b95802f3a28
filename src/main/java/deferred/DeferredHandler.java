/*
 * Callback given a Provider, from which it can get the value when it needs it.
 */
package deferred;

public interface DeferredHandler {
    void handle(Provider provider);
}
