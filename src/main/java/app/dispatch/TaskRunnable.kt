/*
 * Holds an integer kind and a target object, and on run() executes the branch for that kind after
 * casting target to the type the branch expects, so a mismatched pair fails with a
 * ClassCastException. Most branches forward a single call, while a few do more work: recreating an
 * activity through reflection, a two-executor media scan that then updates MediaPathCache,
 * releasing analytics listeners, building a looping hint animation, releasing GL surfaces and
 * lifecycle dispatch. The emoji branch hands its target to the companion helper, which loads
 * metadata and reports success or failure back under a lock.
 */
package app.dispatch

import playback.ObjectHolder
import playback.AppComponent

import app.connection.DeferredAction
import app.rules.CountDownAction as UnusedScanDoneCallback
import analytics.AnalyticsCollector
import analytics.EventAction
import util.CollectionUtils
import collections.ImmutableSeq
import compat.RecreateCallbacks
import compat.RecreateHelper
import util.HideEntryView
import logging.LogTree
import app.gallery.dialog.GalleryOptionsDialog
import events.CollectorHolder
import executors.SerialExecutor
import fontsupport.FontResult
import app.home2.RecommendSection
import app.media.folder.MultiRoleWrapper as ImageScanner
import jobs.PendingJob
import offline.tracker.OfflineTracker
import loading.LoadCallback
import logging.LoggerRegistry as LogForest
import mediastore.MediaDataManager
import app.rules.CountDownAction as ScanDoneCallback
import metadata.EmojiMetadata
import notify.ListenerSet
import overlay.OverlayController
import pathcache.MediaPathCache
import playerui.PlayerController
import queue.PeriodQueueTracker
import scan.ScanPageLoader
import scan.ScanPages
import scheduling.TaskScheduler
import screens.AnimatorUpdateHandler
import screens.DeferredUpdate
import app.callbacks.MessageSupplier
import screens.StatusBarPaddingTask
import sessions.SessionManager
import source.PeriodId
import stats.FirebaseHolder
import support.MetadataReader
import support.PostedTask
import surface.GlSurfaceHolder
import sync.SyncSession
import toast.ToastHelper
import events.EventLogger
import typefaces.TypefaceFactory
import app.popup.FileActionPopup
import util.FlagSet
import util.FlagsEvent
import util.ListenerHolder
import app.screen.ScreenUtils
import app.media5.SolverSystem as VideoScanner
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Trace
import android.view.Surface
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.activity.ComponentActivity

import com.google.firebase.analytics.FirebaseAnalytics
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.ui.view.AnimProgressBar

import java.io.File
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.util.ArrayList
import java.util.HashMap
import java.util.Vector
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

// Runs one of several deferred actions, selected by [kind], on [target].
class TaskRunnable : Runnable {

    companion object {
        /**
         * Loads emoji metadata on the calling thread and reports the outcome through h.onLoaded or
         * h.onFailed, calling b() afterwards on both paths.
         */
        private fun loadMetadataAsync(emojiCompat: androidx.emoji2.text.n_2) {
            synchronized(emojiCompat.d) {
                // h is checked under the lock on d, and the load is skipped entirely when it is
                // null.
                if (emojiCompat.h == null) return
            }
            try {
                val background: FontResult = emojiCompat.d()
                val resultCode = background.resultCode
                if (resultCode == 2) {
                    synchronized(emojiCompat.d) {}
                }
                // Any result code other than 0 is thrown here and lands in the catch below, so the
                // caller sees it as an onFailed call rather than an exception.
                if (resultCode != 0) {
                    throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                }
                // Two Trace sections nest here; each finally ends the inner section before the
                // outer one, even when building the metadata throws.
                val loadEmojiCompat = try {
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                    val context: Context = emojiCompat.a
                    val buildTypeface: Typeface? =
                        TypefaceFactory.impl.createFromFonts(context, arrayOf(background), 0)
                    val mappedByReading: MappedByteBuffer? = LoadCallback.mapFile(emojiCompat.a, background.uri)
                    // Both the typeface and the memory-mapped font file are required; if either is
                    // missing the load fails.
                    if (mappedByReading == null || buildTypeface == null) {
                        throw RuntimeException("Unable to open file.")
                    }
                    try {
                        Trace.beginSection("EmojiCompat.MetadataRepo.create")
                        EmojiMetadata(buildTypeface, MetadataReader.read(mappedByReading))
                    } finally {
                        Trace.endSection()
                    }
                } finally {
                    Trace.endSection()
                }

                // onLoaded runs under the same lock used by the null check above, and an exception
                // thrown from it is also routed to onFailed by the catch.
                synchronized(emojiCompat.d) {
                    emojiCompat.h?.onLoaded(loadEmojiCompat)
                }
                emojiCompat.b()
            } catch (t: Throwable) {
                synchronized(emojiCompat.d) {
                    emojiCompat.h?.onFailed(t)
                }
                emojiCompat.b()
            }
        }
    }

