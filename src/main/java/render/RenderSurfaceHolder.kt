package render

import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * The drawing surface of a render view, as a player is attached to it.
 */
interface RenderSurfaceHolder {
    fun bindToMediaPlayer(iMediaPlayer: IjkMediaPlayer?)

    fun getRenderView(): RenderView
}
