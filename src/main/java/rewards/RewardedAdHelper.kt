package rewards

import app.function.NoArgFunction

/**
 * Holds what runs once the user has earned the reward of a rewarded ad.
 */
class RewardedAdHelper(@JvmField val onRewardEarned: NoArgFunction)
