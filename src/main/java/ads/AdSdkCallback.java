/*
 * Callback interface that receives the EarnedReward when a user earns a reward.
 */
package ads;

import rewards.EarnedReward;

public interface AdSdkCallback {
    void onUserEarnedReward(EarnedReward reward);
}
