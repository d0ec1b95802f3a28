// Stand-in for Play services' API client state holder: the lock, clients and settings its states work on.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.g_2;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class S_2 {
    public final Lock a = new ReentrantLock();
    public final Condition b = a.newCondition();
    public Object c;
    public Object d;
    public final Map<Object, g_2> f = new HashMap<>();
    public Object h;
    public Object i;
    public Object j;
    public L_2 k;
    public final Client m = new Client();

    // The outer client: its scopes and the calls queued until it connects.
    public static class Client {
        public Set<Object> p = new HashSet<>();
        public final Queue<d_2> h = new ArrayDeque<>();
    }
}
