package app.log

/**
 * Holds the label view that a slide animation moves sideways.
 */
class CryptoWrapper(@JvmField val labelView: Any?)
