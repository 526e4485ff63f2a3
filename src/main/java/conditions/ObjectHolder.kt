package conditions

/**
 * Holds one value for whoever asks later. Kind 2 holds whether the splash screen stays up: the
 * splash keeps showing while shouldKeepOnScreen answers true.
 */
class ObjectHolder(@JvmField var value: Any?, @JvmField val kind: Int) {

    fun shouldKeepOnScreen(): Boolean = kind == 2 && value == true
}
