/*
 * Builds and tracks the pages of a ViewPager over a list of RecommendItem, with a video page or a
 * picture page per item. instantiateItem inflates the layout, builds a VideoHolder or
 * PictureHolder, adds it to videoHolders or pictureHolders and attaches its view. destroyItem
 * reverses this and releases a video page's player first. setPrimaryItem follows the selected
 * page: it stops the previous video and resets the zoom of the previous and the newly selected
 * picture. Because getItemPosition returns POSITION_NONE, each notifyDataSetChanged, as in
 * callback, makes the pager destroy and rebuild its live pages.
 */
package preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import analytics.AnalyticsHolder
import app.bridge2.TaggedHolder
import cache.DiskCacheStrategy
import app.callbacks.ActionTask
import app.check.Assertions
import app.collage4.LazyDebugMessage
import app.dispatch.TaskDispatcher
import ui.ClickAction
import app.download.DownloadStatus
import logging.LoggerRegistry
import com.google.android.exoplayer2.MediaItem
import app.playback.PlayerBuilder
import app.player.PlayerCore
import app.preview.PreviewResultHandler
import app.recommend.RecommendItem
import app.image.ImageSource
import app.flags.ActivityFlag
import events.EventLogger

import com.android.billingclient.api.k_2
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.google.android.gms.internal.play_billing.a0_2
import com.brisafen.home.ui.recommend.preview.PreviewActivity

