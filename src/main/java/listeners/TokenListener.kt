package listeners

/**
 * A listener registered on the App Check token source for its dependents; kind tells which.
 */
class TokenListener(val kind: Int)
