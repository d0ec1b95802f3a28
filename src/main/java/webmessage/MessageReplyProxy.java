/*
 * Declares MessageReplyProxy, a class with no fields or methods.
 */
package webmessage;

public class MessageReplyProxy {
}
