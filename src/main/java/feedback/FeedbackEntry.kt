package feedback

import com.brisafen.common.BaseApplication

/**
 * One feedback type to choose: content is the key sent with the form, textRes names it on screen.
 */
class FeedbackEntry(val content: String, val textRes: Int) {
    /**
     * The shown name, read from the application's resources in the current language.
     */
    val text: String
        get() = BaseApplication.instance?.getString(textRes) ?: content

    override fun toString(): String = "FeedbackEntry(content='$content')"
}
