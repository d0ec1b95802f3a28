/*
 * Receives a single notification once an ad has finished loading.
 */
package scar;

public interface ScarCallback {
    void onAdLoaded();
}
