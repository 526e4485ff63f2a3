/*
 * Shows the filters of filterCore in a horizontal list with a strength slider. A choice goes
 * through the adapter's callback into onEffectStyleSelected, which selects the item in filterCore,
 * redraws the list and repositions the slider. Moving the slider writes a strength back through
 * onCubeSliderChanged. Progress and strength are linked by a linear map over [minValue, 1], which
 * updateSeekbar and onCubeSliderChanged apply in opposite directions.
 */
package app.gallery.state

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.collage.adapter.EditorItemAdapter
import app.databinding.FilterListBinding
import logging.LoggerRegistry
import app.media.helper.EditPanel
import com.brinelin.image.ImageEditActivity
import com.brinelin.image.R
import com.google.android.gms.internal.play_billing.B_2

/**
 * 滤镜列表面板。
 * 负责：
 * - 初始化滤镜列表 RecyclerView 和 SeekBar
 * - 按当前滤镜显示强度 SeekBar 并同步进度
 */
class FilterListPanel(
    val activity: ImageEditActivity,
    parent: ViewGroup,
    val filterCore: FilterConfig,
) : EditPanel(activity) {

    val contentView =
        LayoutInflater.from(activity).inflate(R.layout.layout_filter_list, parent, false)
    private val binding: FilterListBinding? = DataBindingUtil.bind(contentView)
    val filterAdapter = EditorItemAdapter(activity) { onEffectStyleSelected(it as FilterItem?) }
    override var ready = true

    init {
        binding?.filterList?.setAdapter(filterAdapter)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding?.filterList?.setLayoutManager(layoutManager)

        // The style and the list are set before updateSeekbar. The slider listener is attached
        // after it, so the first setProgress writes no strength back.
        filterAdapter.applyStyle(filterCore.selected)
        filterAdapter.submitList(filterCore.filters as List<Any>)

        updateSeekbar()
        binding?.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so setProgress from updateSeekbar also lands here and rewrites
            // the strength while ready is true.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                onCubeSliderChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    fun updateSeekbar() {
        val selected = filterCore.selected
        // filters[0] counts as the original filter, and an empty list throws here.
        val isOriginal = selected == filterCore.filters[0]
        binding?.seekBar?.setVisibility(B_2.U(!isOriginal))
        if (selected != null) {
            // With minValue 0.2 and a current strength of 0.6, this gives 0.4 / 0.8 * 100 = 50.
            val progress = ((filterCore.currentValue - selected.minValue) / (1f - selected.minValue) * 100).toInt()
            // 只有日志可输出时才拼接内容
            if (LoggerRegistry.dispatcher.isLoggable()) {
                var message: String? = null
                for (dispatcher in LoggerRegistry.dispatchers) {
                    if (message == null && dispatcher.isLoggable()) {
                        message = "refreshFilterProgress: progress: $progress"
                    }
                    dispatcher.log(3, message, null)
                }
            }
            binding?.seekBar?.setProgress(progress)
        }
    }

    private fun onEffectStyleSelected(item: FilterItem?) {
        // The adapter's data is set and redrawn even for null, before the early return.
        filterAdapter.data = item
        filterAdapter.notifyDataSetChanged()
        item ?: return

        filterCore.select(item)
        // A filter that is still locked brings up the reward dialog. Its callback selects the
        // item again and refreshes.
        if (filterCore.isUnlocked()) {
            activity.showRewardDialog {
                filterCore.select(item)
                updateSeekbar()
                filterAdapter.notifyDataSetChanged()
            }
        } else {
            updateSeekbar()
            filterAdapter.notifyDataSetChanged()
        }
    }

    private fun onCubeSliderChanged(progress: Int) {
        if (!ready) {
            return
        }

        // With minValue 0, progress 50 gives an intensity of 0.5.
        val minValue = filterCore.selected?.minValue ?: 0f
        // This inverts updateSeekbar: minValue 0.2 and progress 50 give 0.2 + 0.5 * 0.8 = 0.6.
        val intensity = minValue + progress / 100f * (1f - minValue)
        filterCore.setCurrentValue(intensity)
    }

    val filterConfig: FilterConfig
        get() = filterCore

    val editActivity: ImageEditActivity
        get() = activity

    /** Cleared when a filter is chosen. */
    var changed = false

    /** Shows the slider for the selected filter at its strength. */
    fun updateState() {
        updateSeekbar()
    }
}
