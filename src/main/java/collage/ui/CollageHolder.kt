package collage.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.choice.CollageAdapter
import app.collage.CollageCallback
import app.collage2.CollageViewModel
import app.session.SessionStore
import collage.MediaItem
import collage.MediaItemType
import com.callevex.collage.CollageActivity
import function.ItemListener
import logging.LoggerRegistry

/**
 * The background tool of the collage screen: the row of background entries of the view model.
 * The own-picture, colour and gradient entries open their panel over the tools area; every
 * choice goes to onBackgroundPicked, and the picture panel's opacity to onBlurChanged.
 */
class CollageHolder(
    val activity: CollageActivity,
    parentView: ViewGroup,
    val config: CollageViewModel,
    private val coverView: ViewGroup,
    private val onBackgroundPicked: CollageCallback,
    private val onBlurChanged: CollageCallback
) : SessionStore(activity) {

    val view: View = LayoutInflater.from(activity).inflate(R.layout.view_collage_background, parentView, false)

    /**
     * A tap on the pick entry switches picking a colour from the collage on or off.
     */
    val backgroundAdapter = CollageAdapter(activity, ItemListener { item ->
        val media = item as MediaItem
        if (media.type == MediaItemType.SELECT) {
            media.checked = !media.checked
        }
        chooseItem(media)
    })

    var selectedItem: MediaItem? = null

    /**
     * The own-picture panel, made on the first tap of its entry.
     */
    var picsShowFragment: CollagePanel? = null
    var colorPanel: BackgroundPanel? = null

    init {
        val list = view.findViewById<RecyclerView>(R.id.background_list)
        list.adapter = backgroundAdapter
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        backgroundAdapter.setItems(config.ratioList)
    }

    /**
     * The entry becomes the chosen background and is kept in the view model, so the tool and the
     * collage show it again when the screen is rebuilt.
     */
    fun chooseItem(item: MediaItem) {
        LoggerRegistry.debug { "chooseCollageBackground: item: $item" }
        isSaved = false
        selectedItem = item
        backgroundAdapter.select(item)
        when (item.type) {
            MediaItemType.CUSTOM -> showPictures(item)
            MediaItemType.COLORS, MediaItemType.GRADIENT -> showColors(item)
            else -> pick(item)
        }
    }

    private fun pick(item: MediaItem) {
        config.filterState = item
        onBackgroundPicked.invoke(item)
    }

    private fun showPictures(item: MediaItem) {
        val panel = picsShowFragment ?: CollagePanel(
            activity,
            coverView,
            config,
            { isSaved = false },
            { image ->
                item.path = image.path
                pick(item)
            },
            { hideCover() },
            { opacity -> onBlurChanged.invoke(opacity) }
        ).also { picsShowFragment = it }
        showCover(panel.rootView)
    }

    /**
     * Each colour (or gradient drawable) tapped in the panel shows at once; cancel puts back the
     * background chosen before the panel opened.
     */
    private fun showColors(item: MediaItem) {
        val previous = config.filterState
        val previousColor = item.color
        val previousResource = item.resourceId
        val gradient = item.type == MediaItemType.GRADIENT
        var panel: BackgroundPanel? = null
        val picked = {
            panel?.value?.let {
                if (gradient) item.resourceId = it.toInt() else item.color = it.toLong()
                pick(item)
            }
            Unit
        }
        val cancel = { _: Number? ->
            item.color = previousColor
            item.resourceId = previousResource
            if (previous != null) {
                selectedItem = previous
                backgroundAdapter.select(previous)
                pick(previous)
            }
            hideCover()
        }
        panel = if (gradient) {
            BackgroundPanel(activity, coverView, picked, { hideCover() }, cancel, true)
        } else {
            BackgroundPanel(activity, coverView, picked, { hideCover() }, cancel)
        }
        colorPanel = panel
        showCover(panel.root)
    }

    private fun showCover(content: View) {
        coverView.removeAllViews()
        (content.parent as? ViewGroup)?.removeView(content)
        coverView.addView(content)
        coverView.visibility = View.VISIBLE
    }

    private fun hideCover() {
        coverView.removeAllViews()
        coverView.visibility = View.GONE
    }
}
