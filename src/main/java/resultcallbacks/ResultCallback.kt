package resultcallbacks

/**
 * Told the result of a media action (true when it succeeded).
 */
typealias ResultCallback = (Any?) -> Any?
