package adload

/** An ad placement, known by its id. */
class AdPlacement(@JvmField val id: String)
