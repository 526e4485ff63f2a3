package w0

import android.adservices.topics.GetTopicsResponse

/**
 * Library stand-in (the privacy sandbox topics manager): b asks the platform for the topics.
 */
abstract class f_2 {
    abstract suspend fun b(request: a_2): GetTopicsResponse
}
