/*
 * Holds the views of one picture page in the preview pager and links them to the adapter that
 * created it. The init stores the holder as a tag on its root view, which is how the adapter's
 * destroyItem and setPrimaryItem find it again from a page object. It also sets the click handlers
 * for the page and the retry button. The adapter sets item right after construction and resets
 * scaleState's rotation to 0 when the page is selected or left.
 */
package preview

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.click.ClickHandler
import app.listener.SwitchClickListener
import app.recommend.RecommendItem
import app.work.coroutine.RotationState

import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.scaleview.RegionScaleImageView
import com.brisafen.gallery.view.DispatchTouchRelativeLayout

import frame.view.TouchViewGroup

class PictureHolder(val adapter: PreviewPagerAdapter, val view: View) {
    val regionImage: RegionScaleImageView = view.findViewById(R.id.rv_scale_image)
    val photo: ImageView = view.findViewById(R.id.iv_photo)
    val touchContainer: TouchViewGroup = view.findViewById(R.id.tv_touch_container)
    val progressLayout: LinearLayout = view.findViewById(R.id.ll_loading)
    val progressText: TextView = view.findViewById(R.id.tv_loading_percent)
    val retryButton: ImageView = view.findViewById(R.id.iv_replay)
    var item: RecommendItem? = null
    var scaleState: RotationState? = null

    init {
        // Without this tag the adapter skips this page in pictureHolders removal and in the zoom
        // reset on page change.
        view.setTag(R.id.picture_holder_id, this)
        // Only a dispatching root layout forwards page clicks to the adapter
        (view as? DispatchTouchRelativeLayout)?.setOnClickListener(SwitchClickListener(adapter, 17))
        B_2.K(retryButton, 100L, ClickHandler(6, this, adapter))
    }
}
