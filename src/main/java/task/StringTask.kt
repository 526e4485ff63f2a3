package task

/**
 * A task run with a string argument.
 */
interface StringTask {
    fun execute(value: String?): TaskResult
}
