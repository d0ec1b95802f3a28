/*
 * Receives one reply object; NamedChannel passes encoded bytes or null here.
 */
package common;

public interface ReplyCallback {
    void reply(Object reply);
}
