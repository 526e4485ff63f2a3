package cached

/** A loaded interstitial ad kept for its placement until it is shown. */
class CachedAd(@JvmField val ad: Any?)
