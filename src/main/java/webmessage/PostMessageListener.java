/*
 * Receives a posted web message with its WebView, origin, main-frame flag and reply proxy.
 */
package webmessage;

import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONException;

public interface PostMessageListener {
    void onPostMessage(WebView webView, PostedMessage message, Uri sourceOrigin, boolean isMainFrame,
            MessageReplyProxy replyProxy) throws JSONException;
}
