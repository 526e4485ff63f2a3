/*
 * Saves an edited bitmap off the main thread and reports the result through the save screen's
 * static live data. It first passes the media to the shared callback, then writes the bitmap to
 * the path as PNG or JPEG. After a good write it records the path, logs it and schedules a task
 * for three seconds later. A failed write or any exception posts a failure task to the activity's
 * UI thread.
 */
package app.imageedit;

import app.function.TwoArgFunction;

import app.activity.handlers.HomeActivityCallback;
import app.ads.LogMessage;
import app.log.LogDispatcher;
import app.media.util.MediaUtils;
import app.media3.MediaTransfer;
import app.task3.DeferredTask;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.graphics.Bitmap;

import com.brinelin.image.ImageEditActivity;
import com.brinelin.image.save.EditSaveActivity;
import com.brisafen.common.media.data.MediaData;

import kotlin.Unit;

import logging.LoggerRegistry;

public final class SaveImageCoroutine extends SuspendLambda implements TwoArgFunction {
    public final MediaData mediaData;
    public final boolean usePng;
    public final ImageEditActivity activity;
    public final Bitmap bitmap;
    public final String path;

    public SaveImageCoroutine(MediaData mediaData,
                              boolean usePng,
                              ImageEditActivity activity,
                              Bitmap bitmap,
                              String path,
                              Continuation continuation) {
        super(2, continuation);
        this.mediaData = mediaData;
        this.usePng = usePng;
        this.activity = activity;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance with the same captured values bound to the given continuation.
        // The scope argument is not used.
        return new SaveImageCoroutine(this.mediaData, this.usePng, this.activity, this.bitmap, this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the scope and continuation, creates a new instance and runs its body right away.
        // It always returns Unit.
        SaveImageCoroutine coroutine = (SaveImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str = this.path;
        ImageEditActivity activity = this.activity;

        com.bumptech.glide.d_2.K(obj);

        try {
            HomeActivityCallback callback = ImageEditActivity.sharedData;
            MediaData mediaData = this.mediaData;
            // The callback is a static field and may be unset. When it is null, the save goes on
            // without that notification.
            if (callback != null) {
                callback.invoke(mediaData);
            }
            // usePng true picks PNG and false picks JPEG.
            Bitmap.CompressFormat compressFormat = this.usePng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            // Only a successful write posts the UI-thread task and runs the steps below; a failed
            // write posts the failure task instead.
            if (MediaTransfer.saveBitmap(activity, this.bitmap, str, compressFormat)) {
                activity.runOnUiThread(new com.applovin.impl.sdk.utils.b_2(15, mediaData, activity));
            } else {
                activity.runOnUiThread(new DeferredTask(activity, 2));
                EditSaveActivity.stateLiveData.postValue(2);
                return Unit.INSTANCE;
            }
            // Stored in a static field of the save screen. It is set only after a successful
            // write, so a failed save leaves the previous value.
            EditSaveActivity.imagePath = str;
            LogDispatcher.logDebugLazy(new LogMessage(str, 3));

            // Posted to the main handler with a 3000 ms delay. It runs there whatever later
            // happens to this coroutine.
            MediaUtils.getMainHandler().postDelayed(new DeferredTask(str, 1), 3000L);

            // The outer check means the message string is only built when loggers exist.
            if (LogDispatcher.hasLoggers()) {
                // The message is built once and shared by all dispatchers.
                String msg = null;
                for (LogDispatcher logger : LoggerRegistry.dispatchers) {
                    if (msg == null) {
                        if (LogDispatcher.hasLoggers()) {
                            msg = "saveReplace: mediaData: " + mediaData;
                        }
                    }
                    // If the inner check fails, msg stays null and each dispatcher is called with
                    // a null message at level 3.
                    logger.logMessage(3, msg, null);
                }
            }

            // Reached only when nothing above threw; an exception posts the failure task and state 2
            // instead.
            EditSaveActivity.stateLiveData.postValue(new Integer(1));
        } catch (Exception e2) {
            // Any exception is treated as a failed save, including one from the callback, the UI
            // posts or the logging. It gets the same failure task and state 2 as a failed write.
            e2.printStackTrace();
            activity.runOnUiThread(new DeferredTask(activity, 2));
            EditSaveActivity.stateLiveData.postValue(2);
        }

        // Every path returns Unit, so callers get no result value and must watch the live data.
        return Unit.INSTANCE;
    }
}
