/*
 * A ReplyCallback under another name, used by ResultCallback and MessageHandler.
 */
package support;

import common.ReplyCallback;

public interface Reply extends ReplyCallback {
}
