/*
 * Holds shared navigation state for the gallery. It maps tab numbers to names and opens
 * GalleryActivity after storing the data source it was given in a static field.
 */
package app.layout

import app.home.nav.GalleryDataSource
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.C_2
import com.brisafen.gallery.GalleryActivity

object GalleryNav {

    @JvmField
    val holder = C_2<Any?>()

    @JvmField
    var callback: GalleryDataSource? = null

    @JvmStatic
    fun tabName(tab: Int?): String = when (tab) {
        1 -> "open"
        2 -> "home"
        3 -> "media"
        4 -> "collect"
        5 -> "trash"
        6 -> "secret"
        7 -> "secret_media"
        8 -> "recommend"
        else -> "unknow"
    }

    @JvmStatic
    fun openGallery(activity: Activity, album: GalleryDataSource) {
        // Overwrites any earlier data source, which stays set after the activity starts.
        GalleryNav.callback = album
        activity.startActivity(
            Intent(activity, GalleryActivity::class.java)
        )
    }
}
