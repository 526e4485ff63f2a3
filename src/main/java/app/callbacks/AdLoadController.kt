package app.callbacks

import android.view.View
import app.binding.HomeToolbarBinding
import app.function.NoArgFunction
import app.function.OneArgFunction

/**
 * The photo page's bar modes: NORMAL shows the plain header, EDIT the selection bar and SEARCH the
 * search field. Each change of mode goes to onModeChanged, and the text typed into the search field
 * goes to onSearchText.
 */
class AdLoadController(
    val binding: HomeToolbarBinding,
    val onModeChanged: OneArgFunction,
    val onSearchText: OneArgFunction,
) : screens.DeferredUpdate {
    @set:JvmName("assignMode")
    var mode = SelectMode.NORMAL

    init {
        binding.searchTopView.textChangedListener = onSearchText
        binding.searchTopView.backClickListener = object : NoArgFunction {
            override fun invoke(): Any {
                close()
                return Unit
            }
        }
    }

    fun setMode(newMode: SelectMode) {
        mode = newMode
        binding.toolbarLayout.visibility = if (newMode == SelectMode.NORMAL) View.VISIBLE else View.GONE
        binding.editTopView.visibility = if (newMode == SelectMode.EDIT) View.VISIBLE else View.GONE
        binding.searchTopView.visibility = if (newMode == SelectMode.SEARCH) View.VISIBLE else View.GONE
        if (newMode == SelectMode.SEARCH) {
            binding.searchTopView.showKeyboard()
        } else {
            binding.searchTopView.hideKeyboard()
        }
        onModeChanged.invoke(newMode)
    }

    /** Back to the plain header, ending a selection or a search. */
    fun close() {
        if (mode != SelectMode.NORMAL) {
            setMode(SelectMode.NORMAL)
        }
    }

    /** Called before the list is reloaded: whatever selection or search was going on ends. */
    fun reset() {
        close()
        binding.refreshLayout.isEnabled = true
    }

    /** Posts the bar's deferred work on the main thread. */
    val handler: android.os.Handler by lazy { android.os.Handler(android.os.Looper.getMainLooper()) }

    /** Posted after a tap that opened the gallery: the selection ends. */
    override fun perform() {
        close()
    }
}
