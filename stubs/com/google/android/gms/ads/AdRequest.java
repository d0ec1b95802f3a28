// Stand-in for the Google Mobile Ads request builder: keeps what it is given.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public static class Builder {
        public final int a;
        public String requestAgent;
        public String adString;
        public final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        /**
         * Unlike the library's Builder, which takes no arguments, this one takes an int and has no
         * build method.
         */
        public Builder(int a) {
            this.a = a;
        }

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public Builder setAdString(String adString) {
            this.adString = adString;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }
    }
}
