/*
 * Tests MultiHandler in several roles, each set by its constructor arguments. The roles are
 * reading a ZipBuffer while keeping its CRC and consumed count, and sizing a memory cache. They
 * also include pooling requests and creating holders, choosing a default port from a scheme,
 * enforcing a channel's shutdown order and forwarding frame calls to a delegate.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import app.bridge.MultiHandler;

import channel.ChannelState;
import channel.ZipBuffer;

import endpoints.Endpoint;

import frames.FrameHandler;

import imagecache.MemoryCache;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.zip.CRC32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.PlatformMessage;
import pool.PooledRequest;
import relay.FrameRelay;
import transport.MessageReply;

@RunWith(RobolectricTestRunner.class)
public class HandlerRolesTest {
    /**
     * Puts the first buffered bytes in the buffer, with limit at their end, and the rest in the
     * source, so reads can cross from one to the other.
     */
    private static ZipBuffer zip(byte[] bytes, int buffered) {
        ZipBuffer zip = new ZipBuffer();
        zip.buffer = Arrays.copyOf(bytes, buffered);
        zip.limit = buffered;
        zip.source = new ZipBuffer.Source(Arrays.copyOfRange(bytes, buffered, bytes.length));
        return zip;
    }

    /**
     * Gives the CRC32 of the first length bytes, which the buffer's running checksum must match.
     */
    private static long crc(byte[] bytes, int length) {
        CRC32 crc = new CRC32();
        crc.update(bytes, 0, length);
        return crc.getValue();
    }

    /**
     * Seeded random data keeps the run repeatable. Skipping 700 of 701 bytes uses all 100 buffered
     * bytes and 600 from the source, which leaves 1 readable byte and a checksum over exactly
     * those 700.
     */
    @Test
    public void skipTakesBufferedBytesFirstThenSource() {
        byte[] bytes = new byte[701];
        new java.util.Random(1).nextBytes(bytes);
        ZipBuffer zip = zip(bytes, 100);
        MultiHandler.skipAndChecksum(new MultiHandler(zip, 0), 700);
        assertEquals(crc(bytes, 700), zip.crc.getValue());
        assertEquals(700, zip.bytesConsumed);
        assertEquals(1, zip.source.readable);
    }

    /**
     * Bytes 0x34 then 0x12 read little-endian give 0x1234. The first byte comes from the buffer
     * and the second from the source, leaving 0x7f available.
     */
    @Test
    public void unsignedShortIsLittleEndianAcrossBufferAndSource() {
        byte[] bytes = {0x34, 0x12, 0x7f};
        ZipBuffer zip = zip(bytes, 1);
        MultiHandler handler = new MultiHandler(zip, 0);
        assertEquals(0x1234, handler.readUnsignedShort());
        assertEquals(1, handler.available());
        assertEquals(2, zip.bytesConsumed);
        assertEquals(crc(bytes, 2), zip.crc.getValue());
    }

    /**
     * A memory class of 32 gives 32 * 1048576 / 7 = 4793490 bytes after integer division. With
     * FLAG_LARGE_HEAP set, the large memory class is used instead.
     */
    @Test
    public void memoryCacheTakesASeventhOfTheMemoryClassOrTheLargeOne() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setMemoryClass(32);
        assertEquals(32 * 1048576 / 7, ((MemoryCache) new MultiHandler(context).target).maxSize());
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_LARGE_HEAP;
        assertEquals(manager.getLargeMemoryClass() * 1048576 / 7, ((MemoryCache) new MultiHandler(context).target).maxSize());
    }

    /**
     * Recycling clears payload and callback before pooling, so the deque's head is the same
     * request, now empty. The numbers 7, 17 and 3 give a two-int array, a main-looper Handler and
     * a HashMap.
     */
    @Test
    public void holdersByKindAndRecycledRequestsArePooledEmpty() {
        MultiHandler pool = new MultiHandler(1);
        PooledRequest request = new PooledRequest();
        request.payload = "payload";
        request.callback = "callback";
        pool.recycle(request);
        assertSame(request, ((ArrayDeque<?>) pool.target).poll());
        assertNull(request.payload);
        assertNull(request.callback);
        assertEquals(2, ((int[]) new MultiHandler(7).target).length);
        assertSame(Looper.getMainLooper(), ((Handler) new MultiHandler(17).target).getLooper());
        assertTrue(new MultiHandler(3).target instanceof HashMap);
    }

    /**
     * The scheme is read at each getPort call: https gives 443, http gives 80, and any other
     * scheme fails with an AssertionError naming it.
     */
    @Test
    public void defaultPortFollowsTheScheme() {
        Endpoint endpoint = new Endpoint();
        MultiHandler handler = new MultiHandler(endpoint, 0);
        endpoint.scheme = "https";
        assertEquals(443, handler.getPort());
        endpoint.scheme = "http";
        assertEquals(80, handler.getPort());
        endpoint.scheme = "ftp";
        assertEquals("ftp not handled", assertThrows(AssertionError.class, handler::getPort).getMessage());
    }

    /**
     * onInUse adds the transport to the in-use set, and onShutdown and onTerminated both throw
     * until the shutdown flag is set. Termination then sets terminated, leaves idle mode, clears
     * the transport and releases the latch.
     */
    @Test
    public void channelLifecycleNeedsShutdownFirst() {
        ChannelState state = new ChannelState();
        state.transport = "transport";
        state.idleMode = true;
        MultiHandler handler = new MultiHandler(state, 0);
        handler.onInUse(true);
        assertTrue(state.inUseState.inUse.contains("transport"));
        assertEquals("Channel must have been shut down",
                assertThrows(IllegalStateException.class, () -> handler.onShutdown(null)).getMessage());
        assertThrows(IllegalStateException.class, handler::onTerminated);
        state.shutdown.set(true);
        handler.onShutdown(null);
        handler.onTerminated();
        assertEquals(List.of(true, false), List.of(state.terminated, state.idleMode));
        assertNull(state.transport);
        assertEquals(0, state.terminatedLatch.getCount());
    }

    /**
     * The proxy records each method name with its first argument, so the list shows FrameRelay
     * passing every call on in order, with the same first argument.
     */
    @Test
    public void frameRelayPassesEveryCallToItsDelegate() {
        List<String> calls = new ArrayList<>();
        FrameHandler delegate = (FrameHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {FrameHandler.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + args[0]);
                    return null;
                });
        MultiHandler handler = new MultiHandler(new FrameRelay(delegate), 0);
        PlatformMessage message = new PlatformMessage();
        handler.close(1);
        handler.cancel(2, new MessageReply());
        handler.streamFor(3);
        handler.acknowledge(message);
        handler.send(message);
        handler.reset(4, null);
        assertEquals(List.of("close1", "cancel2", "streamFor3", "acknowledge" + message, "send" + message, "reset4"), calls);
    }
}
