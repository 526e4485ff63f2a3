package app.dispatch

/**
 * Handed along with an ad request or a failed load; it carries nothing itself.
 */
interface AdCallback
