package app.omid

/** The kind of content a measurement session watches. */
enum class ContextType(val value: String) {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript"),
}
