/*
 * Supplies the pages of a ViewPager from a list of media items. Each page is either a video page
 * with a prepared player or an image page, which shows the picture in a scalable view or loads it
 * with Glide into a touch container. Pages are keyed by their root view, and that view carries its
 * controller or image cache as a tag. setPrimaryItem reads that tag to stop the old video, start
 * the new one and reset rotation and scale on the pages leaving and arriving. Video controllers
 * stay in activeVideos until destroyItem releases them, and currentImage is the picture that
 * rotateCurrent turns.
 */
package app.gallery.adapter2

import com.google.android.exoplayer2.MediaItem
import app.playback.PlayerBuilder
import app.player.PlayerCore
import com.google.android.gms.common.internal.Preconditions
import app.work.coroutine.RotationState
import app.flags.ActivityFlag
import app.image.ImageSource
import cache.DiskCacheStrategy
import logging.LoggerRegistry
import analytics.AnalyticsHolder
import events.EventLogger
import app.listener.VideoPlayerListener
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.google.android.gms.internal.play_billing.a0_2
import com.google.firebase.crashlytics.internal.a_2
import com.brisafen.common.media.data.MediaData
import com.brisafen.gallery.GalleryActivity
import com.brisafen.gallery.R
import com.brisafen.gallery.view.DispatchTouchRelativeLayout
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import app.log.LogDispatcher
import app.media.folder2.MediaRenamedEvent
import app.rules.RuleSettings
import app.gallery2.GalleryCallbacks
import app.gallery2.WallpaperAction

class MediaPagerAdapter(activity: GalleryActivity, maxPages: Int, pageListener: GalleryCallbacks, controller: WallpaperAction) : BaseMediaPagerAdapter() {

    /**
     * Stays null until setItems is called, and getCount reports 0 meanwhile, so the pager asks for
     * no pages and the !! in instantiateItem is not reached.
     */
    var items: ArrayList<MediaData>? = null

    @JvmField
    val activity: GalleryActivity
    val maxPages: Int
    val pageListener: GalleryCallbacks
    val controller: WallpaperAction

    /**
     * Starts at -1 so the first setPrimaryItem call, even for position 0, never takes the early
     * return.
     */
    var currentPosition = -1
    /**
     * Compared by identity with the pager's key object, which here is the page's root view.
     */
    private var currentPage: Any? = null
    /**
     * Video whose player setPrimaryItem or pauseCurrentVideo stops or pauses; null when the
     * primary page is not a video.
     */
    var currentVideo: HomePlayerController? = null
    /**
     * Image page whose rotation and scale are reset when another page becomes primary;
     * rotateCurrent acts on it.
     */
    var currentImage: PlayerViewCache? = null

    /**
     * Controllers of every instantiated video page, added in instantiateItem and removed in
     * destroyItem, so pauseVideos and resumeVideos only reach pages still in the container.
     */
    val activeVideos = HashSet<HomePlayerController>()

    /**
     * One options object shared by every Glide image load in instantiateItem.
     */
    val glideOptions: ActivityFlag = ActivityFlag().diskCacheStrategy(DiskCacheStrategy.b) as ActivityFlag
    /**
     * Either dimension being 0 makes instantiateItem hide Glide-loaded images instead of sizing
     * them.
     */
    val screenWidth: Int
    val screenHeight: Int

