package rewarded

/** Hands an earned reward on to the listener of the ad that was shown. */
class RewardedAdCallback(@JvmField val rewardListener: RewardListener) {

    interface RewardListener {
        fun onUserEarnedReward()
    }
}
