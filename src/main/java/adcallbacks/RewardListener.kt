package adcallbacks

import com.google.android.gms.internal.ads.C9_2

/**
 * Hears when the user has earned the reward of a rewarded ad.
 */
interface RewardListener {

    fun onUserEarnedReward(reward: C9_2)
}