    init {
        this.activity = activity
        this.maxPages = maxPages
        this.pageListener = pageListener
        this.controller = controller
        screenWidth = c_2.y(activity)
        screenHeight = c_2.x(activity)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Throws if setItems was never called.
        val item = items!![position]
        val view: View
        if (item.isVideo()) {
            view = LayoutInflater.from(activity).inflate(R.layout.home_video_item, null)
            val controller = HomePlayerController(this, view)
            controller.position = position
            controller.releasePlayer()
            val context = view.context
            if (context != null) {
                val path = item.path
                val builder = PlayerBuilder(context)
                // Fails with IllegalStateException if the builder was already built; the flag then
                // stops this builder from being reused.
                Preconditions.checkState(!builder.built)
                builder.built = true
                val player = PlayerCore(builder)
                controller.player = player
                val playerView = controller.playerView
                playerView.setPlayer(player)
                playerView.requestFocus()
                playerView.setControllerOnFullScreenModeChangedListener(a_2(this, 11))
                // The message is built at most once and only when logging is on, then handed to
                // each registered tree.
                if (LogDispatcher.isEnabled()) {
                    var message: String? = null
                    for (tree in LoggerRegistry.trees) {
                        if (message == null && LogDispatcher.isEnabled()) {
                            message = "setVideoInfo: filePath: $path"
                        }
                        tree.log(3, message, null)
                    }
                }
                // Player is assigned just above, so these safe calls run; prepare comes after the
                // media item and listener are set.
                val mediaItem = MediaItem.fromUri(path)
                controller.player?.setMediaItem(mediaItem)
                controller.player?.addListener(VideoPlayerListener(controller, this))
                controller.player?.prepare()
            }
            // The video starts paused; it only plays once setPrimaryItem makes this page primary.
            controller.pausePlay()
            controller.updateFullscreenIcon()
            container.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            activeVideos.add(controller)
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.gallery_layout_pager_item, null)
            val cache = PlayerViewCache().apply {
                this.view = view
                scaleView = view.findViewById(R.id.gallery_extra_rotate_image)
                imageView = view.findViewById(R.id.gallery_extra_rotate_pic)
                touchGroup = view.findViewById(R.id.gallery_extra_rotate_view)
            }
            // setPrimaryItem finds the image cache through this tag, and a page without it is not
            // treated as a picture.
            view.setTag(R.id.gallery_image_holder, cache)
            if (view is DispatchTouchRelativeLayout) {
                view.setOnClickListener {
                    if (currentVideo != null) {
                        currentVideo!!.updateFullscreenIcon()
                    }
                    // Each tap refreshes the current video's fullscreen icon first, then runs the
                    // wallpaper action.
                    controller.invoke()
                }
            }
            if (LogDispatcher.isEnabled()) {
                var message: String? = null
                for (tree in LoggerRegistry.trees) {
                    if (message == null && LogDispatcher.isEnabled()) {
                        message = "instantiateItem: url=${item.path}"
                    }
                    tree.log(3, message, null)
                }
            }
            val type = item.mimeType
            LogDispatcher.logDebugLazy(MediaRenamedEvent(
                type, item, 3
            ))
            // Any known MIME type without "gif" goes to the scalable view, so "image/jpeg" does,
            // while "image/GIF" (lowercased first) and a null type fall through to Glide.
            var isLongImage = false
            if (type != null) {
                val type = type.lowercase()
                if (!type.contains("gif")) {
                    isLongImage = true
                }
            }
            if (isLongImage) {
                try {
                    cache.scaleView.visibility = View.VISIBLE
                    cache.touchGroup.visibility = View.GONE
                    cache.scaleView.setImage(ImageSource.a(item.path))
                } catch (e: Exception) {
                    e.printStackTrace()
                    isLongImage = false
                }
            }
            if (!isLongImage) {
                cache.scaleView.visibility = View.GONE
                cache.touchGroup.visibility = View.VISIBLE
                Glide.with(activity).load(item.path).apply(glideOptions).into(cache.imageView)
                cache.imageView.let { iv ->
                    if (screenWidth == 0 || screenHeight == 0) {
                        iv.visibility = View.INVISIBLE
                        return@let
                    }
                    val sw = screenWidth.toFloat()
                    val sh = screenHeight.toFloat()
                    val screenRatio = sw * 1.0f / sh
                    // Content bounds of the picture's own ratio fitted to the screen; a picture
                    // whose size can't be read takes the screen's ratio.
                    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(item.resultAbsolutePath, bounds)
                    // Only the bounds are read, so no bitmap memory is taken; a file that can't be
                    // decoded leaves outWidth or outHeight at 0 or below and uses screenRatio.
                    val imageRatio = if (bounds.outWidth > 0 && bounds.outHeight > 0) bounds.outWidth * 1.0f / bounds.outHeight else screenRatio
                    val fitWidth: Int
                    val fitHeight: Int
                    // On a 1080x1920 screen (ratio 0.5625), a 1000x3000 image (0.333) fills the
                    // height: 640x1920; a 4000x3000 image (1.333) fills the width: 1080x810.
                    if (imageRatio < screenRatio) {
                        fitWidth = (sh * imageRatio).toInt()
                        fitHeight = screenHeight
                    } else {
                        fitHeight = (sw / imageRatio).toInt()
                        fitWidth = screenWidth
                    }
                    iv.visibility = View.VISIBLE
                    cache.touchGroup.setContentSize(screenWidth, screenHeight, fitWidth, fitHeight)
                }
            }
            container.addView(cache.view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            return cache.view
        }
        return view
    }

    /**
     * The argument must really be an ArrayList or the cast throws; since getItemPosition returns
     * POSITION_NONE, the notify call rebuilds every page.
     */
    override fun setItems(items: List<MediaData>) {
        this.items = items as ArrayList<MediaData>
        notifyDataSetChanged()
    }

    override fun getCount(): Int = if (items == null) 0 else items!!.size

