/*
 * Empty class with no fields or methods of its own.
 */
package interstitial;

public class InterstitialAdWrapper {
}
