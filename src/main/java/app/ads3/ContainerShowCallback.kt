/*
 * Remembers a container, layout and callback so a native ad that arrives later is rendered there.
 */
package app.ads3

import android.view.ViewGroup

class ContainerShowCallback(
    val container:ViewGroup,
    val layoutRes:Int,
    val callback:((Boolean) -> Unit)?
):(NativeAdBean) -> Unit{
    override fun invoke(it: NativeAdBean) {
        NativeAdManager.renderNativeAd(container, layoutRes, it, callback)
    }

}
