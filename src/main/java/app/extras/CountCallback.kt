package app.extras

/**
 * Extra values handed along when an object is created, keyed by what the creator chooses.
 */
abstract class CountCallback {
    val map: MutableMap<Any, Any?> = LinkedHashMap()
}
