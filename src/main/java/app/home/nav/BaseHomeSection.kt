package app.home.nav

/**
 * A page of the home screen. HomeNavController calls onSelected when its tab is chosen and
 * onDeselected when another is, and the activity calls onVisibilityChanged on each resume of the
 * page shown. By default showing the page (re)loads its ads through loadBanner and refreshAd, and
 * leaving it releases them.
 */
abstract class BaseHomeSection {

    var isSelected: Boolean = false

    fun onSelected(visible: Boolean) {
        isSelected = true
        onVisibilityChanged(visible)
    }

    fun onDeselected() {
        isSelected = false
        releaseLoader()
    }

    open fun onVisibilityChanged(visible: Boolean) {
        loadBanner(visible)
        refreshAd(visible)
    }

    open fun loadBanner(visible: Boolean) {
    }

    open fun refreshAd(adsFree: Boolean) {
    }

    open fun releaseLoader() {
    }
}
