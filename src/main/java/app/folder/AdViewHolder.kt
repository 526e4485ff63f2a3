/*
 * Holds the folder list's banner row; creating it registers the holder on the adapter and requests
 * a banner into its container.
 */
package app.folder

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdManager
import app.ads2.AdRouter
import app.callbacks.ActivityHost

class AdViewHolder(val adapter: FolderAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val adContainer: FrameLayout = view.requireViewById(2131362044)

    init {
        adapter.adHolder = this
        AdManager.showBanner(adapter.activity, adContainer, AdRouter.adConfig.bannerAdUnitId, ActivityHost(5))
    }
}
