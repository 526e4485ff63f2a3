package ads

/** The units of the gallery mode (placeholders, like AdUnits' own). */
class GalleryAdUnits : AdUnits.Provider {
    override fun interstitialUnits() = listOf("ca-app-pub-0000000000000000/0000000004")
    override fun nativeUnits() = listOf("ca-app-pub-0000000000000000/0000000005")
    override fun bannerUnits() = listOf("ca-app-pub-0000000000000000/0000000006")
}
