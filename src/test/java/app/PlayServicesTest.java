/*
 * Robolectric tests that drive MultiHandler against the Play services client classes and then
 * check the fields those classes record. Each test builds its own objects, so no state carries
 * from one test to the next. The first two tests cover connection callbacks and the calls made in
 * the disconnected state. The last two send telemetry over a Binder: once to a TelemetryService
 * that parses the parcel, and once to a Binder whose transaction throws.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import app.bridge.MultiHandler;

import com.google.android.gms.common.api.g_2;
import com.google.android.gms.common.api.internal.A_2;
import com.google.android.gms.common.api.internal.S_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.internal.TelemetryService;
import com.google.android.gms.common.internal.v_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import results.ConnectionOutcome;
import signin.ServiceClient;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    @Test
    public void suspensionsAlternateAndOutcomesAreReported() {
        A_2 client = new A_2();
        List<Integer> suspended = new ArrayList<>();
        // The method reference collects every cause delivered through the Callbacks field d, so
        // the list shows how many suspensions reached it.
        client.d = suspended::add;
        MultiHandler handler = new MultiHandler(client, 0);
        handler.q(3, true);
        assertEquals(List.of(3), suspended);
        assertTrue(client.l);
        // A second suspension, with l already true, must not reach d again. The list stays [3], l
        // goes back to false, and the cause 4 and the flag are recorded by the static A_2.l
        // instead.
        handler.q(4, true);
        assertFalse(client.l);
        assertEquals(List.of(3), suspended);
        assertEquals(4, client.handedOverCause);
        assertTrue(client.handedOverFlag);
        // A_2.m copies field k into reported, so these checks show which outcome k held at each
        // point: FAILURE after i, and SUCCESS after m with an empty Bundle.
        handler.i(ConnectionOutcome.FAILURE);
        assertSame(ConnectionOutcome.FAILURE, client.reported);
        handler.m(new Bundle());
        assertSame(ConnectionOutcome.SUCCESS, client.reported);
    }

    @Test
    public void disconnectedStateQueuesCallsAndStartsConnecting() {
        S_2 state = new S_2();
        g_2 api = new g_2();
        state.f.put("api", api);
        // g_2.connected starts true, so reading false afterwards proves disconnect was called; the
        // scope is added so the test can see it cleared.
        state.m.p.add("scope");
        MultiHandler handler = new MultiHandler(state, 0);
        handler.n();
        assertFalse(api.connected);
        assertTrue(state.m.p.isEmpty());
        d_2 call = new d_2();
        // The same call object must come back and must sit at the head of the queue in
        // S_2.Client.h.
        assertSame(call, handler.p(call));
        assertSame(call, state.m.h.peek());
        // The exact message text is part of the check, not just the exception type.
        assertEquals("GoogleApiClient is not connected yet.",
                assertThrows(IllegalStateException.class, () -> handler.t(call)).getMessage());
        assertTrue(handler.r());
        // c must build the L_2 around this very S_2 and call its n, which is the only thing that
        // sets begun.
        handler.c();
        assertSame(state, state.k.client);
        assertTrue(state.k.begun);
    }

    @Test
    public void telemetryIsSentToTheRemoteServiceAndCompletesTheTask() {
        TelemetryService remote = new TelemetryService();
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // TelemetryService enforces the interface token, then reads a presence int and the value.
        // Code 1 and a = 7 therefore confirm both the transaction code and the parcel layout.
        new MultiHandler(new v_2(7), 0).accept(new ServiceClient(remote), source);
        assertEquals(1, remote.code);
        assertEquals(7, remote.received.a);
        // isSuccessful is true only when the task completed without an exception.
        assertTrue(source.getTask().isSuccessful());
    }

    @Test
    public void failedSendReachesTheCallerAsItIs() {
        // Making transact fail lets the test check that accept passes the RemoteException on
        // unchanged, not wrapped and not put on the task.
        Binder down = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new RemoteException("down");
            }
        };
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        try {
            new MultiHandler(new v_2(7), 0).accept(new ServiceClient(down), source);
            // Reaching this line would mean accept swallowed the error.
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof RemoteException);
        }
        // The task must stay incomplete, so the failure does not also reach callers through the
        // source.
        assertFalse(source.getTask().isComplete());
    }
}
