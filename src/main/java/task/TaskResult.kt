package task

/**
 * How a task ended.
 */
enum class TaskResult {
    SUCCESS
}
