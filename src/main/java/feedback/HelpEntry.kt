package feedback

/**
 * One help question: type names it in the events, iconRes and title head it, and the answer is
 * either one text (content) or a list of steps (contents).
 */
class HelpEntry(
    val type: String,
    val iconRes: Int,
    val title: CharSequence,
    val content: CharSequence?,
    val contents: ArrayList<*>?
) {
    val id: String
        get() = type

    override fun toString(): String = "HelpEntry(type='$type', title=$title)"
}
