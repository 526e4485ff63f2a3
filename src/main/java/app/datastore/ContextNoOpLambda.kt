package app.datastore

import app.function.OneArgFunction

// Default migrations producer: yields no migrations for any context.
object ContextNoOpLambda : OneArgFunction {
    /**
     * The context argument is ignored, so the data store runs with no migrations.
     */
    override fun invoke(p1: Any?): Any {
        return emptyList<Any?>()
    }
}
