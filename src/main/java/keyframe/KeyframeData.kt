package keyframe

/** One keyframe of an animated value: the value from startProgress until the next keyframe. */
class KeyframeData(val value: Any?, val startProgress: Float)
