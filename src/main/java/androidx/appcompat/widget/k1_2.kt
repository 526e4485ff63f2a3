package androidx.appcompat.widget

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import app.collage.CollageEditHandler
import cache.FolderCache
import com.callevex.collage.CollageActivity
import databinding.CollageBinding
import app.config.SelectActivityLauncher

/**
 * A helper whose fields each screen fills with its own objects. For the collage screen: a_4 is the
 * activity, b its binding, c the view model, d the task run after a picture is replaced, e the
 * edit panel and g_2 the chosen picture cell.
 */
class k1_2 {
    @JvmField var a_4: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var g_2: Any? = null

    /**
     * How far one move of the edit bar shifts the chosen picture, in view pixels.
     */
    @JvmField var moveStep = 20f

    @JvmField var h: Any? = null

    /**
     * The ads SDK's component graph makes one over seven of its providers, kept in a_4 to h.
     */
    constructor()

    constructor(a_4: Any?, b: Any?, c: Any?, d: Any?, e: Any?, g_2: Any?, h: Any?) {
        this.a_4 = a_4
        this.b = b
        this.c = c
        this.d = d
        this.e = e
        this.g_2 = g_2
        this.h = h
    }

    /**
     * The edit menu shows while a picture of the collage is chosen.
     */
    fun e() {
        val binding = b as CollageBinding
        binding.editMenuContainer.visibility = if (g_2 != null) View.VISIBLE else View.GONE
    }

    /**
     * Opens the album for one picture that replaces the chosen one. The result listener stays in
     * pendingRequests until a picture comes back.
     */
    fun g() {
        val activity = a_4 as CollageActivity
        val chooser = CollageEditHandler(this, 1)
        val listener = object : (Any?) -> Unit {
            override fun invoke(data: Any?) {
                // 990 is both the request code and the success result code of the album picker
                if ((data as ActivityResult).resultCode != 990) return
                val picked = FolderCache.selectedMedia
                FolderCache.selectedMedia = null
                // Taken out after the results have been handed round, as they are handed out by
                // iterating pendingRequests.
                Handler(Looper.getMainLooper()).post { activity.pendingRequests.remove(this) }
                picked?.firstOrNull()?.let { chooser.invoke(it) }
            }
        }
        activity.pendingRequests.add(listener)
        SelectActivityLauncher.startAlbumSelect(activity.permissionLauncher, activity, 990, true, false, 1, 144)
    }
}
