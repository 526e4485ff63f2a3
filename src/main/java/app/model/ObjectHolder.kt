package app.model

/**
 * A holder of one value, conditions.ObjectHolder.
 */
typealias ObjectHolder = conditions.ObjectHolder
