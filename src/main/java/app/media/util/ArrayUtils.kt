package app.media.util

/**
 * The list helpers of collections.ArrayUtils.
 */
typealias ArrayUtils = collections.ArrayUtils
