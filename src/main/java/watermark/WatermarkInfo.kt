package watermark

/**
 * The watermark an ad request carries; null or empty for none.
 */
class WatermarkInfo(val watermark: String?)
