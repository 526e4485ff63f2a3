/*
 * Plays a video in a FrameLayout that holds one SurfaceView, driving a platform MediaPlayer.
 * setVideoURI opens a player that prepares asynchronously. currentState tracks where the player
 * really is, and targetState tracks what the caller last asked for. Calls made before preparing
 * finishes (start, seekTo, setSpeed) are stored, and the prepared callback applies them. The
 * surface callbacks attach or detach the display, and they open the video when a surface appears
 * with no player. Every callback hands the listeners the PlatformPlayer wrapper of the player that
 * raised it.
 */
package com.common.player

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import app.player.PlayerHandle
import mediacontrol.CountCallback
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Video view of the ijk playback path. The native ijk player is not bundled, so the view plays
 * through the platform MediaPlayer and reports to the ijk listener types.
 */
class IjkVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), PlayerHandle, SurfaceHolder.Callback {

    companion object {
        // fit parent, fill parent, wrap content, match parent, 16:9, 4:3
        @JvmField
        val modeValues = intArrayOf(0, 1, 2, 3, 4, 5)

        /**
         * currentState and targetState take these values; ERROR, IDLE and PREPARING are the states
         * in which the player may not be queried.
         */
        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_PREPARING = 1
        const val STATE_PREPARED = 2
        const val STATE_PLAYING = 3
        const val STATE_PAUSED = 4
        const val STATE_COMPLETED = 5
    }

    /**
     * Wraps the MediaPlayer so the ijk listener interfaces can be handed an IMediaPlayer; each
     * opened player gets its own wrapper.
     */
    private class PlatformPlayer(val player: MediaPlayer) : IMediaPlayer {
        override fun toString(): String = "PlatformPlayer@" + Integer.toHexString(player.hashCode())
    }

    private val surfaceView = SurfaceView(context)
    private var surfaceHolder: SurfaceHolder? = null
    private var uri: Uri? = null
    private var mediaPlayer: MediaPlayer? = null
    private var playerRef: PlatformPlayer? = null
    private var currentState = STATE_IDLE
    private var targetState = STATE_IDLE
    /**
     * Position in ms to seek to once prepared; 0 means no pending seek.
     */
    private var seekWhenPrepared = 0L
    private var bufferPercentage = 0
    /**
     * Kept so that a speed set before preparing is applied in the prepared callback.
     */
    private var speed = 1.0f
    private var mediaController: CountCallback? = null
    private var preparedListener: IMediaPlayer.OnPreparedListener? = null
    private var completionListener: IMediaPlayer.OnCompletionListener? = null
    private var errorListener: IMediaPlayer.OnErrorListener? = null
    private var infoListener: IMediaPlayer.OnInfoListener? = null

    /**
     * These stay false until the first prepare, and release does not reset them.
     */
    var canPause = false
        private set
    var canSeekBackward = false
        private set
    var canSeekForward = false
        private set

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // The SurfaceHolder callbacks are what feed surfaceHolder, so the display can be attached
        // when the surface exists.
        surfaceView.holder.addCallback(this)
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setVideoPath(path: String?) {
        // A null path is ignored, so any current video keeps playing.
        if (path == null) return
        setVideoURI(Uri.parse(path))
    }

    fun setVideoURI(uri: Uri) {
        this.uri = uri
        // Clears any pending seek so that it is not applied to the new video.
        seekWhenPrepared = 0L
        openVideo()
        requestLayout()
        invalidate()
    }

    fun setMediaController(controller: CountCallback?) {
        mediaController = controller
        attachMediaController()
    }

    fun setOnPreparedListener(listener: IMediaPlayer.OnPreparedListener?) {
        preparedListener = listener
    }

    fun setOnCompletionListener(listener: IMediaPlayer.OnCompletionListener?) {
        completionListener = listener
    }

    fun setOnErrorListener(listener: IMediaPlayer.OnErrorListener?) {
        errorListener = listener
    }

    fun setOnInfoListener(listener: IMediaPlayer.OnInfoListener?) {
        infoListener = listener
    }

    private fun attachMediaController() {
        // A controller set before any player exists is attached later, from openVideo and the
        // prepared callback.
        if (mediaPlayer != null) mediaController?.setMediaPlayer(this)
    }

