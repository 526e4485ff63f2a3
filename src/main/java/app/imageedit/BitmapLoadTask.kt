/*
 * Takes the current media's result path and gets a Bitmap from it in two steps through B_2. It
 * then posts a MediaTask with that Bitmap on the UI thread, and returns without posting when the
 * path is missing or the first step yields null.
 */
package app.imageedit

import android.graphics.Bitmap
import app.dispatch.MediaTask
import databinding.EditorBinding
import com.brinelin.image.ImageEditActivity
import com.google.android.gms.internal.play_billing.B_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class BitmapLoadTask(val activity: ImageEditActivity, val page: EditorBinding) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val path = ImageEditActivity.mediaData?.resultAbsolutePath ?: return

    // The Bitmap is held in a Ref so that MediaTask receives the same holder.
    val decoded = Ref.ObjectRef<Bitmap>()
    decoded.element = B_2.q(path) ?: return
    decoded.element = B_2.e(path, decoded.element)
    activity.runOnUiThread(MediaTask(activity, decoded, page, 29))
  }
}
