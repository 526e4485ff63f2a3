package removebg

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.callevex.removebg.RemoveBgActivity
import databinding.RemoveBgBinding
import utils.TabLayoutUtils
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayDeque
import java.util.concurrent.Executors

/**
 * Stand-in for the remote background-removal page that the remove-background screen drives; the
 * page can't be reached here. The picture is cut out on the device instead: the pixels joined to
 * the border whose colour is close to the border's are made transparent. The result is written to
 * the cache and shown the way a downloaded result is; [listener] would get the page's result URL.
 */
class AlbumType(
    val activity: RemoveBgActivity,
    val binding: RemoveBgBinding,
    val listener: (Any?) -> Any?,
) {
    private val executor = Executors.newSingleThreadExecutor()

    fun removeBackground(path: String) {
        executor.execute {
            val finalPath = "${activity.cacheDir.absolutePath}${File.separator}remove_bg_${System.currentTimeMillis()}.png"
            val tempPath = "$finalPath.1"
            val done = TabLayoutUtils(tempPath, finalPath, activity, 5)
            val source = BitmapFactory.decodeFile(path)
            if (source == null) {
                done.invoke(false)
                return@execute
            }
            val result = cutOut(source)
            val saved = runCatching {
                FileOutputStream(tempPath).use { result.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.getOrDefault(false)
            done.invoke(saved)
        }
    }

    fun destroy() {
        executor.shutdownNow()
    }

    private fun cutOut(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        val background = pixels[0]
        val visited = BooleanArray(pixels.size)
        val queue = ArrayDeque<Int>()
        for (x in 0 until width) {
            queue.add(x)
            queue.add((height - 1) * width + x)
        }
        for (y in 0 until height) {
            queue.add(y * width)
            queue.add(y * width + width - 1)
        }
        while (queue.isNotEmpty()) {
            val i = queue.poll()!!
            if (visited[i] || !isNear(pixels[i], background)) continue
            visited[i] = true
            pixels[i] = Color.TRANSPARENT
            val x = i % width
            val y = i / width
            if (x > 0) queue.add(i - 1)
            if (x < width - 1) queue.add(i + 1)
            if (y > 0) queue.add(i - width)
            if (y < height - 1) queue.add(i + width)
        }
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    private fun isNear(color: Int, background: Int): Boolean {
        val dr = Color.red(color) - Color.red(background)
        val dg = Color.green(color) - Color.green(background)
        val db = Color.blue(color) - Color.blue(background)
        return dr * dr + dg * dg + db * db <= 40 * 40 * 3
    }
}
