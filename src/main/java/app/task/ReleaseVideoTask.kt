package app.task

import app.function.TwoArgFunction
import com.brisafen.gallery.playcontrol.IjkControlView
import com.common.player.IjkVideoView
import kotlin.coroutines.Continuation

/**
 * Releases the player that the control view drives at the time the task is made, so a page that
 * opens a new video right after asking for the release keeps its new player.
 */
class ReleaseVideoTask(val control: IjkControlView, val completion: Continuation<*>?) : TwoArgFunction {

    private val player = control.mediaPlayer

    override fun invoke(p1: Any?, p2: Any?): Any {
        (player as IjkVideoView?)?.release(true)
        return Unit
    }
}
