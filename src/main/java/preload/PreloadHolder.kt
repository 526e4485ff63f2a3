package preload

import ads.AdLoader
import ads.AdUnits

/**
 * The ads of the home screen, preloaded once the home is set up: the photo page's banner, the
 * header's inner banner, the folder panel's native ad, the recommend page's native ad and the
 * interstitial shown between screens.
 */
object PreloadHolder {

    class Preload(private val units: () -> List<String>) {
        fun load() {
            AdLoader.preload(units())
        }
    }

    @JvmField
    val preloadE = Preload { AdUnits.provider.bannerUnits() }

    @JvmField
    val preloadF = Preload { AdUnits.provider.bannerUnits() }

    @JvmField
    val preloadG = Preload { AdUnits.provider.nativeUnits() }

    @JvmField
    val preloadH = Preload { AdUnits.provider.nativeUnits() }

    @JvmField
    val preloadI = Preload { AdUnits.provider.interstitialUnits() }
}
