package collageholder

/**
 * Told which template was clicked.
 */
fun interface TemplateListener {
    fun invoke(item: Any?)
}
