package arrays

/**
 * The list helpers of collections.ArrayUtils.
 */
typealias ArrayUtils = collections.ArrayUtils
