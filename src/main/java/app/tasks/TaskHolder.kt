package app.tasks

/** Holds a task that is still running or already done, for whoever reads its result later. */
class TaskHolder(@JvmField var task: Any?)
