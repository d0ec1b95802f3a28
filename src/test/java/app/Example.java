/*
 * Registers both channel handlers on one EngineHandle. It then sends a JSON popRoute on the
 * navigation channel and a getKeyboardState call with null arguments, encoded with the codec, on
 * the keyboard channel.
 */
package app;

import static java.nio.charset.StandardCharsets.UTF_8;

import app.bridge.MultiHandler;

import java.io.ByteArrayOutputStream;

import messaging.Messenger;
import messaging.StandardCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import transport.EngineHandle;

/** Does the engine's part: one call on the navigation and keyboard channels, and their replies printed. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        EngineHandle engine = new EngineHandle();
        new MultiHandler(engine);
        // The cast selects the Messenger constructor, which serves the keyboard channel, while the
        // plain constructor above serves navigation.
        new MultiHandler((Messenger) engine);
        engine.dispatch("flutter/navigation", "{\"method\":\"popRoute\",\"args\":null}".getBytes(UTF_8),
                reply -> System.out.println("navigation popRoute reply: " + new String((byte[]) reply, UTF_8)));
        ByteArrayOutputStream call = new ByteArrayOutputStream();
        StandardCodec.instance.writeValue(call, "getKeyboardState");
        StandardCodec.instance.writeValue(call, null);
        engine.dispatch("flutter/keyboard", call.toByteArray(),
                reply -> System.out.println("keyboard getKeyboardState reply: " + (reply == null ? "null, not implemented" : reply)));
    }
}
