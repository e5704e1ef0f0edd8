// Stand-in for a rewarded-ad mediation adapter's controller (ad network SDK, not served here): the
// callback it reports the reward to. No ad loads here, so no reward is ever earned.
package rewarded

class RewardAdController(val listener: RewardListener)
