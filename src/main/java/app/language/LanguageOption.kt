package app.language

import java.util.Locale

/**
 * One language the user can choose: its name in that language, the string resource naming it in
 * the app's current language, its locale, and whether it is one of India's languages.
 */
class LanguageOption(
    @JvmField val nativeName: String,
    @JvmField val stringResId: Int,
    @JvmField val locale: Locale,
    @JvmField val regional: Boolean
)
