package app.dispatch

/**
 * Owner of a labelled task: its [dispatcher]'s target is the [TaskTarget] that gets the label.
 */
class TaskHost(@JvmField val dispatcher: TaskDispatcher)
