/*
 * Holds the views of one filter row and redraws its lock, reward and selection marks from the
 * FilterItem in item, which the adapter assigns before it calls bindState. While item is null,
 * both bindState and clicks do nothing.
 */
package app.gallery.state

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingLifecycle
import app.collage.adapter.EditorItemAdapter
import logging.LoggerRegistry
import com.brinelin.image.R
import com.google.android.gms.internal.play_billing.B_2

/**
 * 滤镜列表项视图持有者。
 * 显示缩略图、锁定/奖励状态，并处理选中状态。
 */
class FilterItemHolder(
    private val adapter: EditorItemAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val thumbnail: ImageView = itemView.findViewById(R.id.chooseIcon)
    val selectedIndicator: View = itemView.findViewById(R.id.chooseChose)
    val title: TextView = itemView.findViewById(R.id.chooseName)
    val lockIcon = itemView.findViewById<ImageView>(R.id.rewardFlag)
    val rewardLabel = itemView.findViewById<TextView>(R.id.rewardLabel)

    init {
        // A click hands the item to the adapter's callback, the filter panel's choice.
        B_2.K(itemView, 0L) { item?.let { (adapter.callback as (Any?) -> Any?).invoke(it) } }
    }

    /**
     * 根据滤镜状态更新图标和指示器的可见性。
     */
    fun bindState() {
        val data = item ?: return
        // 只有日志可输出时才拼接内容
        if (LoggerRegistry.dispatcher.isLoggable()) {
            var message: String? = null
            for (dispatcher in LoggerRegistry.dispatchers) {
                if (message == null && dispatcher.isLoggable()) {
                    message = "refreshChooseState: showRewardDialog"
                }
                dispatcher.log(3, message, null)
            }
        }

        // A locked item shows only the reward label. A rewarded item while BillingLifecycle.ready
        // is set also counts as locked and shows only the label. Any other rewarded item shows
        // only the lock icon, and a plain unlocked item shows neither.
        val locked = data.locked || (data.rewarded && BillingLifecycle.ready)
        lockIcon.setVisibility(if (data.rewarded && !locked) View.VISIBLE else View.GONE)
        rewardLabel.setVisibility(if (!locked) View.GONE else View.VISIBLE)

        // Compared by equals against the adapter's selection, so after notifyDataSetChanged only
        // the matching row shows the indicator.
        selectedIndicator.setVisibility(
            if (adapter.selected == data) View.VISIBLE else View.GONE
        )
    }

    var item: FilterItem? = null

}
