package measurement

/**
 * Who reports a measured ad event: the app's native code, the ad's JavaScript, or nobody.
 */
enum class OwnerKind(val value: String) {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    override fun toString(): String = value
}
