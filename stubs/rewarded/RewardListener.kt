// Stand-in for the reward callback of the rewarded-ad mediation adapters (ad network SDKs, not
// served here): told when the user earned the reward.
package rewarded

interface RewardListener {
    fun onUserEarnedReward()
}
