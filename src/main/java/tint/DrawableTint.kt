package tint

/**
 * The tint helpers of compat.DrawableTint.
 */
typealias DrawableTint = compat.DrawableTint
