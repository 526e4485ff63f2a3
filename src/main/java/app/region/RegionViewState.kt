package app.region

/**
 * The zoom a region view opens at.
 */
class RegionViewState(val scale: Float)
