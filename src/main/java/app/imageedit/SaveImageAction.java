/*
 * A one-argument callback that takes a Boolean answer. On true it launches the image save
 * coroutine in the global scope on the background dispatcher. The coroutine receives the media,
 * format flag, activity, bitmap and target path captured at construction. On false it only returns
 * Unit.
 */
package app.imageedit;

import app.function.OneArgFunction;

import Oa.CoroutineDispatchers;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.GlobalScope;

import android.graphics.Bitmap;

import com.brinelin.image.ImageEditActivity;
import com.brisafen.common.media.data.MediaData;

import kotlin.Unit;

public final class SaveImageAction implements OneArgFunction {
    public final MediaData mediaData;
    public final boolean usePng;
    public final ImageEditActivity activity;
    public final Bitmap bitmap;
    public final String path;

    public SaveImageAction(MediaData mediaData, boolean usePng, ImageEditActivity activity, Bitmap bitmap, String path) {
        this.mediaData = mediaData;
        this.usePng = usePng;
        this.activity = activity;
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean. Any other type throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        if (((Boolean) obj).booleanValue()) {
            // Each call with true starts a new coroutine, so two true calls start two saves.
            CoroutineLauncher.launch(GlobalScope.INSTANCE, CoroutineDispatchers.background, 0, new SaveImageCoroutine(this.mediaData, this.usePng, this.activity, this.bitmap, this.path, null), 2);
        }
        return Unit.INSTANCE;
    }
}
