package screens

/**
 * An update of a screen that is posted and done later.
 */
fun interface DeferredUpdate {
    fun perform()
}
