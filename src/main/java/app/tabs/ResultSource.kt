package app.tabs

/** Gives a result that it builds or holds. */
interface ResultSource {
    fun getResult(): Any?
}
