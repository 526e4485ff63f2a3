/*
 * Routes two kinds of callback for the home header. Kind 0 handles an activity result: it takes
 * the media selection left in FolderCache, clears it, and picks a screen from the result code.
 * Codes 111, 112 and 113 are the ones HomeClickListener sends for collage, edit and
 * remove-background. Any other kind only refreshes the header's login and VIP views.
 */
package app.home

import android.content.Intent
import androidx.activity.result.ActivityResult
import app.db.runner.ScoreMediaUtils
import cache.FolderCache
import collage.CellMediaLoader
import com.google.android.gms.internal.play_billing.B_2
import com.callevex.collage.CollageActivity
import com.callevex.removebg.RemoveBgActivity
import java.util.ArrayList

internal class ActivityResultHandler(
    private val owner: HomeHeader,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val result = p1 as ActivityResult
            when (result.resultCode) {
                111 -> {
                    val mediaList = FolderCache.selectedMedia
                    // Clearing the shared selection before use means a later result with no new
                    // selection reads null instead of this list.
                    FolderCache.selectedMedia = null
                    if (mediaList != null) {
                        // Each selected item is wrapped in its own CellMediaLoader, keeping the
                        // selection's order.
                        val cells = ArrayList<CellMediaLoader?>()
                        for (data in mediaList) {
                            val cell = CellMediaLoader()
                            cell.mediaData = data
                            cells.add(cell)
                        }
                        // The cells go through a static field before the activity starts, so
                        // CollageActivity has to read them from there.
                        CollageActivity.pendingPhotos = cells
                        owner.activity.startActivity(
                            Intent(
                                owner.activity,
                                CollageActivity::class.java
                            )
                        )
                    }
                }

                112 -> {
                    val media = FolderCache.selectedMedia
                    FolderCache.selectedMedia = null
                    // A null or empty selection does nothing, and only the first item is opened.
                    if (!media.isNullOrEmpty()) {
                        ScoreMediaUtils.openMedia(
                            owner.activity,
                            media.first()
                        )
                    }
                }

                113 -> {
                    val media = FolderCache.selectedMedia
                    FolderCache.selectedMedia = null
                    if (!media.isNullOrEmpty()) {
                        B_2.f()
                        RemoveBgActivity.pendingMedia = media.first()
                        owner.activity.startActivity(
                            Intent(
                                owner.activity,
                                RemoveBgActivity::class.java
                            )
                        )
                    }
                }
            }
            Unit
        }

        else -> {
            // Billing status changes end up here through the observer that HomeHeader registers.
            owner.updateLoginViews()
            Unit
        }
    }
}
