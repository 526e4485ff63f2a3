package app.upstream

/**
 * What a load callback wants after an error: retry after retryDelayMs (type 0, or 1 to also
 * reset the error count), give up (2) or give up and report the error as fatal (3).
 */
class RetryAction(val retryDelayMs: Long, val type: Int, val resetErrorCount: Boolean) {

    fun isRetry(): Boolean = type == 0 || type == 1
}
