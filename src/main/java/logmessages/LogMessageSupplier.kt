package logmessages

import app.folder2.TrashMediaViewModel
import app.function.NoArgFunction

/**
 * Builds a log message only when invoked; kind picks the owner. 6: the trash list's sort
 * settings after init.
 */
class LogMessageSupplier(@JvmField val target: Any?, @JvmField val kind: Int) : NoArgFunction {

    override fun invoke(): Any? {
        return when (kind) {
            6 -> {
                val model = target as TrashMediaViewModel
                "MediaListTT:: init: sortRule: ${model.sortRule}, sortDirect: ${model.sortDirect}"
            }
            else -> null
        }
    }
}
