package app.sync

/**
 * The debounced rescan after media changes: app.task.MediaTask of kind 1 (images) or 2 (videos).
 */
typealias TaskLock = app.task.MediaTask
