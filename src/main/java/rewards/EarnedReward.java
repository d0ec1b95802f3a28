/*
 * Empty class passed to AdSdkCallback when a reward is earned.
 */
package rewards;

public class EarnedReward {
}
