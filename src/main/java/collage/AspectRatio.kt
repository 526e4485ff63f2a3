package collage

/**
 * A canvas ratio choice. value is width over height, so 0.75 is a 3:4 canvas. The custom entry also
 * keeps the two whole numbers the user typed.
 */
class AspectRatio(val label: String, var value: Float, val iconRes: Int) {
    var isCustom = false
    var customRatio1: Int? = null
    var customRatio2: Int? = null

    /**
     * Each entry has its own icon, so the icon tells the entries apart.
     */
    val id: Int
        get() = iconRes

    /**
     * The custom dialog writes the typed parts as width and height; they are the two custom ratio
     * parts, 0 while unset.
     */
    var width: Int
        get() = customRatio1 ?: 0
        set(value) {
            customRatio1 = value
        }

    var height: Int
        get() = customRatio2 ?: 0
        set(value) {
            customRatio2 = value
        }

    override fun toString(): String {
        return "AspectRatio(label=$label, value=$value, isCustom=$isCustom, customRatio1=$customRatio1, customRatio2=$customRatio2)"
    }
}
