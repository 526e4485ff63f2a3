package util

/**
 * Runs a function as a Runnable, for handlers that post work. kind only tells the posting places
 * apart.
 */
class FunctionRunnable(val function: () -> Any?, val kind: Int) : Runnable {

    override fun run() {
        function.invoke()
    }
}
