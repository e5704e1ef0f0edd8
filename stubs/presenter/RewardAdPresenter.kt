// Stand-in for a rewarded-ad mediation adapter's presenter (ad network SDK, not served here): the
// callback it reports the reward to. No ad loads here, so no reward is ever earned.
package presenter

import rewarded.RewardListener

class RewardAdPresenter(val listener: RewardListener)
