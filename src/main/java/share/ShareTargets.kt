/*
 * Builds seven fixed share entries when the object is first used. Each entry has an upper-case and
 * a lower-case field that point to the same instance. all returns a new list on each call, ordered
 * by id from 0 to 6.
 */
package share

import com.brisafen.common.BaseApplication
import com.brisafen.common.R
import lock.adapter.SearchItem

/**
 * The share targets the save screens offer, in the order of the share row.
 */
object ShareTargets {
    /**
     * Both labels come from BaseApplication.instance at initialization. If it is null then, the
     * label stays null.
     */
    @JvmField val MORE = SearchItem(0, android.R.drawable.ic_menu_share, BaseApplication.instance?.getString(R.string.share_item))
    /**
     * Only the middle five entries carry a target package.
     */
    @JvmField val INSTAGRAM = SearchItem(1, android.R.drawable.ic_menu_send, "Instagram", packageName = "com.instagram.android")
    @JvmField val WHATSAPP = SearchItem(2, android.R.drawable.ic_menu_send, "WhatsApp", packageName = "com.whatsapp")
    @JvmField val FACEBOOK = SearchItem(3, android.R.drawable.ic_menu_send, "Facebook", packageName = "com.facebook.katana")
    @JvmField val MESSENGER = SearchItem(4, android.R.drawable.ic_menu_send, "Messenger", packageName = "com.facebook.orca")
    @JvmField val TWITTER = SearchItem(5, android.R.drawable.ic_menu_send, "Twitter", packageName = "com.twitter.android")
    @JvmField val EMAIL = SearchItem(6, android.R.drawable.ic_dialog_email, BaseApplication.instance?.getString(R.string.share_email))

    @JvmField val more = MORE
    @JvmField val instagram = INSTAGRAM
    @JvmField val whatsapp = WHATSAPP
    @JvmField val facebook = FACEBOOK
    @JvmField val messenger = MESSENGER
    @JvmField val twitter = TWITTER
    @JvmField val email = EMAIL

    @JvmStatic
    fun all(): List<SearchItem> = listOf(MORE, INSTAGRAM, WHATSAPP, FACEBOOK, MESSENGER, TWITTER, EMAIL)
}
