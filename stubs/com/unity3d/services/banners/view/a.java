// Stand-in for the Unity Ads banner task that builds overlays: keeps who made it and counts its runs.
package com.unity3d.services.banners.view;

import app.bridge.MultiHandler;

public class a implements Runnable {
    public final MultiHandler handler;
    public final int kind;
    public int runs;

    public a(MultiHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        runs++;
    }
}
