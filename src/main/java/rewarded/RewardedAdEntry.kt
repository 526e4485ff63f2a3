package rewarded

/** A loaded rewarded ad kept for its placement until it is shown. */
class RewardedAdEntry(@JvmField val ad: Any?)
