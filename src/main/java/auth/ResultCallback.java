/*
 * Sends an operation's outcome over a Reply. On success it sends the prepared list with the result
 * in front; on error it sends ErrorWrapper's error list.
 */
package auth;

import java.util.ArrayList;

import protocol.ErrorWrapper;
import support.Reply;

public final class ResultCallback {
    private final ArrayList<Object> wrapped;
    private final Reply reply;
    public final int kind;

    public ResultCallback(ArrayList<Object> wrapped, Reply reply, int kind) {
        this.wrapped = wrapped;
        this.reply = reply;
        this.kind = kind;
    }

    public void success(Object result) {
        // Index 0 puts the result ahead of whatever the list already holds, and that same list
        // object is what gets sent.
        wrapped.add(0, result);
        reply.reply(wrapped);
    }

    public void error(Throwable error) {
        reply.reply(ErrorWrapper.wrapError(error));
    }
}
