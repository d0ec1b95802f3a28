/*
 * Stores only the channel name; the api argument is not kept.
 */
package webview;

public class JavaScriptChannel {
    public final String name;

    public JavaScriptChannel(String name, ChannelProxyApi api) {
        this.name = name;
    }
}
