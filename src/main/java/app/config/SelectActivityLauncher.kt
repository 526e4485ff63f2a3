/*
 * Gathers many single-purpose interface implementations in one class, plus static launchers for
 * the folder and album selection screens. The implementations are a ViewModel factory, a playlist
 * parser factory, a Glide lifecycle and request manager factory, a pass-through byte processor, a
 * logging share callback and a type-selected value supplier. Most overrides are stateless
 * one-liners that build or return a fixed object. The launchers put tagged extras on an explicit
 * intent and start it through an ActivityResultLauncher, so results return to whoever registered
 * that launcher.
 */
package app.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher as b_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.f4_2
import com.brisafen.album.AlbumSelectedActivity
import com.brisafen.secret.ui.selected.SecretFolderSelectActivity
import app.extras.DefaultExtras
import app.log.LogDispatcher
import logging.LoggerRegistry
import player.playlist.MasterPlaylist
import player.playlist.MediaPlaylist
import playlist.PlaylistParser
import playlist.PlaylistParserFactory
import processing.ByteProcessor
import share.ShareCallback
import text.WrappedText
import upstream.Parser
import viewmodel.StateViewModel

/**
 * The class is open, and the type value is read only by get().
 */
open class SelectActivityLauncher(@JvmField val type: Int) : ValueSupplier, ShareCallback,
    com.bumptech.glide.manager.Lifecycle, com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory, ByteProcessor,
    androidx.lifecycle.W_2, PlaylistParserFactory {

    /**
     * The class argument is ignored, so every requested ViewModel class gets a new StateViewModel.
     */
    override fun a(c: Class<*>): androidx.lifecycle.ViewModel {
        return StateViewModel()
    }

    override fun createParser(masterPlaylist: MasterPlaylist, previousPlaylist: MediaPlaylist?): Parser {
        return PlaylistParser(masterPlaylist, previousPlaylist)
    }

    /**
     * Listeners get onStart immediately and are not kept. Since removeListener does nothing, they
     * never receive onStop or onDestroy from this lifecycle.
     */
    override fun addListener(listener: com.bumptech.glide.manager.LifecycleListener) {
        listener.onStart()
    }

    override fun removeListener(listener: com.bumptech.glide.manager.LifecycleListener) {}

    override fun build(
        glide: com.bumptech.glide.Glide,
        lifecycle: com.bumptech.glide.manager.Lifecycle,
        treeNode: com.bumptech.glide.manager.RequestManagerTreeNode,
        context: Context
    ): com.bumptech.glide.RequestManager {
        return com.bumptech.glide.RequestManager(glide, lifecycle, treeNode, context)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : androidx.lifecycle.ViewModel> create(c: Class<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T {
        return a(c) as T
    }

    /**
     * Reports all count bytes as handled without reading them.
     */
    override fun process(start: Int, count: Int, bytes: ByteArray?): Int {
        return count
    }

    /**
     * Used when no master playlist is known: parses against MasterPlaylist.EMPTY with no previous
     * playlist.
     */
    override fun createParser(): Parser {
        return PlaylistParser(MasterPlaylist.EMPTY, null)
    }

    fun isWrappedText(sequence: CharSequence?): Boolean {
        return sequence is WrappedText
    }

    /**
     * Logs a fixed text at level 3. The exception itself is not included in the message.
     */
    override fun onFail(e: Exception?) {
        if (LogDispatcher.hasLoggers()) {
            var message: String? = null
            for (logger in LoggerRegistry.loggers) {
                if (message == null && LogDispatcher.hasLoggers()) {
                    message = "ShareViewTT:: onFail: "
                }
                logger.logMessage(3, message, null)
            }
        }
    }

    override fun onSuccess() {
        if (LogDispatcher.hasLoggers()) {
            var message: String? = null
            for (logger in LoggerRegistry.loggers) {
                if (message == null && LogDispatcher.hasLoggers()) {
                    message = "ShareViewTT:: onSuccess: "
                }
                logger.logMessage(3, message, null)
            }
        }
    }

    /**
     * Types 0 and everything else both read from d3_2, but fields S and J respectively, narrowing
     * the Long to Int. toInt keeps only the low 32 bits. Type 1 alone returns a Boolean.
     */
    override fun get(): Any {
        return when (type) {
            0 -> {
                b3_2.b.get()
                (d3_2.S.a() as Long).toInt()
            }
            1 -> {
                d4_2.b.get()
                f4_2.h.a() as Boolean
            }
            else -> {
                b3_2.b.get()
                (d3_2.J.a() as Long).toInt()
            }
        }
    }

    companion object {

        @JvmField
        var instance: SelectActivityLauncher? = null

        @JvmStatic
        fun startFolderSelect(
            resultLauncher: b_2<Intent>,
            activity: Activity,
            resultCode: Int,
            exclude: String?,
            title: String?,
            buttonText: String?,
            showDelete: Boolean,
            hide: Boolean
        ) {
            // The exclude extra is added only when non-null, while title and button text are put
            // even when null.
            val intent = Intent(activity, SecretFolderSelectActivity::class.java)
            intent.putExtra("result_code_tag", resultCode)
            intent.putExtra("title_text_tag", title)
            if (exclude != null) {
                intent.putExtra("exclude_tag", exclude)
            }
            intent.putExtra("btn_text_tag", buttonText)
            intent.putExtra("hide_tag", hide)
            intent.putExtra("show_delete_tag", showDelete)
            resultLauncher.launch(intent)
        }

        /**
         * Shorthand that passes false for both showDelete and hide.
         */
        @JvmStatic
        fun startFolderSelect(
            resultLauncher: b_2<Intent>,
            activity: Activity,
            resultCode: Int,
            exclude: String?,
            title: String?,
            buttonText: String?
        ) {
            startFolderSelect(resultLauncher, activity, resultCode, exclude, title, buttonText, false, false)
        }

        @JvmStatic
        fun startAlbumSelect(
            resultLauncher: b_2<Intent>,
            activity: Activity,
            resultCode: Int,
            isSingle: Boolean,
            showDelete: Boolean,
            chooseType: Int,
            flags: Int
        ) {
            // Bit 0x80 of flags turns on the opening animation
            val needAnim = (flags and 0x80) != 0
            val intent = Intent(activity, AlbumSelectedActivity::class.java)
            intent.putExtra("result_code_tag", resultCode)
            intent.putExtra("choose_type_ag", chooseType)
            intent.putExtra("choose_is_single_tag", isSingle)
            intent.putExtra("need_anim_tag", needAnim)
            // is_take_photo is always true for this screen, whatever the arguments are.
            intent.putExtra("is_take_photo", true)
            intent.putExtra("show_delete_tag", showDelete)
            resultLauncher.launch(intent)
            // overridePendingTransition is called right after launch so it applies to that
            // transition. 0 means no exit animation. For example, flags 0x81 has bit 0x80 set and
            // animates, while 0x01 does not.
            if (needAnim) {
                activity.overridePendingTransition(2130771982, 0)
            }
        }
    }
}
