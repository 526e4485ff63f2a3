package app.language

import app.callbacks.ActivityHost
import app.connection.DeferredAction
import app.function.NoArgFunction
import app.storage2.AppPrefs
import logging.LoggerRegistry
import java.util.Locale

/**
 * Resolves the app's language: the one saved under "locale_language" (as its locale's language
 * tag), else the one matching the system language, else English, the first of the list.
 */
object LanguageResolver {
    /**
     * Built once on first use; the order depends on the country, the entries do not.
     */
    @Suppress("UNCHECKED_CAST")
    val languages: List<LanguageOption> by lazy { ActivityHost(11).invoke() as List<LanguageOption> }

    // Set by the application before its own setup runs.
    @JvmField
    var onLanguageChanged: NoArgFunction? = null

    /**
     * The saved choice, or null when none is saved or it is no longer in the list.
     */
    @JvmStatic
    fun current(): LanguageOption? {
        val saved = AppPrefs.getPref("", "locale_language") as? String
        if (saved.isNullOrEmpty()) {
            return null
        }
        return languages.firstOrNull { it.locale.toLanguageTag() == saved }
    }

    @JvmStatic
    fun getSelectedLanguage(): LanguageOption {
        current()?.let { return it }
        val locale = Locale.getDefault()
        LoggerRegistry.root.debug { DeferredAction(locale, 12).invoke() }
        // Only the language counts here, so any Spanish system locale gives Spanish.
        return languages.firstOrNull { it.locale.language == locale.language } ?: languages[0]
    }
}
