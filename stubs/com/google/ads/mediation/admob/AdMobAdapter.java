// Stand-in for the AdMob mediation adapter: only its class keys the request extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
