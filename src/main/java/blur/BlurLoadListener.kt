package blur

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.callevex.collage.view.BlurImageView

/**
 * Takes a collage background picture as it arrives: it becomes the blur view's source and is
 * blurred at the view's current progress. Glide still shows it in the background image view.
 */
class BlurLoadListener(val view: BlurImageView) : RequestListener<Bitmap> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        e?.printStackTrace()
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        view.sourceBitmap = resource
        view.post { view.applyProgress(view.blurProgress) }
        return false
    }
}
