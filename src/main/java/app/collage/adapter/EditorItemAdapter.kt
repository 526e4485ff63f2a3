/*
 * One list adapter serves three screens, chosen by the constructor and stored in viewType: 0 shows
 * aspect ratios, 1 shows picked images plus an option row, and 2 shows filter thumbnails for the
 * image editor. The loosely typed fields data, selected and callback hold a different thing in
 * each mode. Every method casts them according to viewType, so each mode must only be fed items of
 * its own kind. Holders stay in boundHolders while on screen, which lets selectRatio,
 * setSelectedItem and applyStyle restyle visible rows in place instead of rebinding the list.
 */
package app.collage.adapter

import android.graphics.Bitmap
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.choice.ItemDiffCallback
import app.click.ClickHandler
import app.function.OneArgFunction
import app.gallery.state.FilterItem
import app.gallery.state.FilterItemHolder
import app.home.nav.UiEventHandler
import com.bumptech.glide.load.engine.DiskCacheStrategy
import collage.AspectRatio
import collage.ui.ImageBean
import collage.ui.ImageSelectCallback
import collage.ui.ImageViewHolder
import collage.ui.OptionHolder
import com.bumptech.glide.Glide
import com.brinelin.image.ImageEditActivity
import com.google.android.gms.internal.play_billing.B_2
import com.callevex.collage.CollageActivity
import logging.LoggerRegistry
import com.bumptech.glide.request.RequestOptions as ActivityFlag

class EditorItemAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {

    /**
     * Fixed for the adapter's lifetime as 0, 1 or 2 by the constructor used; each callback below
     * switches on it.
     */
    val viewType: Int
    val activity: BaseActivity
    /**
     * Holders currently in use, added on attach (on bind in mode 2) and removed on recycle, so the
     * selection helpers touch only live rows.
     */
    val boundHolders = hashSetOf<RecyclerView.ViewHolder>()
    /**
     * Mode 0 keeps the chosen AspectRatio here, mode 1 the Glide RequestOptions for every
     * thumbnail, and mode 2 the chosen FilterItem; selected holds the chosen ImageBean in mode 1
     * and the source Bitmap for filter previews in mode 2.
     */
    var data: Any?
    var selected: Any?
    val callback: Any

    constructor(activity: CollageActivity, callback: (Any?) -> Any?) : super(
        ItemDiffCallback(5)
    ) {
        this.viewType = 0
        this.activity = activity
        this.selected = null
        this.data = null
        this.callback = callback
    }

    constructor(activity: BaseActivity, callback: ImageSelectCallback) : super(
        ItemDiffCallback(8)
    ) {
        this.viewType = 1
        this.activity = activity
        this.selected = null
        this.callback = callback
        // Thumbnails cache their decoded, resized resource on disk, so scrolling back does not
        // decode the full file again.
        val defaultRequest = ActivityFlag().diskCacheStrategy(DiskCacheStrategy.RESOURCE) as ActivityFlag
        this.data = defaultRequest
    }

    constructor(activity: ImageEditActivity, callback: (Any?) -> Any?) : super(
        ItemDiffCallback(13)
    ) {
        this.viewType = 2
        this.activity = activity
        this.selected = null
        this.data = null
        this.callback = callback
    }

    /**
     * 更新数据状态并刷新已绑定的Item。
     */
    fun applyStyle(n: FilterItem?) {
        // Stores the new filter choice, then reruns bindState on each visible holder; rows bound
        // later run it in onBindViewHolder.
        data = n
        for (h in boundHolders) {
            (h as FilterItemHolder).bindState()
        }
    }

    fun setSelectedItem(item: ImageBean?) {
        val currentSelectedItem = selected as ImageBean?
        if (currentSelectedItem?.position != item?.position) {
            selected = item
            for (boundHolder in boundHolders) {
                boundHolder as ImageViewHolder
                val index = if (boundHolder.callback.selected as ImageBean? == boundHolder.image) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                boundHolder.selectionRing.visibility = index
            }
        }

    }

    /**
     * A tap on an image row: a picture becomes the choice, and the callback is told of the row
     * either way (the picker row opens the album).
     */
    fun onImageSelected(position: Int) {
        // Positions outside the current list, including -1, return before getItem could throw.
        if (position < 0 || position >= itemCount) return
        val item = getItem(position) as ImageBean
        if (item.type != 1) {
            setSelectedItem(item)
        }
        (callback as (Any?) -> Any?).invoke(item)
    }

