/*
 * Declares MessageReply with no members; tests only create and pass instances.
 */
package transport;

public class MessageReply {
}
