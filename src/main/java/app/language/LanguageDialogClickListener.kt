package app.language

import android.view.View
import app.callbacks.SecuritySettingsDialog
import app.storage2.AppPrefs

/**
 * The buttons of the language sheet: 0 cancels, 1 keeps the marked language. A new language is
 * saved under "locale_language" and applied, and the screen is recreated in it.
 */
class LanguageDialogClickListener(val dialog: SecuritySettingsDialog, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (type == 1) {
            val adapter = (dialog.state as Lazy<*>).value as LanguageAdapter
            val chosen = adapter.currentData
            // binding holds the language saved when the sheet opened.
            if (chosen != null && chosen != dialog.binding) {
                AppPrefs.putPref(chosen.locale.toLanguageTag(), "locale_language")
                LanguageResolver.onLanguageChanged?.invoke()
                dialog.activity.recreate()
            }
        }
        dialog.dismiss()
    }
}
