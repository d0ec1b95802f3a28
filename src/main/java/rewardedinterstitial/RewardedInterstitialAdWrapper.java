/*
 * Declares no fields or methods, so its instances carry nothing of their own.
 */
package rewardedinterstitial;

public class RewardedInterstitialAdWrapper {
}
