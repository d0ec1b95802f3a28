/*
 * Immutable pair of a method and its arguments, as decoded from a message.
 */
package common;

public final class CallRequest {
    public final Object method;
    public final Object arguments;

    public CallRequest(Object method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
