// Stand-in for the Unity Ads web view bridge: keeps the values of the last message handed to it.
package com.unity3d.services.core.webview.bridge;

import android.net.Uri;
import android.webkit.WebView;

import webmessage.MessageReplyProxy;
import webmessage.PostedMessage;

public class WebViewBridgeInterface {
    public Object[] received;

    public void onHandleCallback(WebView webView, PostedMessage message, Uri sourceOrigin, boolean isMainFrame,
            MessageReplyProxy replyProxy) {
        received = new Object[] {webView, message, sourceOrigin, isMainFrame, replyProxy};
    }
}