    /**
     * Selects the branch in run(); values outside 0 to 28 fall to the final else branch.
     */
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

    constructor(target: CollectorHolder, index: Int, first: Long, second: Long) {
        this.kind = 17
        this.target = target
    }
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

     override fun run() {
       when(kind) {
           0 -> {
               (target as HandlerThread).quit()
           }

           // Gives the top bar a top padding equal to the status bar height and zeroes the other
           // three sides.
           1 -> {
               val it = target as StatusBarPaddingTask
               val statusBarHeight = ScreenUtils.getStatusBarHeight(it.activity)
               val p = it.binding.topBar
               p.setPadding(0, statusBarHeight, 0, 0)
           }

           2 -> {
               (target as DeferredUpdate).perform()
           }

           3 -> {
               (target as PendingJob).execute()
           }

           4 -> {
               (target as PlayerController).update()
           }

           // A finishing activity is left alone; otherwise API 28 and above call recreate()
           // directly, and older versions first try the reflective relaunch below.
           5 -> {
               val it = target as Activity
               if (!it.isFinishing) {
                   val i = Build.VERSION.SDK_INT
                   if (i >= 28) {
                       it.recreate()
                   } else {
                       // On API 26 and 27 the reflective path needs relaunchMethod; on other
                       // versions below 28 it only needs one of the two performStop methods.
                       val isApi26or27 = i == 26 || i == 27
                       val isCallActivityOnStopFailMisStop: Method? = RecreateHelper.relaunchMethod
                       val hasCheckMaybeRecreate =
                           RecreateHelper.performStopMethod != null || RecreateHelper.performStopLegacyMethod != null
                       var recreated = false
                       // Relaunch through reflection; any failure falls back to a plain recreate().
                       if ((!isApi26or27 || isCallActivityOnStopFailMisStop != null) && hasCheckMaybeRecreate) {
                           try {
                               // The host and client values are read reflectively from the
                               // activity; if either is null, recreated stays false and plain
                               // recreate() runs.
                               val mHostVal = RecreateHelper.hostField.get(it)
                               val activityClientVal = if (mHostVal != null) RecreateHelper.clientField.get(it) else null
                               if (mHostVal != null && activityClientVal != null) {
                                   val application = it.application
                                   val callbacks = RecreateCallbacks(it)
                                   // The callbacks are registered before the relaunch, and the
                                   // PostedTask posted in the finally block, with kind 3, is
                                   // posted even if the relaunch throws.
                                   application.registerActivityLifecycleCallbacks(callbacks)

                                   val handler: Handler = RecreateHelper.mainHandler
                                   handler.post(PostedTask(2, callbacks, mHostVal))
                                   try {
                                       // Only API 26 and 27 invoke the reflected method with these
                                       // ten fixed arguments; other versions call recreate() while
                                       // the callbacks are registered.
                                       if (isApi26or27) {
                                           isCallActivityOnStopFailMisStop!!.invoke(
                                               activityClientVal,
                                               mHostVal,
                                               null,
                                               null,
                                               0,
                                               false,
                                               null,
                                               null,
                                               false,
                                               false
                                           )
                                       } else {
                                           it.recreate()
                                       }
                                   } finally {
                                       handler.post(PostedTask(3, application, callbacks))
                                   }
                                   recreated = true
                               }
                           } catch (t: Throwable) {
                               // handled by the recreate() below
                           }
                       }
                       // Reached when a field was null or the reflective path threw, so every
                       // non-finishing activity gets a recreate attempt.
                       if (!recreated) {
                           it.recreate()
                       }
                   }
               }
           }

           6 -> {
               OverlayController.update(target as OverlayController)
           }

           7 -> {
               val dialog = target as GalleryOptionsDialog
               ToastHelper.show(dialog.context.getString(2131952461))
               com.bumptech.glide.d_2.F(dialog)
           }

           8 -> {
               (target as DeferredUpdate).perform()
           }

           9 -> {
               (target as RecommendSection).binding.recyclerView.scrollToPosition(0)
           }

           // Wraps the scheduler in a kind-10 CallbackTask and hands it to the scheduler's serial
           // executor instead of running it here.
           10 -> {
               val scheduler = target as TaskScheduler
               val alarmId = CallbackTask(scheduler, 10)
               (scheduler.executor as SerialExecutor).submit(alarmId)
           }

           11 -> {
               val context = target as Application
               // message is built once, on the first tree while logging is enabled, and every tree
               // then logs it at priority 3.
               if (LogTree.isEnabled()) {
                   var message: String? = null
                   for (tree in LogForest.trees) {
                       if (message == null && LogTree.isEnabled()) {
                           message = "MediaDataManagerTT:: startScan: start ==> "
                       }
                       tree.log(3, message, null)
                   }
               }

               // The latch starts at 2 and is shared by the image callback (index 0) and the video
               // callback (index 1), each handed to its own scanner's executor.
               val doneSignal = CountDownLatch(2)
               val threadPool1complete: ImageScanner = MediaDataManager.imageScanner
               val threadPool1 = ScanDoneCallback(doneSignal, 0)
               (threadPool1complete.secondary as ExecutorService).execute(
                   ScanTask(
                       threadPool1complete,
                       context,
                       threadPool1,
                       1
                   )
               )

               val threadPool2complete: VideoScanner = MediaDataManager.videoScanner
               val threadPool2 = ScanDoneCallback(doneSignal, 1)
               (threadPool2complete.executor as ExecutorService).execute(
                   ScanTask(
                       threadPool2complete,
                       context,
                       threadPool2,
                       2
                   )
               )
               // Blocks whichever thread runs this branch until the latch reaches zero; the reset
               // fields and published folders below are only touched after that.
               doneSignal.await()

               MediaDataManager.pendingImageResult = null
               MediaDataManager.pendingVideoResult = null
               MediaDataManager.isScanning = false
               // The scanners' folder maps are read only after await, then combined with folderMap
               // by c_2.K into the list that is published.
               val folders = threadPool1complete.tertiary as HashMap<String, FolderData>
               val videoFolder = threadPool2complete.result as HashMap<String, FolderData>

               val dataModels = com.bumptech.glide.c_2.K(MediaDataManager.folderMap, folders, videoFolder)
               LogTree.debug(MessageSupplier(13))

               MediaDataManager.folderStore.publish(dataModels)

               // After the first scan only the pending sets are applied, under the lock, so the
               // whole media list is not walked again.
               if (MediaPathCache.initialized) {
                    synchronized(MediaPathCache.lock) {
                           // Restored paths are removed from missingPaths before pendingMissing is
                           // added, so a path present in both ends up missing: pendingRestored =
                           // {a}, pendingMissing = {a} leaves a in missingPaths.
                           if (MediaPathCache.pendingRestored.isNotEmpty()) {
                               MediaPathCache.missingPaths.removeAll(MediaPathCache.pendingRestored)
                               MediaPathCache.pendingRestored.clear()
                           }
                           if (MediaPathCache.pendingKnown.isNotEmpty()) {
                               MediaPathCache.knownPaths.addAll(MediaPathCache.pendingKnown)
                               MediaPathCache.pendingKnown.clear()
                           }
                           if (MediaPathCache.pendingMissing.isNotEmpty()) {
                               MediaPathCache.missingPaths.addAll(MediaPathCache.pendingMissing)
                               MediaPathCache.pendingMissing.clear()
                           }
                    }
               } else {
                   // First scan: every non-null media path goes into knownPaths, and a path whose
                   // File does not exist on disk also goes into missingPaths.
                   synchronized(MediaPathCache.lock) {
                       (dataModels as ArrayList<FolderData>).forEach { folder ->
                           val mediaList: Vector<MediaData>? = folder.mediaList
                           (mediaList?.toList() ?: emptyList()).forEach { media ->
                               val path = media.absolutePath
                               // toList() copies each Vector before iterating, and media with a
                               // null absolutePath are skipped.
                               if (path != null) {
                                   MediaPathCache.knownPaths.add(path)
                                   if (!File(path).exists()) {
                                       MediaPathCache.missingPaths.add(path)
                                   }
                               }
                           }
                       }
                   }
                   // dataModels is published a second time only when missingPaths is non-empty
                   // after the walk.
                   if (MediaPathCache.missingPaths.isNotEmpty()) {
                       MediaDataManager.folderStore.publish(dataModels)
                   }
                   // Set after the walk, so later scans take the pending-set branch above.
                   MediaPathCache.initialized = true
               }
           }

           12 -> {
               (target as DeferredAction).invoke()
           }

           13 -> {
                (target as SyncSession).finish(true)
           }

           14 -> {
               (target as SessionManager).stop(false)
           }

           15 -> {
               FileActionPopup.clearAnimationAndDismiss(target as FileActionPopup)
           }

           16 -> {
               (target as AppComponent).initialize()
           }

           17 -> {
               val t = target as CollectorHolder
               val l = t.collector
               val tracker = l.periodQueue as PeriodQueueTracker
               // The event time is built from the last queued period, or from null when the
               // tracker's period sequence is empty.
               val hasPeriods = !(tracker.periods as ImmutableSeq).isEmpty()
               l.sendEvent(
                   l.createEventTime(
                       if (hasPeriods) CollectionUtils.last(tracker.periods as ImmutableSeq) as PeriodId else null
                   ),
                   1006,
                   EventAction(20)
               )
           }

           18 -> {
               (target as OfflineTracker).checkOffline(false)
           }

           // Sends event 1028, then marks every listener holder released and fires the finished
           // event only for holders whose needsFinishedEvent is set.
           19 -> {
               val collector = target as AnalyticsCollector
               collector.sendEvent(collector.currentEventTime(), 1028, EventAction(19))
               val listenerSet = collector.listeners as ListenerSet
               val holders = listenerSet.holders as CopyOnWriteArraySet<ListenerHolder>
               for (holder in holders) {
                   holder.released = true
                   if (holder.needsFinishedEvent) {
                       // The holder's accumulated flags are built here and passed with its
                       // listener to the set's finishedEvent.
                       val flags: FlagSet = holder.flagsBuilder.build()
                       val listener: ObjectHolder = holder.listener
                       (listenerSet.finishedEvent as FlagsEvent).onEvent(listener, flags)
                   }
               }
               // Holders are cleared after the loop; CopyOnWriteArraySet iterates a snapshot, so
               // clearing does not disturb the loop above.
               holders.clear()
               listenerSet.released = true
           }

           20 -> {
               (target as DeferredAction).invoke()
           }

           21 -> {
               val it = target as ScanPageLoader
               val page = it.page
               // Each of the three scan steps logs its own event name to EventLogger and, when
               // analytics is available, to FirebaseAnalytics; any other page logs nothing.
               if (page == ScanPages.firstStep) {
                   EventLogger.logEvent("remove_bg_scan_1_choose_pic", null, LogForest.instance)
                   val analytics: FirebaseAnalytics? = FirebaseHolder.analytics
                   if (analytics != null) {
                       analytics.a.f(null, null, "remove_bg_scan_1_choose_pic", false)
                   }
               } else if (page == ScanPages.secondStep) {
                   EventLogger.logEvent("remove_bg_scan_2_choose_pic", null, LogForest.instance)
                   val analytics: FirebaseAnalytics? = FirebaseHolder.analytics
                   if (analytics != null) {
                       analytics.a.f(null, null, "remove_bg_scan_2_choose_pic", false)
                   }
               } else if (page == ScanPages.thirdStep) {
                   EventLogger.logEvent("remove_bg_scan_3_choose_pic", null, LogForest.instance)
                   val analytics: FirebaseAnalytics? = FirebaseHolder.analytics
                   if (analytics != null) {
                       analytics.a.f(null, null, "remove_bg_scan_3_choose_pic", false)
                   }
               }
               // The page URL is loaded and loaded is set for every page, including ones that
               // matched no step.
               it.webView.loadUrl(page.url)
               it.loaded = true
           }

           22 -> {
               AnimProgressBar.tick(target as AnimProgressBar)
           }

           23 -> {
               val hint = target as HideEntryView
               // The animation starts from the title's current translationX, so a run that
               // restarts it continues from wherever the text currently sits.
               val begin = (hint.titleView as TextView).translationX
               (hint.animator as ValueAnimator?)?.let {
                   if (it.isRunning) it.cancel()
               }
               // A still-running animator was cancelled above before being replaced; the new one
               // moves 50 pixels left over 500 ms and reverses forever, for example 0 to -50 and
               // back.
               hint.animator = ValueAnimator.ofFloat(begin, begin - 50)
               (hint.animator as ValueAnimator).interpolator = DecelerateInterpolator()
               (hint.animator as ValueAnimator).duration = 500L
               (hint.animator as ValueAnimator).addUpdateListener(AnimatorUpdateHandler(hint, 4))
               (hint.animator as ValueAnimator).repeatCount = ValueAnimator.INFINITE
               (hint.animator as ValueAnimator).repeatMode = ValueAnimator.REVERSE
               (hint.animator as ValueAnimator).start()
           }

           24 -> {
               val holder = target as GlSurfaceHolder
               val surface: Surface? = holder.surface
               // Each listener's player is detached from the surface only when a surface exists,
               // before the surface and texture are released.
               if (surface != null) {
                   holder.listeners.forEach { it.player.setVideoSurface(null) }
               }
               val surfaceTexture: SurfaceTexture? = holder.surfaceTexture
               surfaceTexture?.release()
               surface?.release()
               // Both fields are nulled after release, so a later run skips the detach and has
               // nothing left to release.
               holder.surfaceTexture = null
               holder.surface = null
           }

           25 -> {
                (target as ComponentActivity).invalidateMenu()
           }

           26 -> {
               val reporter = target as androidx.activity.j_2
               val t = reporter.b
               // b runs at most once: it is cleared after running, so a repeated post of this task
               // does nothing.
               if (t != null) {
                   t.run()
                   reporter.b = null
               }
           }

           27 -> {
               androidx.activity.k_2.a(target as androidx.activity.k_2)
           }

           28 -> {
               loadMetadataAsync(target as androidx.emoji2.text.n_2)
           }

           else -> {
               // Every kind not matched above is treated as this lifecycle owner.
               val owner = target as androidx.lifecycle.H_2
               val resumed = owner.b
               val registry = owner.f
               // When b is 0, c is set and ON_PAUSE is dispatched to f; c is then checked below,
               // so with a and b both 0 one run dispatches ON_PAUSE followed by ON_STOP.
               if (resumed == 0) {
                   owner.c = true
                   registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
               }
               // ON_STOP requires a to be 0 and c to be set, by this run or an earlier one, and d
               // is set once ON_STOP has been dispatched.
               if (owner.a == 0 && owner.c) {
                   registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
                   owner.d = true
               }
           }

       }
   }
}