class PreviewPagerAdapter(
    val activity: PreviewActivity,
    val listener: PreviewResultHandler,
    private val pageListener: PreviewResultHandler
) : PagerAdapter() {

    /**
     * getCount treats null as 0 pages, but instantiateItem dereferences items with !!, so the list
     * must be set before the pager asks for a page.
     */
    var items: ArrayList<RecommendItem>? = null
    /**
     * setPrimaryItem sets these to the selected page's holder of the matching kind and sets the
     * other kind to null.
     */
    var currentVideoHolder: VideoHolder? = null
    var currentPictureHolder: PictureHolder? = null
    /**
     * These hold the holders of currently attached pages: instantiateItem adds to them and
     * destroyItem removes from them.
     */
    val videoHolders = hashSetOf<VideoHolder>()
    val pictureHolders = hashSetOf<PictureHolder>()
    private val requestOptions = ActivityFlag().diskCacheStrategy(DiskCacheStrategy.b)
    /**
     * These are -1 and null until the first setPrimaryItem, so the first call always gets past its
     * early return.
     */
    private var currentPosition = -1
    private var currentPage: Any? = null
    /**
     * Both are read once at construction; the Glide fallback sizes the picture against them and
     * hides it if either is 0.
     */
    private val screenWidth: Int = c_2.y(activity)
    private val screenHeight: Int = c_2.x(activity)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The page object is the root view, so the holder tags on it tell which kind of page is
        // being removed.
        val view = obj as View
        (view.getTag(R.id.video_holder_id) as? VideoHolder)?.apply {
            // The player is released before the view leaves the container, so a destroyed video
            // page keeps no player.
            release()
            videoHolders.remove(this)
        }
        (view.getTag(R.id.picture_holder_id) as? PictureHolder)?.let { pictureHolders.remove(it) }
        container.removeView(view)
    }

    override fun getCount(): Int = items?.size ?: 0

    /**
     * Every page counts as gone on a data change, so existing pages are never reused for new data.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items!![position]
        return if (item.isVideo) {
            val itemView = LayoutInflater.from(activity).inflate(R.layout.item_video_layout, null)
            val holder = VideoHolder(this, itemView)
            holder.item = item
            val playButton = holder.playButton
            val progressText = holder.progressText
            // The play button doubles as the failure indicator here, shown only for a FAIL
            // download.
            updateLoadState(this, item, holder.progressLayout, playButton, progressText)

            LoggerRegistry.main.debugLazy(LazyDebugMessage(item, position, 1))
            // A new holder has no player yet, so this only runs pausePlay, reporting false to the
            // listener and hiding the cover.
            holder.release()
            val context = itemView.context
            if (context != null) {
                val url = item.resolveSource()
                val builder = PlayerBuilder(context)
                // A builder may become a player only once; this fresh builder passes the check and
                // is then marked built.
                Assertions.checkState(!builder.built)
                builder.built = true
                val player = PlayerCore(builder)
                holder.player = player

                val playerView = holder.playerView
                playerView.setPlayer(player)
                playerView.requestFocus()
                val fullScreen = TaskDispatcher(this, 11)
                playerView.setControllerOnFullScreenModeChangedListener(object : ClickAction {
                    // The orientation is read at click time and its opposite is passed on, so each
                    // tap asks for the other mode.
                    override fun onClick() = fullScreen.onFullScreenModeChanged(!activity.isLandscape())
                })
                LoggerRegistry.main.d("setVideoInfo: filePath: $url")
                val mediaItem = MediaItem.fromUri(url)
                val session = holder.player
                session?.setMediaItem(mediaItem)
                // The listener and media item are set before prepare, so the listener sees the
                // state changes that loading causes; playback is not started here.
                holder.player?.addListener(TaggedHolder(holder, 20))
                holder.player?.prepare()
            }
            holder.pausePlay()
            val isLandscape = activity.isLandscape()
            // In landscape the button shows the portrait icon and the reverse in portrait.
            holder.playerView.findViewById<ImageButton>(R.id.exo_landscape).setImageResource(if (isLandscape) R.drawable.ic_rotate_portrait else R.drawable.ic_rotate_landscape)
            // A size of -1 is MATCH_PARENT in both directions.
            container.addView(itemView, -1, -1)
            videoHolders.add(holder)
            itemView
        } else {
            val itemView = LayoutInflater.from(activity).inflate(R.layout.item_pic_layout, null)
            val holder = PictureHolder(this, itemView)
            holder.item = item
            val retryButton = holder.retryButton
            val progressText = holder.progressText
            updateLoadState(this, item, holder.progressLayout, retryButton, progressText)
            pictureHolders.add(holder)
            LoggerRegistry.main.d("ExoViewTT:: instantiateItem: url=${item.resolveSource()}")
            val mime = item.media?.mimeType
            LoggerRegistry.main.debugLazy(ActionTask(10, mime, item))
            var show = false
            // Only a known non-GIF type uses the region image view; for example "image/jpeg" goes
            // there, while "image/gif" or a null type goes to the Glide path.
            if (mime != null && !(mime.lowercase().contains("gif"))) {
                show = true
            }
            if (show) {
                try {
                    holder.regionImage.visibility = View.VISIBLE
                    holder.touchContainer.visibility = View.GONE
                    val width = c_2.y(activity)
                    val widthRatio = if (item.width != 0) width * 1.0f / item.width else 1.0f
                    val scale = k_2.h(k_2.f(widthRatio, 1.0f), 2.0f)
                    LoggerRegistry.main.d("ExoViewTT:: instantiateItem: scale: $scale")
                    holder.regionImage.setImage(ImageSource.a(item.resolveSource()))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure while setting up the region view falls through to the Glide
                    // path, so the page still shows the picture.
                    show = false
                }
            }
            if (!show) {
                holder.regionImage.visibility = View.GONE
                holder.touchContainer.visibility = View.VISIBLE
                Glide.with(activity).load(item.resolveSource()).apply(requestOptions).into(holder.photo)
                val photo = holder.photo
                if (screenWidth != 0 && screenHeight != 0) {
                    val widthF = screenWidth * 1.0f
                    val heightF = screenHeight * 1.0f
                    val ratio = (widthF * 1.0f) / (heightF * 1.0f)
                    // With a zero item width or height the image is given the screen's own ratio
                    // and fills it.
                    val imageRatio = if (item.width != 0 && item.height != 0) item.width * 1.0f / item.height else ratio
                    var width = screenWidth
                    // For a 1080 by 1920 screen (ratio 0.5625), a 4000 by 3000 image (1.333) keeps
                    // width 1080 and gets height 810; a 1000 by 3000 image (0.333) keeps height
                    // 1920 and gets width 640.
                    val height = if (imageRatio < ratio) {
                        width = (heightF * imageRatio).toInt()
                        screenHeight
                    } else {
                        (widthF / imageRatio).toInt()
                    }
                    photo.visibility = View.VISIBLE
                    // The container gets its own size and the fitted content size as separate
                    // pairs.
                    holder.touchContainer.setContentSize(screenWidth, screenHeight, width, height)
                } else {
                    // Invisible rather than gone, so the photo keeps its place in the layout while
                    // the size is unknown.
                    photo.visibility = View.INVISIBLE
                }
            }
            container.addView(holder.view, -1, -1)
            holder.view
        }
    }

    /**
     * Each page object is its own root view, as returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // The pager calls this repeatedly for the same page, so repeated calls stop no video and
        // reset no zoom.
        if (currentPosition == position && currentPage === obj) return
        currentPosition = position
        currentPage = obj
        currentVideoHolder?.let {
            LoggerRegistry.main.d("ExoViewTT:: $it stop: ")
            val player = it.player
            player?.apply {
                a0_2.s(null, "gallery_click_video_stop")
                AnalyticsHolder.analytics?.logEvent("gallery_click_video_stop", null)
                // Stopping the player keeps an off-screen video from playing on; pausePlay below
                // runs even when the holder has no player.
                stop()
            }
            it.pausePlay()
        }
        currentVideoHolder = null

        val view = obj as View
        val videoTag = view.getTag(R.id.video_holder_id)
        if (videoTag != null) {
            EventLogger.logEvent("gallery_show_video_new", null, LoggerRegistry.main)
            AnalyticsHolder.analytics?.logEvent("gallery_show_video_new", null)
            // A video page only holds the video tag, so currentPictureHolder stays null for it.
            currentVideoHolder = videoTag as VideoHolder
        }

        currentPictureHolder?.let {
            val touchContainer = it.touchContainer
            // The previous picture is laid out again at its container size and unzoomed with
            // rotation 0, so it looks fresh when swiped back to.
            touchContainer.layoutContent(touchContainer.width, touchContainer.height)
            touchContainer.resetScale()
            it.scaleState?.rotation = 0
        }
        currentPictureHolder = null

        val picTag = view.getTag(R.id.picture_holder_id)
        if (picTag != null) {
            EventLogger.logEvent("gallery_show_picture", null, LoggerRegistry.main)
            AnalyticsHolder.analytics?.logEvent("gallery_show_picture", null)
            val holder = picTag as PictureHolder
            val touchContainer = holder.touchContainer
            // The newly selected picture gets the same reset, so it opens unzoomed and unrotated
            // even if it was zoomed as a neighbouring page.
            touchContainer.layoutContent(touchContainer.width, touchContainer.height)
            touchContainer.resetScale()
            holder.scaleState?.rotation = 0
            currentPictureHolder = holder
        }
    }

    companion object {
        @JvmStatic
        fun updateLoadState(adapter: PreviewPagerAdapter, item: RecommendItem?, container: View, stateView: View, text: TextView) {
            val status = item?.downloadState?.status
            // A null item, download state or status hides both views; for example LOADING at 42
            // shows the progress with "42%" and hides stateView, and FAIL hides the progress and
            // shows stateView.
            val shouldShow = status == DownloadStatus.START || status == DownloadStatus.LOADING
            val isFail = status == DownloadStatus.FAIL
            container.visibility = if (shouldShow) View.VISIBLE else View.GONE
            stateView.visibility = if (isFail) View.VISIBLE else View.GONE
            if (shouldShow) {
                // The text is written only while the progress is shown; a missing percent shows
                // "0%".
                val percent = item?.downloadState?.percent ?: 0
                text.text = "$percent%"
            }
        }
    }

    /** Posted from DeferredAction case 17: the pages are drawn again from the items. */
    fun callback() = notifyDataSetChanged()
}
