package app.util

/**
 * The list helpers of collections.ArrayUtils.
 */
typealias ArrayUtils = collections.ArrayUtils
