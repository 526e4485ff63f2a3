package app.ads

import com.google.android.gms.internal.ads.C9_2

/** What the ads code shares while the app runs: the one factory of the ads' web views. */
class AdsRuntime private constructor() {

    val webViewFactory = C9_2()

    companion object {
        @JvmStatic
        val current = AdsRuntime()
    }
}
