package com.brisafen.common.wallpaper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import androidx.core.content.ContextCompat

/**
 * Live wallpaper that loops the video whose path the app wrote to the private file
 * "video_live_wallpaper_file_path". A broadcast from the app itself with the package name as action
 * and the path under "video_path_key" switches to a new video.
 */
class WallpaperVideoService : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        private var player: MediaPlayer? = null
        private var holder: SurfaceHolder? = null

        private val pathReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val path = intent.getStringExtra("video_path_key") ?: return
                holder?.let { play(it, path) }
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            val filter = IntentFilter(packageName)
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(pathReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                ContextCompat.registerReceiver(this@WallpaperVideoService, pathReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
        }

        override fun onSurfaceCreated(surfaceHolder: SurfaceHolder) {
            super.onSurfaceCreated(surfaceHolder)
            holder = surfaceHolder
            // No saved path leaves the surface empty.
            val path = runCatching {
                openFileInput("video_live_wallpaper_file_path").use { it.bufferedReader(Charsets.UTF_8).readText() }
            }.getOrNull() ?: return
            play(surfaceHolder, path)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            val current = player ?: return
            if (visible) current.start() else current.pause()
        }

        override fun onSurfaceDestroyed(surfaceHolder: SurfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder)
            holder = null
            release()
        }

        override fun onDestroy() {
            super.onDestroy()
            unregisterReceiver(pathReceiver)
            release()
        }

        private fun play(surfaceHolder: SurfaceHolder, path: String) {
            release()
            // A path that cannot be played leaves the surface empty.
            player = runCatching {
                MediaPlayer().apply {
                    setSurface(surfaceHolder.surface)
                    // The path may be a file path or the media store's content uri.
                    setDataSource(this@WallpaperVideoService, Uri.parse(path))
                    isLooping = true
                    setVolume(0f, 0f)
                    prepare()
                    start()
                }
            }.getOrNull()
        }

        private fun release() {
            player?.release()
            player = null
        }
    }
}
