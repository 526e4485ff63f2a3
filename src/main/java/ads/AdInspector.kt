package ads

/** Screens, by simple class name, over which no open ad is shown. */
object AdInspector {
    @JvmStatic
    var placements: List<String> = emptyList()
}
