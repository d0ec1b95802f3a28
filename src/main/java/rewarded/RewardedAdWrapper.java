/*
 * Empty class with no state or behaviour of its own.
 */
package rewarded;

public class RewardedAdWrapper {
}
