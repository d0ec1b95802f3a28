// Stand-in for AppLovin's privacy settings: keeps the consent in the context's preferences.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean consent, Context context) {
        context.getSharedPreferences("applovin_privacy", Context.MODE_PRIVATE).edit().putBoolean("consent", consent).apply();
    }
}
