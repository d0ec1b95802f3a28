/*
 * Holds a RewardListener in a public field that any code can reassign.
 */
package rewarded;

import rewards.RewardListener;

public class RewardedAdListener {
    public RewardListener listener;
}