    fun selectRatio(ratio: AspectRatio?) {
        // Does nothing when the ratio is unchanged; otherwise every visible ratio row recomputes
        // its opacity against the new choice.
        if (data as AspectRatio? != ratio) {
            data = ratio
            for (boundHolder in boundHolders) {
                (boundHolder as AlphaItemViewHolder).updateAlpha()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only mode 1 splits rows by type: the ImageBean's type becomes the view type, and 1 means
        // the option row in onCreateViewHolder. The other modes use a single type.
        return when (viewType) {
            1 -> (getItem(position) as ImageBean).type
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val itemView: View = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_alpha, parent, false)
                val alphaItemViewHolder = AlphaItemViewHolder(this, itemView)
                return alphaItemViewHolder
            }

            1 -> {
                LoggerRegistry.logMessage(3) {
                    "onCreateViewHolder: viewType: $itemViewType"
                }
                if (itemViewType == 1) {
                    // Option item
                    val view =
                        LayoutInflater.from(parent.context).inflate(R.layout.option_camera, parent, false)
                    val optionHolder = OptionHolder(view)
                    B_2.K(view, 0L, ClickHandler(15, optionHolder, this))
                    return optionHolder

                } else {
                    // Image item
                    val view =
                        LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
                    return ImageViewHolder(this, view)
                }
            }

            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_filter_effects, parent, false)
                val filterHolder = FilterItemHolder(this, view)
                return filterHolder
            }
        }
    }

    /**
     * Dropping recycled holders keeps boundHolders from restyling views that no longer show a row;
     * mode 1 option rows were never added, hence the type check.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            0 -> {
                val ratioHolder = holder as AlphaItemViewHolder
                boundHolders.remove(ratioHolder)
            }

            1 -> {
                if (holder is ImageViewHolder) {
                    boundHolders.remove(holder)
                }
            }

            else -> {
                val filterHolder = holder as FilterItemHolder
                boundHolders.remove(filterHolder)
            }
        }
    }

    /**
     * Mode 2 has no branch here because filter holders join boundHolders in onBindViewHolder.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            0 -> {
                val ratioHolder = holder as AlphaItemViewHolder
                boundHolders.add(ratioHolder)
            }

            1 -> {
                if (holder is ImageViewHolder) {
                    boundHolders.add(holder)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val ratioHolder = holder as AlphaItemViewHolder
                val ratio = getItem(position) as AspectRatio
                ratioHolder.item = ratio

                // marginEnd is written for every position because a recycled holder that last
                // showed the final item would otherwise keep the end margin in mid-list.
                ratioHolder.itemView.layoutParams = ratioHolder.itemView.layoutParams.apply {
                    if (this is ViewGroup.MarginLayoutParams) {
                        marginEnd = if (position == ratioHolder.adapter.itemCount - 1) {
                            // 最后一项，添加末尾边距
                            val margin = (ratioHolder.adapter.activity as CollageActivity).resources
                                .getDimension(R.dimen.collage_ratio_item_margin_end).toInt()
                            margin
                        } else {
                            // 其他项，移除末尾边距
                            0
                        }
                    }
                }

                ratioHolder.iconView.setImageResource(ratio.iconRes)
                val text = ratio.label
                ratioHolder.labelView.text = text
                // Opacity is also set at bind time, since a recycled row may still carry the alpha
                // of a different ratio.
                ratioHolder.updateAlpha()
            }

            1 -> {
                if (holder is ImageViewHolder) {
                    val imageHolder = holder
                    val image = getItem(position) as ImageBean
                    imageHolder.image = image
                    // The holder's callback supplies the activity, request options and current
                    // selection used below.
                    val adapter = imageHolder.callback
                    val request = Glide
                        .with(adapter.activity)
                        .load(image.path)
                        .apply(adapter.data as ActivityFlag)
                    request.into(imageHolder.thumbnail)

                    val index = if ((adapter.selected as ImageBean?) == imageHolder.image) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    imageHolder.selectionRing.visibility = index
                } else if (holder is OptionHolder) {
                    val optionHolder = holder
                    val image = getItem(position) as ImageBean
                    optionHolder.item = image
                }
            }

            else -> {
                val filterHolder = holder as FilterItemHolder
                // Filter holders are registered here rather than on attach, so applyStyle reaches
                // every row bound and not yet recycled.
                boundHolders.add(filterHolder)
                val item = getItem(position) as FilterItem
                filterHolder.item = item

                // ImageEditActivity 专用逻辑
                if (position == itemCount - 1) {
                    // 最后一项，添加末尾边距
                    filterHolder.itemView.layoutParams = filterHolder.itemView.layoutParams.apply {
                        if (this is ViewGroup.MarginLayoutParams) {
                            marginEnd = (activity as ImageEditActivity).resources
                                .getDimension(R.dimen.imgedit_filter_item_margin_end).toInt()
                        }
                    }
                } else {
                    // 其他项，移除末尾边距
                    filterHolder.itemView.layoutParams = filterHolder.itemView.layoutParams.apply {
                        if (this is ViewGroup.MarginLayoutParams) {
                            marginEnd = 0
                        }
                    }
                }
                // Every filter row previews the same source bitmap held in selected; a null bitmap
                // clears the thumbnail.
                val bitmap = selected as Bitmap?
                val thumbnail = filterHolder.thumbnail
                thumbnail.setImageBitmap(bitmap)
                // Intensity -1 gives a fraction of 0, 0 gives 0.5 and 1 gives 1; values outside
                // -1..1 push past the identity or the target.
                val fraction = (item.intensity + 1.0f) / 2
                val matrix = item.colorMatrix
                // The item's matrix is reused across binds, so it is reset to the identity first;
                // without the reset each rebind would blend from the last result and drift
                // further.
                matrix.reset()
                val array = item.targetMatrix.array
                val array1 = matrix.array
                val length = array.size
                // Each of the 20 entries moves from identity toward the target. For example, with
                // fraction 0.5, an identity entry of 1 and a target of 0.4 gives 0.7, and a 0 with
                // target 0.2 gives 0.1.
                for (i3 in 0..<length) {
                    val target = array[i3]
                    val current = array1[i3]
                    // 在当前值与目标值之间按强度插值
                    array1[i3] = (current + (fraction * (target - current)))
                }
                thumbnail.colorFilter = ColorMatrixColorFilter(matrix)
                val value = item.displayValue
                val label = filterHolder.title
                val textId = item.labelRes
                // A displayValue of -1 marks a label without a number; any other value fills the
                // placeholder in the label's format string.
                if (value != -1) {
                    val string = label.context.resources.getString(textId)
                    label.text = String.format(string, value)
                } else {
                    label.setText(textId)
                }
                filterHolder.bindState()
            }
        }
    }

    /**
     * The size dialog of the custom ratio, kept so a second tap closes the first one.
     */
    var customTemplateDialog: Any? = null
}
