/*
 * Keeps a RewardListener reference in a public field that any code may reassign.
 */
package rewardedinterstitial;

import rewards.RewardListener;

public class RewardedInterstitialAdListener {
    public RewardListener listener;
}
