package tasks

import app.function.OneArgFunction
import logging.LoggerRegistry

/**
 * Told the outcome of a rename from the viewer (kind 2): the renamed item, or null when the name
 * was refused.
 */
class RenameCallback(val kind: Int) : OneArgFunction {

    override fun invoke(p1: Any?): Any {
        LoggerRegistry.logger.logLazily { "dealRename: result: $p1" }
        return Unit
    }
}
