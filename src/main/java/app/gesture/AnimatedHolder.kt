package app.gesture

/**
 * Holds the current value of a running int animation for the view that draws with it.
 */
class AnimatedHolder(@JvmField var animatedValue: Int = 0)
