package adload

/** Told when an ad for a placement has loaded. */
interface AdLoadListener {
    fun onAdLoaded()
}
