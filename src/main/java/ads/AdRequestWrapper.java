/*
 * Holds one AdRequest.Builder in a public final field that the constructor sets once.
 */
package ads;

import com.google.android.gms.ads.AdRequest;

public final class AdRequestWrapper {
    public final AdRequest.Builder builder;

    public AdRequestWrapper(AdRequest.Builder builder) {
        this.builder = builder;
    }
}
