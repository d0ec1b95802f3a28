/*
 * Mutable pair of a payload and a callback, both kept as plain objects.
 */
package pool;

public class PooledRequest {
    public Object payload;
    public Object callback;
}
