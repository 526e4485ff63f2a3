package ads

import adevents.AdEventListener

/**
 * One loaded native ad's side of the page: the listener is told of the ad's shows and clicks.
 */
class NativeAdHolder(var listener: AdEventListener? = null)
