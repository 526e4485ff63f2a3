/*
 * A function object whose kind picks its behaviour. Kind 0 appends the argument MediaData to the
 * target list and returns Unit. Any other kind passes a DatabaseConfiguration to the target's f
 * and returns that result.
 */
package app.trash

import com.brisafen.common.media.data.MediaData
import androidx.room.DatabaseConfiguration
import y0.z_2

class TrashCallback(val target: Any, val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Both casts throw ClassCastException if arg or target does not match the kind.
                val value = arg as MediaData
                val list = target as ArrayList<MediaData>
                list.add(value)
                return Unit
            }
            else -> {
                val config = arg as DatabaseConfiguration
                val db = target as z_2
                return db.f(config)
            }
        }
    }
}
