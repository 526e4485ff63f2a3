/*
 * Coroutine body that checks once whether the ijk player's native libraries load, and if they do
 * not, switches the player choice to 2. invoke builds a fresh instance through create and runs
 * invokeSuspend on it at once, returning Unit. The check runs only while no play_key preference is
 * stored and the current play key is 1. Writing play_key on failure means later runs skip the
 * check.
 */
package app.activity.handlers;

import app.callbacks.ActionTask;
import app.function.TwoArgFunction;
import app.gallery2.GalleryController;
import app.storage2.AppPrefs;

import analytics.AnalyticsHolder;
import app.log.LogDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import logging.LoggerRegistry;
import kotlinx.coroutines.CoroutineScope;

import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public final class PlayerCheckContinuation extends SuspendLambda implements TwoArgFunction {

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Every argument except the completion is ignored, and arity 2 matches the two-argument
      // invoke.
      return new PlayerCheckContinuation(2, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      PlayerCheckContinuation continuation = (PlayerCheckContinuation) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      com.bumptech.glide.d_2.K(result);

      try {
         SharedPreferences prefs = AppPrefs.prefs;
         // A null prefs object counts as having no play_key, so the check still runs.
         if ((prefs != null ? !prefs.contains("play_key") : true) && GalleryController.Companion.getPlayKey().equals(1)) {
            // Blocks the running thread for two seconds before the library load is tried.
            Thread.sleep(2000L);
            // switch to the exo player when the ijk libraries cannot be loaded
            if (!IjkMediaPlayer.loadLibrariesOnce(IjkMediaPlayer.sLocalLibLoader)) {
               if (LogDispatcher.isEnabled()) {
                  LogDispatcher[] loggers = LoggerRegistry.loggers;
                  int length = loggers.length;
                  String message = null;
                  for (int i = 0; i < length; i++) {
                     LogDispatcher logger = loggers[i];
                     if (message == null) {
                        if (LogDispatcher.isEnabled()) {
                           message = "HomeActivityTT:: init: switch to PLAYER_EXO_PLAY";
                        }
                     }
                     logger.log(3, message, null);
                  }
               }

               ActionTask task = new ActionTask(9, "ijkplay_so_has_error", null);
               LogDispatcher.logDebugLazy(task::invoke);
               FirebaseAnalytics firebase = AnalyticsHolder.analytics;
               if (firebase != null) {
                  firebase.a.f(null, null, "ijkplay_so_has_error", false);
               }
               GalleryController.Companion.setPlayKey(2);
               // Setting the key in the controller and in preferences together keeps the running
               // session and the stored gate in step.
               AppPrefs.putPref(new Integer(2), "play_key");
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      } catch (Error e) {
         e.printStackTrace();
      }

      return Unit.INSTANCE;
   }

   public PlayerCheckContinuation(int arity, Continuation completion) {
      super(arity, completion);
   }
}
