/*
 * Acts as a no-argument callback for the gallery screen, with the branch chosen by kind. Kind 0
 * opens LockActivity, kind 1 returns what a0_2.l gives for the gallery type, and any other kind
 * returns a string with the requested orientation and gallery type.
 */
package app.home.nav

import android.content.Intent
import com.google.android.gms.internal.play_billing.a0_2
import com.brisafen.gallery.GalleryActivity
import com.brisafen.lock.LockActivity

class GalleryActionFunction(val activity: GalleryActivity, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when(kind){
            0 ->{
                val intent = Intent(activity, LockActivity::class.java)
                intent.putExtra("is_from_restart_tag", false)
                activity.startActivity(intent)
            }
            1 ->{
                return a0_2.l(activity.galleryData?.type, "HomeActivityTT:: onResume: fromType: ")
            }
            else ->{
                return "finish: requestedOrientation: ${activity.requestedOrientation}, fromType: ${activity.galleryData?.type}"
            }
        }
        // Only kind 0 reaches here, so starting the lock screen yields Unit instead of a value.
        return Unit
    }

}
