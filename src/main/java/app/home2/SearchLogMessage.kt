package app.home2

import app.function.NoArgFunction

/**
 * Debug text for a recommendation search; kind 0 is the one the section builds.
 */
class SearchLogMessage(val kind: Int, val search: String, val autoLoad: Boolean) : NoArgFunction {

    override fun invoke(): Any = "RecommendTT:: search: search: $search, autoLoad: $autoLoad"
}
