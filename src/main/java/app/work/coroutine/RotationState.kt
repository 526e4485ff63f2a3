package app.work.coroutine

/**
 * The rotation of a shown picture in degrees. Each step turns it a quarter clockwise: 0, 90, 180,
 * 270 and back to 0. kind 13 is the picture pages' state.
 */
class RotationState(val kind: Int) {
    var rotation: Int = 0

    var value: Int
        get() = rotation
        set(v) {
            rotation = v
        }

    /**
     * Turns a quarter and returns the new rotation.
     */
    fun nextRotation(): Int {
        rotation = (rotation + 90) % 360
        return rotation
    }

    fun rotation(): Int = nextRotation()

    fun currentOrientation(): Int = nextRotation()
}
