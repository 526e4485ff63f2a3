package component

/**
 * A part that the app registers with its container.
 */
interface Component
