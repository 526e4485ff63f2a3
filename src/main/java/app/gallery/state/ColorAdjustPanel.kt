/*
 * Lets the user pick brightness, saturation or hue, shows the selected filter item's value for it
 * on one stepped slider, and recolours the preview image. Each change of filterCore.selectedData
 * moves the slider and reapplies the colour filter. switchType records the active type, restyles
 * the three controls and reads the value again. Brightness uses 0.4–1.6, saturation 0–2 and hue
 * -100–100, and updateFromFilter and applyColorAdjust share those bounds.
 */
package app.gallery.state

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.databinding.ColorPanelBinding
import compat.DrawableTint
import logging.LoggerRegistry
import app.util.InlineUtils
import app.callbacks.MediaActionHandler
import app.media.helper.EditPanel
import com.brinelin.image.ImageEditActivity
import com.brinelin.image.R
import com.google.android.gms.internal.play_billing.B_2

/**
 * 颜色调整面板。
 * 在亮度/饱和度/色相三种调节之间切换，并把当前滤镜对应的数值同步到档位滑杆。
 */
class ColorAdjustPanel(
    private val activity: ImageEditActivity,
    parent: ViewGroup,
    private val filterCore: FilterConfig,
) : EditPanel(activity) {

    val contentView =
        LayoutInflater.from(activity).inflate(R.layout.layout_color, parent, false)

    private val binding: ColorPanelBinding? = DataBindingUtil.bind(contentView)

    var currentType = ColorType.BRIGHT
    /**
     * Must stay declared above init, because Kotlin runs initializers in order and switchType in
     * init iterates this list.
     */
    private val items = arrayListOf(
        ColorControl(ColorType.BRIGHT, binding?.brightLayout, binding?.brightIcon, binding?.brightText),
        ColorControl(ColorType.SATURATION, binding?.saturationLayout, binding?.saturationIcon, binding?.saturationText),
        ColorControl(ColorType.HUE, binding?.hueLayout, binding?.hueIcon, binding?.hueText),
    )
    override var ready = true

    init {
        // Runs before the observer is attached, so the controls start with brightness active and
        // the slider showing the selected item's brightness.
        switchType(ColorType.BRIGHT)

        // An observer registered with observeForever gets the current value at once if one is set,
        // then every later change, whatever the lifecycle state.
        filterCore.selectedData.observeForever { selected ->
            updateFromFilter(selected)
            updateColorFilter(selected)
        }

        binding?.brightLayout?.let { B_2.K(it, 100L) { switchType(ColorType.BRIGHT) } }
        binding?.saturationLayout?.let { B_2.K(it, 100L) { switchType(ColorType.SATURATION) } }
        binding?.hueLayout?.let { B_2.K(it, 100L) { switchType(ColorType.HUE) } }
        binding?.seekbar?.setOnChangedListener { progress, fromUser -> MediaActionHandler(this, 8).invoke(progress, fromUser) }
    }

    private fun applyColorAdjust(progress: Float) {
        when (currentType) {
            ColorType.BRIGHT ->
                filterCore.setCurrentValue(progress / 100f, 0.4f, 1.6f)

            ColorType.SATURATION ->
                filterCore.setCurrentValue(progress / 100f, 0f, 2f)

            ColorType.HUE ->
                filterCore.setCurrentValue(progress / 100f, -100f, 100f)
        }
    }

    fun updateFromFilter(selected: FilterItem?) {
        if (selected == null) return
        when (currentType) {
            ColorType.BRIGHT -> setSeekbarValue(0.4f, 1.6f, selected.brightness)
            ColorType.SATURATION -> setSeekbarValue(0f, 2f, selected.saturation)
            ColorType.HUE -> setSeekbarValue(-100f, 100f, selected.hue)
        }
    }

    /**
     * Maps value in [min, max] onto slider steps -6 to 6. Brightness 1.0 in 0.4–1.6 gives frac
     * 0.5, index 6 and step 0; 1.6 gives step 6 and 0.4 gives -6. toInt truncates toward zero, so
     * 0.45 gives frac 0.04, index 0 and step -6.
     */
    fun setSeekbarValue(min: Float, max: Float, value: Float) {
        val max2 = 12
        val frac = (value - min) / (max - min)
        val index = (frac * max2).toInt()

        val current = index - max2 / 2
        LoggerRegistry.dispatcher.debug { "value:$value progress: $current" }
        binding?.seekbar?.apply {
            currentIndex = current
            minIndex = -max2 / 2
            maxIndex = max2 / 2
            // The 12 gaps share the width left after the chosen circle's diameter and stroke, and
            // this is recomputed only while sizeChanged is set.
            if (sizeChanged) {
                itemSpacing =
                    1f * (measuredWidth - chooseCircleRadius * 2 - strokeWidth) / max2
                invalidate()
            }
        }
    }

    fun updateColorFilter(selected: FilterItem) {
        activity.binding?.imageView?.setColorFilter(selected.createColorFilter(filterCore.currentValue))
    }

    fun switchType(type: ColorType) {
        // 只有日志可输出时才拼接内容
        if (LoggerRegistry.dispatcher.isLoggable()) {
            var message: String? = null
            // The message is built once, by the first loggable dispatcher, and dispatchers before
            // it are passed null.
            for (dispatcher in LoggerRegistry.dispatchers) {
                if (message == null && dispatcher.isLoggable()) {
                    message = "switchType: chooseType: $type"
                }
                dispatcher.log(3, message, null)
            }
        }
        currentType = type
        // The active control gets the theme's main text colour, white in a dark theme and black
        // otherwise. The others get the colour resolved from TextColorPrimaryInverse and half
        // opacity.
        val primary = if (activity.isDarkTheme()) activity.getColor(R.color.white_text) else activity.getColor(R.color.black_text)
        val secondary = B_2.r(R.attr.TextColorPrimaryInverse, activity)

        items.forEach { item ->
            val view = item.view
            val label = item.label
            val icon: ImageView? = item.icon
            if (item.type == type) {
                icon?.let { DrawableTint.tint(icon.drawable, primary) }
                label?.setTextColor(primary)
                view?.alpha = 1f
            } else {
                icon?.let { DrawableTint.tint(icon.drawable, secondary) }
                label?.setTextColor(secondary)
                view?.alpha = 0.5f
            }
        }
        // The slider then shows the newly active type's value and range.
        updateFromFilter(filterCore.selected)
    }

    companion object {
        /**
         * 把档位 offset（-6～6）换算成 0～1 的比例，再交给 InlineUtils.interpolate 计算对应数值。
         */
        @JvmStatic
        fun lerpHue(offset: Int, saturation: Float, hue: Float): Float {
            // Offset -6 gives 0, 0 gives 0.5 and 6 gives 1. Offsets outside -6..6 give fractions
            // outside 0..1.
            val fraction = (offset + 6) * 1f / 12
            return InlineUtils.interpolate(hue, saturation, fraction, saturation)
        }
    }

    val filterConfig: FilterConfig
        get() = filterCore

    /** Shows an adjusted item on the preview. */
    fun updateItem(item: FilterItem) {
        updateColorFilter(item)
    }

    /** Takes over the adjustments of item: the slider shows them and the preview is coloured. */
    fun applyFilter(item: FilterItem) {
        updateFromFilter(item)
        updateColorFilter(item)
    }
}
