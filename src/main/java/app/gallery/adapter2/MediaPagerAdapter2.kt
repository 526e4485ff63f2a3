/*
 * Backs a full-screen gallery pager that shows each MediaData either as a video page with its own
 * VideoPlayerController or as a picture page whose views are held in a PlayerViewRefs.
 * instantiateItem builds each page and stores its controller or holder as a view tag.
 * setPrimaryItem reads those tags back to pause the previous video, reset the previous picture's
 * zoom and rotation, and start the new video. rotateCurrent and getCurrentMode act only on the
 * picture holder chosen there. resumeVideos and pauseVideos walk activeVideoHolders, which
 * instantiateItem fills and destroyItem empties, and setItems must run before any page is built.
 */
package app.gallery.adapter2

import analytics.AnalyticsHolder
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.MultiAction
import app.callbacks.ActionTask
import app.collage4.PageEvent
import events.EventLogger
import app.gallery2.GalleryCallbacks
import app.gallery2.WallpaperAction
import app.imagesource.ImageSourceFactory
import logging.LoggerRegistry
import app.media.folder2.MediaRenamedEvent
import app.rules.RuleSettings
import app.video.PreparedListener
import app.work.coroutine.RotationState
import com.common.player.IjkVideoView
import com.brisafen.common.media.data.MediaData
import com.brisafen.common.scaleview.RegionScaleImageView
import com.brisafen.gallery.GalleryActivity
import com.brisafen.gallery.R
import com.brisafen.gallery.view.DispatchTouchRelativeLayout
import frame.view.TouchViewGroup
import java.util.Objects

