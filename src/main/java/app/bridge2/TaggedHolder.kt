package app.bridge2

import android.app.Activity
import android.os.Build
import analytics.AnalyticsHolder
import app.gallery.dialog.MediaListAdapter
import app.gallery.dialog.MediaViewHolder
import app.layout.GalleryNav
import app.selection.SelectionCallbacks
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import events.EventLogger
import home.HomeItemBean
import logging.LoggerRegistry as LogForest
import logging.LogTree
import preview.VideoHolder
import splash.LegacySplash
import splash.ModernSplash
import splash.SplashImpl

/**
 * One object that fills many roles; [kind] tells which role this instance plays
 * and [target] holds the object that role works on: 13 drag selection over a media list adapter,
 * 20 the player listener of a video page, 21 the launch splash of an activity.
 */
class TaggedHolder(val target: Any, var kind: Int) :
    SelectionCallbacks,
    Player.Listener {

    constructor(activity: Activity) : this(
        target = if (Build.VERSION.SDK_INT >= 31) {
            ModernSplash(activity)
        } else {
            LegacySplash(activity)
        },
        kind = 21,
    )

    val impl: SplashImpl
        get() = target as SplashImpl

    override fun isSelected(index: Int): Boolean {
        val adapter = target as MediaListAdapter
        val snapshot = adapter.items
        // A missing list or an index past its end counts as not selected.
        if (snapshot == null || snapshot.size <= index) return false
        val keys = adapter.selectedKeys ?: return false
        return keys.contains((snapshot[index] as HomeItemBean).mediaData)
    }

    override fun isEnabled(index: Int): Boolean {
        val adapter = target as MediaListAdapter
        val items = adapter.items
        if (items == null || items.size <= index) return false
        // A null entry, or one without mediaData, cannot be selected.
        val item = items[index] as HomeItemBean? ?: return false
        return item.mediaData != null
    }

    fun logPlaybackError(error: PlaybackException) {
        // Event name example: error code 2001 gives "gallery_from_recommend_error_2001", the name
        // of origin 8.
        val format = String.format(
            "gallery_from_%s_error_%d",
            *arrayOf<Any?>(GalleryNav.tabName(8), error.errorCode)
        )
        EventLogger.logEvent(format, null, LogForest.root)
        // Analytics is optional; the event still goes to the log when no instance is set.
        AnalyticsHolder.analytics?.logEvent(format, null)
    }

    override fun onPlaybackStateChanged(step: Int) {
        val controller = this.target as VideoHolder
        LogForest.main.d("ExoViewTT:: onPlaybackStateChanged: playbackState: $step")
        // State 4 stops progress updates. State 3 restarts them only while the player is set to
        // play. Other states are only logged.
        if (step == 4) {
            controller.pausePlay()
        } else if (step == 3) {
            val session = controller.player
            if (session != null && session.playWhenReady) {
                controller.startPlay()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (LogTree.isEnabled()) {
            var message: String? = null
            // The message is built once and reused for every tree, at priority 3.
            for (listener in LogForest.trees) {
                if (message == null) {
                    if (LogTree.isEnabled()) {
                        message = "onPlayWhenReadyChanged: playWhenReady: $playWhenReady "
                    }
                }
                listener.log(3, message, null as Throwable?)
            }
        }
        val controller = this.target as VideoHolder
        // While playing, progress updates run and the control view stops intercepting progress.
        // When paused, both are reversed.
        if (playWhenReady) {
            controller.startPlay()
            controller.controlView.setInterceptProgress(false)
        } else {
            controller.pausePlay()
            controller.controlView.setInterceptProgress(true)
        }
    }

    override fun onSelectionChanged(index: Int, isSelected: Boolean) {
        val adapter = target as MediaListAdapter
        val snapshot = adapter.items
        if (snapshot == null || snapshot.size <= index) return
        val item = snapshot[index] as HomeItemBean? ?: return
        // Returns early when the item is already in the requested state, so the set changes and
        // the holder is refreshed only on a real change.
        if (isSelected && adapter.selectedKeys?.contains(item.mediaData) == true) return
        if (!isSelected && adapter.selectedKeys?.contains(item.mediaData) != true) return
        item.mediaData?.let { data ->
            if (isSelected) {
                adapter.selectedKeys?.add(data)
            } else {
                adapter.selectedKeys?.remove(data)
            }
        }
        // Only the first view holder with equal mediaData is refreshed; an offscreen item has none
        // and is skipped.
        val holder = adapter.viewHolders.find { (it as MediaViewHolder).mediaData == item.mediaData } as MediaViewHolder?
        holder?.updateSelection()
    }

    override fun onSelectionReset() {
    }

    companion object {
        /**
         * Volatile so a value written on one thread is seen by readers on other threads.
         */
        @Volatile
        var instance: TaggedHolder? = null
    }
}
