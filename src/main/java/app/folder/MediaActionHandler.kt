/*
 * Two-argument callbacks whose target and context types depend on kind; each is cast on entry, so
 * a mismatch throws ClassCastException. Kinds 0 and 1 append a (new, original) MediaPair to the
 * context list and return the new media. Kind 2 saves a custom collage ratio and notifies the
 * editor adapter, and kind 3 starts a preview open animation from a view's on-screen bounds. Kind
 * 4 shows the consent form after a successful load, or defers it while the watcher is paused.
 */
package app.folder

import android.graphics.RectF
import android.net.Uri
import android.view.View
import app.collage.adapter.EditorItemAdapter
import collage.AspectRatio
import app.ads2.ConsentManager
import events.EventLogger
import app.function.TwoArgFunction
import app.home.nav.UiEventHandler
import watch.HomeActivityWatcher
import analytics.AnalyticsHolder
import logging.LoggerRegistry as AppLogger
import app.media2.MediaPair
import albumbinding.AlbumRepeatBinding
import app.screen.ScreenUtils
import app.storage2.AppPrefs
import com.bumptech.glide.d_2
import com.brisafen.album.AlbumRepeatActivity
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.ui.activity.HomeActivity
import java.util.ArrayList

/**
 * Two-argument callbacks; [kind] picks the action: 0 and 1 record copied media,
 * 2 applies a custom collage ratio, 3 opens a preview from a view's screen position
 * and 4 handles a subscription load result.
 */
class MediaActionHandler(
    val kind: Int,
    val target: Any,
    val context: Any?,
) : TwoArgFunction {

    /**
     * Shorthand that always builds kind 1, with target as the parent name given to each copy.
     */
    constructor(target: String, context: ArrayList<Any>) : this(1, target, context)

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val mediaData = first as MediaData
                val outputMedia = second as String
                // When d_2.t returns null, nothing is recorded and null is returned. Only a
                // non-null result is paired with the source media.
                return d_2.t((target as HomeMediaPanel).activity, Uri.parse(outputMedia))?.also { created ->
                    (context as ArrayList<Any>).add(MediaPair(created, mediaData))
                }
            }
            1 -> {
                val mediaData = first as MediaData
                val outputMedia = second as String
                // The copy takes the output path as both path and absolute path plus a fresh
                // modify time, while the original stays unchanged as the second item of the pair.
                val copied = mediaData.copy()
                copied.setPath(outputMedia)
                copied.setAbsolutePath(outputMedia)
                copied.setModifyTime(System.currentTimeMillis())
                copied.setParentName(target as String)
                (context as ArrayList<Any>).add(MediaPair(copied, mediaData))
                return copied
            }
            2 -> {
                val number = first as Int
                val number2 = second as Int
                EventLogger.logEvent("collage_ratio_custom_confirm", null, AppLogger.dispatcher)
                AnalyticsHolder.firebaseAnalytics?.logEvent("collage_ratio_custom_confirm", null)
                val ratio = target as AspectRatio
                ratio.width = number
                ratio.height = number2
                AppPrefs.putPref(number, "custom_ratio1_key")
                AppPrefs.putPref(number2, "custom_ratio2_key")
                // Example: 16 and 9 give about 1.778. The division is in Float, so a height of 0
                // gives Infinity, or NaN if both values are 0.
                ratio.value = number * 1.0f / number2
                val panel = context as EditorItemAdapter
                panel.selectRatio(ratio)
                (panel.callback as UiEventHandler).invoke(ratio)
                return Unit
            }
            3 -> {
                val view = first as View
                val data = second as MediaData
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                // Example: a 300 by 400 view at screen position (100, 200) gives the rect (100,
                // 200, 400, 600).
                val rect = RectF(location[0].toFloat(), location[1].toFloat(), (view.width + location[0]).toFloat(), (view.height + location[1]).toFloat())
                val inset = ScreenUtils.topInset(target as AlbumRepeatActivity)
                (context as AlbumRepeatBinding).previewView.startOpenAnim(data.getPath(), rect, inset)
                return Unit
            }
            else -> {
                val loaded = first as Boolean
                val code = second as Int
                if (loaded) {
                    AppLogger.dispatcher.debug { "subscribe: onLoadSuccess" }
                    val activity = target as HomeActivity
                    // A finishing activity gets neither the form nor the deferred flag.
                    if (!activity.isFinishing) {
                        AppLogger.dispatcher.debug { "subscribe: onLoadSuccess.show" }
                        val loader = context as HomeActivityWatcher
                        if (!loader.paused) {
                            ConsentManager.instance?.showConsentForm(activity)
                        } else {
                            // Shown later, once the loader resumes
                            loader.pendingShow = true
                        }
                    }
                } else {
                    AppLogger.dispatcher.debug { "subscribe: onLoadFailure: $code" }
                }
                return Unit
            }
        }
    }
}
