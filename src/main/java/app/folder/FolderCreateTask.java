/*
 * Coroutine body that, when the panel has a keyword, logs a folder-created event and then moves
 * the given media into a folder named by that keyword. On API 30 and later it uses moveToFolder
 * with a per-item handler. Earlier releases go through deleteMedia with the folder's two absolute
 * paths. In both cases the items the handlers gather are then cleared from MediaCache. invoke
 * builds a fresh task and runs its body once, returning Unit.
 */
package app.folder;

import analytics.AnalyticsHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import events.EventLogger;
import logging.LoggerRegistry;
import app.function.TwoArgFunction;
import app.callbacks.EventDispatcher;
import app.media3.MediaTransfer;
import app.rules.MediaCache;
import kotlin.Unit;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brisafen.common.media.data.FolderData;
import com.brisafen.common.media.data.MediaData;

import android.os.Build;

import java.util.ArrayList;

public final class FolderCreateTask extends SuspendLambda implements TwoArgFunction {

    public final HomeMediaPanel model;
    public final ArrayList mediaList;

    public FolderCreateTask(HomeMediaPanel model, ArrayList list, Continuation completion) {
        // The 2 is the lambda's arity, matching invoke's scope and continuation arguments.
        super(2, completion);
        this.model = model;
        this.mediaList = list;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FolderCreateTask(this.model, this.mediaList, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new instance bound to the given continuation runs the body, not this one, as the
        // create contract expects.
        FolderCreateTask task = (FolderCreateTask) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The body runs synchronously here; its result is dropped and Unit is returned.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        com.bumptech.glide.d_2.K(result);
        String keyword = this.model.getKeyword();
        // A null keyword skips logging and the transfer, and the task just returns Unit.
        if (keyword != null) {
            EventLogger.logEvent("folder_create_success", null, LoggerRegistry.INSTANCE);
            FirebaseAnalytics analytics = AnalyticsHolder.analytics;
            if (analytics != null) {
                analytics.a.f(null, null, "folder_create_success", false);
            }
            FolderData folderData = new FolderData(keyword, null);
            // Filled by the transfer handlers, then passed to MediaCache.deleteMediaList once the
            // transfer call has returned.
            ArrayList arrayList = new ArrayList();
            if (Build.VERSION.SDK_INT >= 30) {
                MediaActionHandler copyHandler = new MediaActionHandler(0, this.model, arrayList);
                EventDispatcher progress = new EventDispatcher(16);
                // The lambdas adapt the handler and the progress dispatcher to the transfer API,
                // and each progress value is forwarded to the dispatcher.
                MediaTransfer.moveToFolder(this.model.getActivity(), this.mediaList, folderData, (media, path) -> (MediaData) copyHandler.invoke(media, path), value -> {
                    progress.invoke(value);
                    return Unit.INSTANCE;
                });
            } else {
                // The folder's paths for both flag values are passed to deleteMedia along with a
                // TransferHandler that records into the same list.
                String absolutePath = folderData.getAbsolutePath(false);
                String absolutePath2 = folderData.getAbsolutePath(true);
                EventDispatcher progress = new EventDispatcher(16);
                MediaTransfer.deleteMedia(this.model.getActivity(), this.mediaList, absolutePath, absolutePath2, new TransferHandler(arrayList, folderData, 0), value -> {
                    progress.invoke(value);
                    return Unit.INSTANCE;
                }, null);
            }
            MediaCache.deleteMediaList(arrayList);
        }
        return Unit.INSTANCE;
    }
}
