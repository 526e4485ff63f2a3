package components

/**
 * The container that a component factory builds its component from.
 */
interface ComponentContainer
