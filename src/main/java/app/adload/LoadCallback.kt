package app.adload

import com.google.android.gms.ads.LoadAdError

/**
 * Told how an ad load ends: with the loaded ad, or with the error that stopped it.
 */
abstract class LoadCallback<T> {

    open fun onLoaded(ad: T) {}

    open fun onFailedToLoad(loadAdError: LoadAdError) {}
}