    /**
     * Makes the pager drop and re-instantiate all pages on every data change.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    /**
     * The pager calls this repeatedly for the same page, so the identity check below keeps a
     * playing video from being restarted.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        if (currentPosition == position && currentPage === `object`) return
        currentPosition = position
        currentPage = `object`

        // The previous video is stopped and paused before the new page is looked at, so two videos
        // never play together.
        currentVideo?.let {
            if (LogDispatcher.isEnabled()) {
                var message: String? = null
                for (tree in LoggerRegistry.trees) {
                    if (message == null && LogDispatcher.isEnabled()) {
                        message = "HomeActivityTT:: $it stop: "
                    }
                    tree.log(3, message, null)
                }
            }
            val player = it.player
            if (player != null) {
                a0_2.s(null, "gallery_click_video_stop")
                AnalyticsHolder.firebaseAnalytics?.let { analytics ->
                    analytics.a.f(null, null, "gallery_click_video_stop", false)
                }
                player.stop()
            }
            it.pausePlay()
        }
        // Cleared even when the new page is not a video, so pauseCurrentVideo then does nothing.
        currentVideo = null

        val primaryItem = `object` as View

        val videos = primaryItem.getTag(R.id.video_ctrl_control_layout) as HomePlayerController?
        if (videos != null) {
            EventLogger.trackEvent("gallery_show_video_new", null, LoggerRegistry.root)
            AnalyticsHolder.firebaseAnalytics?.let { analytics ->
                analytics.a.f(null, null, "gallery_show_video_new", false)
            }
            if (RuleSettings.ready) {
                LogDispatcher.logDebugLazy { "play: $videos" }
                videos.updateFullscreenIcon()
                val player = videos.player
                // Prepares and plays only when the player exists and is not already playing, and
                // only once RuleSettings is ready.
                if (player != null && !player.isPlaying()) {
                    player.prepare()
                    if (RuleSettings.ready) {
                        a0_2.s(null, "gallery_click_video_play")
                        AnalyticsHolder.firebaseAnalytics?.let { analytics ->
                            analytics.a.f(null, null, "gallery_click_video_play", false)
                        }
                        player.play()
                    }
                }
            }
            currentVideo = videos
        }

        // The page being left gets layout, scale and all rotations reset, so it shows upright and
        // unzoomed when revisited.
        currentImage?.let { p ->
            p.touchGroup.let { t ->
                t.layoutContent(t.width, t.height)
                t.resetScale()
            }
            p.controls?.rotation = 0
            p.scaleView.setOrientation(0)
            p.touchGroup.rotation = 0f
        }
        currentImage = null
        // The arriving picture gets the same reset before becoming currentImage.
        val pictures = primaryItem
            .getTag(R.id.gallery_image_holder) as PlayerViewCache?
        if (pictures != null) {
            EventLogger.trackEvent("gallery_show_picture", null, LoggerRegistry.root)
            AnalyticsHolder.firebaseAnalytics?.let { analytics ->
                analytics.a.f(null, null, "gallery_show_picture", false)
            }
            pictures.touchGroup.let { t ->
                t.layoutContent(t.width, t.height)
                t.resetScale()
            }
            pictures.controls?.rotation = 0
            pictures.scaleView.setOrientation(0)
            pictures.touchGroup.rotation = 0f
            currentImage = pictures
        }
    }

    /**
     * Releasing the player and dropping it from activeVideos before removal keeps pauseVideos from
     * touching a page no longer in the container.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        val tag = view.getTag(R.id.video_ctrl_control_layout)
        if (tag != null) {
            val textTag = tag as HomePlayerController
            textTag.releasePlayer()
            activeVideos.remove(textTag)
        }
        container.removeView(view)
    }

    /**
     * Only refreshes icons; it does not rebuild players released by pauseVideos.
     */
    override fun resumeVideos() {
        for (video in activeVideos) {
            video.updateFullscreenIcon()
        }
    }

    /**
     * Releases every live page's player, not just the current one.
     */
    override fun pauseVideos() {
        for (video in activeVideos) {
            video.releasePlayer()
        }
    }

    /**
     * currentVideo stays set, so a later setPrimaryItem for another page still stops it.
     */
    override fun pauseCurrentVideo() {
        currentVideo?.let { video ->
            if (LogDispatcher.isEnabled()) {
                var message: String? = null
                for (tree in LoggerRegistry.trees) {
                    if (message == null && LogDispatcher.isEnabled()) {
                        message = "HomeActivityTT:: $video pause: "
                    }
                    tree.log(3, message, null)
                }
            }
            val player = video.player
            if (player != null) {
                a0_2.s(null, "gallery_click_video_pause")
                AnalyticsHolder.firebaseAnalytics?.let { analytics ->
                    analytics.a.f(null, null, "gallery_click_video_pause", false)
                }
                player.pause()
            }
            video.pausePlay()
        }
    }

    /**
     * The rotation state is created on first use; each call applies the next rotation to both the
     * scalable view's orientation and the touch group.
     */
    override fun rotateCurrent() {
        currentImage?.let { p ->
            if (p.controls == null) {
                p.controls = RotationState(13)
            }
            val rotation = p.controls?.nextRotation()
            if (rotation != null) {
                p.scaleView.setOrientation(rotation)
                p.touchGroup.rotation = rotation.toFloat()
            }
        }
    }

    /**
     * Reports 0 when no picture is current or it has never been rotated.
     */
    override fun getCurrentMode(): Int = currentImage?.controls?.rotation ?: 0
}
