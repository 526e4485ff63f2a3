package ads

/**
 * The ad units the app asks for. The gallery mode puts GalleryAdUnits in place before anything
 * is preloaded. The ids are placeholders in the form of AdUnitIds'; the program's own are not in
 * these sources, and no ad fills here.
 */
object AdUnits {

    interface Provider {
        fun interstitialUnits(): List<String>
        fun nativeUnits(): List<String>
        fun bannerUnits(): List<String>
    }

    private class DefaultUnits : Provider {
        override fun interstitialUnits() = listOf("ca-app-pub-0000000000000000/0000000001")
        override fun nativeUnits() = listOf("ca-app-pub-0000000000000000/0000000002")
        override fun bannerUnits() = listOf("ca-app-pub-0000000000000000/0000000003")
    }

    @JvmStatic
    var provider: Provider = DefaultUnits()

    /** The first interstitial unit of the current provider. */
    @JvmStatic
    fun interstitialId(): String = provider.interstitialUnits().first()

    @JvmStatic
    fun bannerId(): String = provider.bannerUnits().first()
}