class MediaPagerAdapter2(
    @JvmField
    val activity: GalleryActivity,
    val thumbnailCallback: GalleryCallbacks?,
    val viewCallback: WallpaperAction?
) : BaseMediaPagerAdapter() {
    /**
     * Assigned only by setItems; instantiateItem dereferences it with !!, so building a page
     * before setItems throws.
     */
    var items: ArrayList<MediaData>? = null
    /**
     * The controller of the page last made primary, if that page is a video; setPrimaryItem pauses
     * it before switching away.
     */
    var currentVideoHolder: VideoPlayerController? = null
    /**
     * The holder of the page last made primary, if that page is a picture; rotation and mode
     * queries read only this holder.
     */
    var currentPictureHolder: PlayerViewRefs? = null
    /**
     * Every video controller whose page currently exists, so that resume and pause reach
     * off-screen neighbours as well.
     */
    val activeVideoHolders = HashSet<VideoPlayerController>()
    /**
     * Applied to each Glide load in instantiateItem's fallback picture path.
     */
    val requestOptions: N1.f_2 = N1.f_2().e(y1.j_2.b)
    /**
     * Together with primaryPage, lets setPrimaryItem skip repeated calls for the same page.
     */
    var primaryPosition = -1
    private var primaryPage: Any? = null
    /**
     * If either screen dimension is zero, instantiateItem leaves the Glide image invisible instead
     * of sizing it.
     */
    val screenWidth = com.bumptech.glide.c_2.y(activity)
    val screenHeight = com.bumptech.glide.c_2.x(activity)

    override fun rotateCurrent() {
        // Does nothing unless the primary page is a picture; the rotation state is created lazily
        // on first use.
        currentPictureHolder?.let { holder ->
            if (holder.controls == null) {
                holder.controls = RotationState(13)
            }
            // The value from rotation() goes to both the region view and the touch group, so
            // whichever of them is visible turns.
            holder.controls?.rotation()?.let { rotation ->
                holder.scaleView.setOrientation(rotation)
                holder.touchGroup.rotation = rotation.toFloat()
            }
        }
    }

    override fun resumeVideos() {
        for (holder in activeVideoHolders) {
            holder.updateFullscreenLayout()
        }
    }

    override fun pauseVideos() {
        for (holder in activeVideoHolders) {
            holder.releaseVideo()
        }
    }

    override fun getCurrentMode(): Int {
        // Falls back to 0 when no picture is primary or it has never been rotated.
        return currentPictureHolder?.controls?.value ?: 0
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any
    ) {
        val mainView = obj as View
        // Only video pages carry a controller under this tag; picture pages skip straight to
        // removal.
        val liveController = mainView.getTag(R.id.video_ctrl_control_layout)
        if (liveController != null) {
            liveController as VideoPlayerController
            liveController.releaseVideo()
            // Removing it here keeps later resumeVideos and pauseVideos calls away from a
            // destroyed page.
            activeVideoHolders.remove(liveController)
        }
        container.removeView(mainView)
    }

    override fun pauseCurrentVideo() {
        val controller = currentVideoHolder ?: return
        if (LoggerRegistry.logger.isLoggable()) {
            var message: String? = null
            for (tree in LoggerRegistry.loggers) {
                // The message string is built only once, on the first tree that reports itself
                // loggable.
                if (message == null && tree.isLoggable()) {
                    message = "IjkVideoViewTT:: $controller pause: "
                }
                tree.log(3, message, null)
            }
        }
        val panel = controller.controlView
        val mp = panel.mediaPlayer
        // The player is paused only when it exists and is playing; the panel is refreshed in every
        // case.
        if (mp != null && (mp as IjkVideoView).isPlaying) {
            mp.pause()
        }
        panel.refreshPlayback(true)
        LoggerRegistry.logger.logLazily(ActionTask(9, "gallery_click_video_pause", null))
        AnalyticsHolder.analytics?.logEvent("gallery_click_video_pause", null)
    }

    override fun setItems(items: List<MediaData>) {
        // The list is kept as given, not copied, so later changes to it reach the pager only
        // through another setItems call.
        this.items = items as ArrayList<MediaData>
        this.notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Returning POSITION_NONE makes the pager destroy and rebuild every page after
     * notifyDataSetChanged, so a changed list never leaves a stale page.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        val path = items!![position]
        if (path.isVideo) {
            val v = LayoutInflater.from(activity).inflate(R.layout.full_gallery_video, null)
            val controller = VideoPlayerController(this, v)
            path.path
            Objects.toString(activity)
            LoggerRegistry.logger.logLazily(PageEvent(path, position, 4))
            // The controller is released before a path is assigned, so the new player starts from
            // a reset state.
            controller.releaseVideo()
            val ctx = v.context
            if (ctx != null) {
                val filePath = path.resultAbsolutePath
                // Each listener gets its own PlayerEventListener instance wrapping the same
                // controller.
                controller.videoView.apply {
                    requestFocus()
                    setVideoPath(filePath)
                    setOnErrorListener(PlayerEventListener(controller))
                    setOnCompletionListener(PlayerEventListener(controller))
                    setOnInfoListener(PlayerEventListener(controller))
                    setOnPreparedListener(PreparedListener(11, controller, this@MediaPagerAdapter2))
                }
                if (LoggerRegistry.logger.isLoggable()) {
                    var message: String? = null
                    for (tree in LoggerRegistry.loggers) {
                        if (message == null && tree.isLoggable()) {
                            message = "IjkVideoViewTT:: setVideoInfo: filePath: $filePath"
                        }
                        tree.log(3, message, null)
                    }
                }
            }
            controller.controlView.refreshPlayback(true)
            controller.updateFullscreenLayout()
            // The page is inflated without a parent and added with MATCH_PARENT (-1) in both
            // directions.
            container.addView(v, -1, -1)
            // Registered only after the page is attached, pairing with the removal in destroyItem.
            activeVideoHolders.add(controller)
            return v
        } else {
            val v = LayoutInflater.from(activity).inflate(R.layout.full_gallery_item, null)
            val holder = PlayerViewRefs().apply {
                view = v
                scaleView = v.findViewById<View>(R.id.scale_image) as RegionScaleImageView
                imageView = v.findViewById<View>(R.id.iamge_view) as ImageView
                touchGroup = v.findViewById<View>(R.id.anim_scale_layout) as TouchViewGroup
            }
            // setPrimaryItem later reads this tag to find the picture holder for the page.
            v.setTag(R.id.pic, holder)
            (v as? DispatchTouchRelativeLayout)?.setOnClickListener {
                // A tap on the page runs MultiAction with this adapter and 8.
                MultiAction(this, 8).invoke()
            }
            if (LoggerRegistry.logger.isLoggable()) {
                var message: String? = null
                for (tree in LoggerRegistry.loggers) {
                    if (message == null && tree.isLoggable()) {
                        message = "IjkVideoViewTT:: instantiateItem: url=${path.path}"
                    }
                    tree.log(3, message, null)
                }
            }
            val mime = path.mimeType
            LoggerRegistry.logger.logLazily(MediaRenamedEvent(mime, path, 2))
            // GIFs and items without a MIME type are loaded through Glide; other images use the region-decoding view
            var canScroll = false
            // Only images with a non-null MIME type that is not GIF take the region-decoding path;
            // for example image/jpeg does, while image/gif and a null type go to Glide.
            if (mime != null && !mime.lowercase().contains("gif")) {
                canScroll = true
            }
            if (canScroll) {
                try {
                    holder.scaleView.visibility = View.VISIBLE
                    holder.touchGroup.visibility = View.GONE
                    holder.scaleView.setImage(ImageSourceFactory.fromPath(path.path))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the region view fails to accept the source, the page falls back to the
                    // Glide path below.
                    canScroll = false
                }
            }
            if (!canScroll) {
                holder.scaleView.visibility = View.GONE
                holder.touchGroup.visibility = View.VISIBLE
                com.bumptech.glide.Glide.with(activity).load(path.path)
                    .apply(this.requestOptions).into(holder.imageView)
                val imgView = holder.imageView
                val w = screenWidth
                val h = screenHeight
                if (w != 0 && h != 0) {
                    val bmpWidth: Int
                    val bmpHeight: Int
                    // inJustDecodeBounds reads only the file's width and height into bounds,
                    // without allocating pixels.
                    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(path.resultAbsolutePath, bounds)
                    // The picture's own ratio; one whose size can't be read takes the screen's.
                    val r = if (bounds.outWidth > 0 && bounds.outHeight > 0) bounds.outWidth.toFloat() / bounds.outHeight else w.toFloat() / h.toFloat()
                    // Fits the picture inside the screen while keeping its ratio. On a 1080x1920
                    // screen (ratio 0.5625), a 4000x3000 picture (r 1.333) fills the width, giving
                    // 1080x810. A 1000x3000 picture (r 0.333) fills the height, giving 640x1920.
                    if (r < 1.0f * w / h) {
                        bmpWidth = (h.toFloat() * r).toInt()
                        bmpHeight = h
                    } else {
                        bmpWidth = w
                        bmpHeight = (w.toFloat() / r).toInt()
                    }
                    imgView.visibility = View.VISIBLE
                    holder.touchGroup.setContentSize(w, h, bmpWidth, bmpHeight)
                } else {
                    // The Glide load above still runs, but the view stays invisible because the
                    // content size cannot be computed.
                    imgView.visibility = View.INVISIBLE
                }
            }
            container.addView(holder.view, -1, -1)
            return holder.view!!
        }
    }

    override fun isViewFromObject(
        view: View,
        o: Any
    ): Boolean = view === o

    override fun setPrimaryItem(
        container: ViewGroup,
        position: Int,
        obj: Any
    ) {
        super.setPrimaryItem(container, position, obj)
        // The pager calls this on every layout pass, so an unchanged page returns early and does
        // not pause or restart anything.
        if (primaryPosition == position && primaryPage === obj) {
            return
        }
        primaryPosition = position
        primaryPage = obj
        // Pauses the outgoing video and logs a stop event before any new page is considered.
        currentVideoHolder?.let { cvh ->
            if (LoggerRegistry.logger.isLoggable()) {
                var message: String? = null
                for (tree in LoggerRegistry.loggers) {
                    if (message == null && tree.isLoggable()) {
                        message = "IjkVideoViewTT:: stop:  $cvh"
                    }
                    tree.log(3, message, null)
                }
            }
            val panel = cvh.controlView
            val mp = panel.mediaPlayer
            if (mp != null && (mp as IjkVideoView).isPlaying) {
                mp.pause()
            }
            panel.refreshPlayback(true)
            LoggerRegistry.logger.logLazily(ActionTask(9, "gallery_click_video_stop", null))
            AnalyticsHolder.analytics?.logEvent("gallery_click_video_stop", null)
        }
        currentVideoHolder = null
        var childView = obj as View
        val controllerCount = 2131363304
        val videoCtrlTag = controllerCount
        // A non-null tag under this key marks a video page, and the view's controller is read from
        // it.
        val videoRendererTag = childView.getTag(videoCtrlTag)
        if (videoRendererTag != null) {
            EventLogger.logEvent("gallery_show_video_new", null, LoggerRegistry.logger)
            AnalyticsHolder.analytics?.logEvent("gallery_show_video_new", null)
            videoRendererTag as VideoPlayerController
            // Playback starts automatically only when RuleSettings.ready is set; otherwise the
            // controller is still recorded as current.
            if (RuleSettings.ready) {
                videoRendererTag.playVideo()
            }
            currentVideoHolder = videoRendererTag
        }
        // Resets the outgoing picture's zoom, rotation state and orientation, so returning to it
        // shows it upright and unscaled.
        currentPictureHolder?.let { holder ->
            holder.touchGroup.layoutContent(holder.touchGroup.width, holder.touchGroup.height)
            holder.touchGroup.resetScale()
            holder.controls?.also { it.value = 0 }
            holder.scaleView.setOrientation(0)
            holder.touchGroup.rotation = 0f
        }
        currentPictureHolder = null
        childView = obj
        val tmpTag = 2131362247
        // A non-null tag under this key marks a picture page, and its holder becomes the current
        // one.
        val photoHolderTag = childView.getTag(tmpTag)
        if (photoHolderTag != null) {
            EventLogger.logEvent("gallery_show_picture", null, LoggerRegistry.logger)
            AnalyticsHolder.analytics?.logEvent("gallery_show_picture", null)
            photoHolderTag as PlayerViewRefs
                // The incoming picture gets the same reset, so its first rotation starts from
                // zero.
                photoHolderTag.touchGroup.layoutContent(photoHolderTag.touchGroup.width, photoHolderTag.touchGroup.height)
                photoHolderTag.touchGroup.resetScale()
                photoHolderTag.controls?.also { it.value = 0 }
                photoHolderTag.scaleView.setOrientation(0)
                photoHolderTag.touchGroup.rotation = 0f
            currentPictureHolder = photoHolderTag
        }
    }
}
