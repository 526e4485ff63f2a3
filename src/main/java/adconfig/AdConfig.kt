package adconfig

import com.google.android.gms.internal.ads.W6_2

/**
 * The ads configuration the app reads its launch flags from. No configuration is fetched here, so
 * every flag reads as its default.
 */
class AdConfig {

    @JvmField
    val flags = Flags()

    class Flags {
        fun read(flag: W6_2): Any = flag.defaultValue

        fun a(flag: W6_2): Any = read(flag)
    }

    companion object {
        @JvmStatic
        val instance = AdConfig()
    }
}
