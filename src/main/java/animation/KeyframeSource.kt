package animation

import keyframe.KeyframeData

/**
 * The keyframes of an animated value over a progress range: which one applies at a progress, and
 * whether the value changed since the last one asked for.
 */
interface KeyframeSource {
    fun isEmpty(): Boolean

    fun hasChanged(progress: Float): Boolean

    fun getCurrentKeyframe(): KeyframeData

    fun isCached(progress: Float): Boolean

    fun getMinProgress(): Float

    fun getMaxProgress(): Float
}
