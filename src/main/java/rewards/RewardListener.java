/*
 * Notified, with no arguments, when the user earns a reward.
 */
package rewards;

public interface RewardListener {
    void onUserEarnedReward();
}
