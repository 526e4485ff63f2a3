/*
 * Holds one collage-layout preview and restyles it for its lock and selection state. The owning
 * CollageAdapter supplies the selected layout and its activity, which must be a CollageActivity
 * for the colour lookups. refreshChooseState reads both of these plus the premium flag, so it has
 * to run again after any of them changes.
 */
package app.collage.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.choice.CollageAdapter
import app.click.ClickHandler
import app.billing.BillingLifecycle
import collage.CollageLayout
import com.google.android.gms.internal.play_billing.B_2
import com.callevex.collage.CollageActivity
import com.callevex.collage.view.CollagePreviewView
import logging.LoggerRegistry

class CollagePreviewViewHolder(
    val adapter: CollageAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    var item: CollageLayout? = null
    val previewView: CollagePreviewView = view.findViewById(R.id.v_collage_content)
    val titleView: TextView = view.findViewById(R.id.tv_collage_tag)
    val checkView: ImageView = view.findViewById(R.id.v_content_check)

    init {
        B_2.K(view, 0L, ClickHandler(10, this, adapter))
    }

    /**
     * 刷新选择状态
     */
    fun refreshChooseState() {
        val data = item ?: return

        // Example: a pro layout that is not visible, with no premium, gives show false and
        // disabled true, so the check icon appears and the title hides; a non-pro layout is never
        // disabled.
        val show = data.isVisible || (data.isPro && BillingLifecycle.isPremium)
        val disabled = data.isPro && !show

        // 1. 设置锁定图标和标题的可见性
        val iconVisibility = if (disabled) View.VISIBLE else View.GONE
        checkView.visibility = iconVisibility
        titleView.visibility = if (show) View.VISIBLE else View.GONE

        // 2. 比较当前项与 Adapter 保存的选中项
        val selectedItem = (adapter.selected as CollageLayout?)?.id

        val checked = data.id == selectedItem
        LoggerRegistry.logMessage(3) { "CollageTT refreshChooseState: curCollageLayout: ${adapter.selected}" }
        // 3. 处理背景样式
        val defaultBg = B_2.r(R.attr.collage_item_bg_normal, adapter.activity as CollageActivity)

        if (checked) {
            previewView.fillPaint.color = if ((adapter.activity as CollageActivity).isDarkTheme()) {
                (adapter.activity as CollageActivity).getColor(R.color.collage_item_checked_alt)
            } else {
                (adapter.activity as CollageActivity).getColor(R.color.collage_item_checked)
            }
            previewView.strokePaint.color = defaultBg
            // Changing a Paint's colour does not redraw the view by itself, so invalidate makes
            // the new fill and stroke appear.
            previewView.invalidate()
            previewView.alpha = 1f
        } else {
            val normalBg = B_2.r(R.attr.collage_item_fg_normal, adapter.activity as CollageActivity)
            previewView.fillPaint.color = normalBg
            previewView.strokePaint.color = defaultBg
            previewView.invalidate()
            previewView.alpha = 0.7f
        }
    }
}
