/*
 * Imports shared media in two stages carried by the same class. With code 0 it copies each Uri in
 * items into a timestamped file under RuleSettings.ruleTag, turns each copy into MediaData through
 * d_2.t, and keeps the non-null results. It then queues a code-1 instance holding those results
 * and the requested list on the UI thread, stores the results in MediaCache and queues the
 * progress dialog runnable. With code 1 it compares the imported count with the requested count to
 * log and toast a full success, partial success or failure.
 */
package app.activity.handlers;

import android.net.Uri;

import analytics.AnalyticsHolder;
import app.ads3.LogMessageSupplier;
import app.db.runner.ScoreMediaUtils;
import app.rules.MediaCache;
import app.rules.RuleSettings;
import app.log.LogDispatcher;
import events.EventLogger;
import logging.LoggerRegistry;
import toast.ToastHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brisafen.common.media.data.MediaData;
import com.brisafen.home.ui.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class MediaImportRunnable implements Runnable {
   public final int action;
   /**
    * Holds the Uris to import for code 0 and the imported MediaData for code 1.
    */
   public final ArrayList items;
   public final HomeActivity activity;
   /**
    * The requested list, used only for its size in the code-1 stage.
    */
   public final ArrayList requested;

   public MediaImportRunnable(ArrayList items, HomeActivity activity, ArrayList requested, int action) {
      this.action = action;
      this.items = items;
      this.activity = activity;
      this.requested = requested;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0:
         // copy every shared uri into the app folder and collect the resulting media
         ArrayList imported = new ArrayList();
         Iterator iterator = this.items.iterator();
         HomeActivity activity = this.activity;

         while(iterator.hasNext()) {
            Uri uri = (Uri) iterator.next();
            LogDispatcher.logDebugLazy(new LogMessageSupplier(14, activity, uri));

            try {
               InputStream input = activity.getContentResolver().openInputStream(uri);
               String destPath;
               try {
                  // Example: at millis 1234 with extension jpg the copy goes to
                  // <ruleTag>/1234.jpg.
                  destPath = RuleSettings.ruleTag + File.separator + System.currentTimeMillis() + "."
                        + HomeActivity.getFileExtension(activity, uri);
                  FileOutputStream output = new FileOutputStream(new File(destPath));
                  try {
                     // When the resolver returns a null stream, the new file is still created but
                     // stays empty.
                     if (input != null) {
                        ScoreMediaUtils.copyStream(input, output, 8192);
                     }
                  } finally {
                     // The nested finally blocks close the output before the input, on success and
                     // on error.
                     output.close();
                  }
               } finally {
                  if (input != null) {
                     input.close();
                  }
               }

               if (LogDispatcher.isEnabled()) {
                  LogDispatcher[] loggers = LoggerRegistry.loggers;
                  int length = loggers.length;
                  String message = null;
                  // The message is built once, when the first logger is reached, and reused for
                  // the rest.
                  for (int i = 0; i < length; i++) {
                     LogDispatcher logger = loggers[i];
                     if (message == null) {
                        if (LogDispatcher.isEnabled()) {
                           message = "dealShareData: destPath: " + destPath;
                        }
                     }
                     logger.log(3, message, null);
                  }
               }

               MediaData data = com.bumptech.glide.d_2.t(activity, Uri.parse(destPath));
               if (data != null) {
                  imported.add(data);
               }
            } catch (Exception e) {
               e.printStackTrace();
               FirebaseCrashlytics.getInstance().recordException(e);
            }
         }

         // The report runs on the UI thread while this thread goes on to cache entries; both use
         // the same imported list object.
         activity.runOnUiThread(new MediaImportRunnable(imported, activity, this.requested, 1));
         if (imported.size() > 0) {
            MediaCache.insertMediaList(imported);
         }

         // Queued after the report, so the progress dialog call follows it on the UI thread.
         activity.runOnUiThread(new HomeToastRunnable(activity, 0));
         break;
      default:
         ArrayList results = this.items;
         // Example: 3 requested and 0 imported gives share_error, 3 and 3 gives share_success, and
         // 3 and 2 gives share_part_error.
         if (results.isEmpty()) {
            EventLogger.logEvent("share_error", null, LoggerRegistry.root);
            FirebaseAnalytics firebase = AnalyticsHolder.analytics;
            if (firebase != null) {
               firebase.a.f(null, null, "share_error", false);
            }
            ToastHelper.show(this.activity.getResources().getString(2131952468));
         } else if (results.size() != 0 && results.size() == this.requested.size()) {
            EventLogger.logEvent("share_success", null, LoggerRegistry.root);
            FirebaseAnalytics firebase = AnalyticsHolder.analytics;
            if (firebase != null) {
               firebase.a.f(null, null, "share_success", false);
            }
            ToastHelper.show(this.activity.getResources().getString(2131952472));
         } else {
            EventLogger.logEvent("share_part_error", null, LoggerRegistry.root);
            FirebaseAnalytics firebase = AnalyticsHolder.analytics;
            if (firebase != null) {
               firebase.a.f(null, null, "share_part_error", false);
            }
            ToastHelper.show(this.activity.getResources().getString(2131952471));
         }
      }

   }
}