    private fun openVideo() {
        val uri = uri ?: return
        // Passing false keeps targetState, so a start() asked for before opening still plays once
        // prepared.
        release(false)
        val player = MediaPlayer()
        val ref = PlatformPlayer(player)
        mediaPlayer = player
        playerRef = ref
        // Example: seekTo(5000) and start() before preparing leave seekWhenPrepared at 5000 and
        // targetState at PLAYING, so this callback seeks to 5000 and then starts.
        player.setOnPreparedListener {
            currentState = STATE_PREPARED
            canPause = true
            canSeekBackward = true
            canSeekForward = true
            applySpeed()
            preparedListener?.onPrepared(ref)
            if (seekWhenPrepared != 0L) seekTo(seekWhenPrepared)
            if (targetState == STATE_PLAYING) start()
            attachMediaController()
        }
        player.setOnCompletionListener {
            currentState = STATE_COMPLETED
            targetState = STATE_COMPLETED
            completionListener?.onCompletion(ref)
        }
        player.setOnErrorListener { _, what, extra ->
            currentState = STATE_ERROR
            targetState = STATE_ERROR
            errorListener?.onError(ref, what, extra)
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            true
        }
        player.setOnInfoListener { _, what, extra ->
            infoListener?.onInfo(ref, what, extra)
            true
        }
        player.setOnBufferingUpdateListener { _, percent -> bufferPercentage = percent }
        bufferPercentage = 0
        try {
            player.setDataSource(context, uri)
            // The surface may not exist yet; surfaceCreated attaches it later.
            surfaceHolder?.let { player.setDisplay(it) }
            player.setScreenOnWhilePlaying(true)
            player.prepareAsync()
            currentState = STATE_PREPARING
            attachMediaController()
        } catch (e: Exception) {
            currentState = STATE_ERROR
            targetState = STATE_ERROR
            errorListener?.onError(ref, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    private fun applySpeed() {
        val player = mediaPlayer ?: return
        try {
            val wasPlaying = player.isPlaying
            player.playbackParams = player.playbackParams.setSpeed(speed)
            // Setting a non-zero speed can start a paused player, so a player that was not playing
            // is paused again.
            if (!wasPlaying) player.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True only when prepared, playing, paused or completed.
     */
    private fun isInPlaybackState(): Boolean =
        mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE &&
            currentState != STATE_PREPARING

    val isPlaying: Boolean
        get() = isInPlaybackState() && mediaPlayer!!.isPlaying

    fun isVideoPlaying(): Boolean = isPlaying

    fun start() {
        if (isInPlaybackState()) {
            mediaPlayer!!.start()
            currentState = STATE_PLAYING
        }
        // Set even when not ready, so the prepared callback starts playback later.
        targetState = STATE_PLAYING
    }

    fun startVideo() {
        // stopPlayback and release drop the player, so the video is reopened from the kept URI.
        if (mediaPlayer == null && uri != null) openVideo()
        start()
    }

    fun pause() {
        if (isInPlaybackState() && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            currentState = STATE_PAUSED
        }
        // Recorded even if nothing was playing, which cancels a start still waiting for prepare.
        targetState = STATE_PAUSED
    }

    fun stopPlayback() {
        mediaPlayer?.let {
            it.stop()
            it.release()
        }
        mediaPlayer = null
        playerRef = null
        currentState = STATE_IDLE
        targetState = STATE_IDLE
    }

    /**
     * openVideo passes false so that a pending play request survives the reopen; true also forgets
     * that request.
     */
    fun release(clearTargetState: Boolean) {
        mediaPlayer?.let {
            it.reset()
            it.release()
        }
        mediaPlayer = null
        playerRef = null
        currentState = STATE_IDLE
        if (clearTargetState) targetState = STATE_IDLE
    }

    /**
     * -1 until prepared, since duration cannot be asked of the player before then.
     */
    override fun getDuration(): Long =
        if (isInPlaybackState()) mediaPlayer!!.duration.toLong() else -1L

    override fun getCurrentPosition(): Long =
        if (isInPlaybackState()) mediaPlayer!!.currentPosition.toLong() else 0L

    override fun seekTo(positionMs: Long) {
        if (isInPlaybackState()) {
            // toInt keeps only the low 32 bits, so positions past Int.MAX_VALUE ms wrap.
            mediaPlayer!!.seekTo(positionMs.toInt())
            seekWhenPrepared = 0L
        } else {
            // Before prepare the position is held; a pending 0 counts as none, which still starts
            // at the beginning.
            seekWhenPrepared = positionMs
        }
    }

    override fun getBufferPercentage(): Int = if (mediaPlayer != null) bufferPercentage else 0

    override fun setSpeed(speed: Float) {
        this.speed = speed
        // If not yet prepared, the stored speed is applied in the prepared callback.
        if (isInPlaybackState()) applySpeed()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        val player = mediaPlayer
        // With no player, opens the kept URI; openVideo returns at once if none was set.
        if (player != null) player.setDisplay(holder) else openVideo()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        surfaceHolder = holder
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceHolder = null
        // Only the display is detached; the player and its position are kept for the next surface.
        mediaPlayer?.setDisplay(null)
    }
}
