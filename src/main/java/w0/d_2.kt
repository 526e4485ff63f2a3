package w0

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.os.OutcomeReceiver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Library stand-in: the topics manager over the platform TopicsManager. With mode 1 the request's
 * observation flag is handed on; with mode 0 (an older ad services extension) only the SDK name is.
 */
class d_2(private val manager: TopicsManager, private val mode: Int) : f_2() {

    override suspend fun b(request: a_2): GetTopicsResponse = suspendCancellableCoroutine { cont ->
        val builder = GetTopicsRequest.Builder()
        if (request.adsSdkName.isNotEmpty()) builder.setAdsSdkName(request.adsSdkName)
        if (mode == 1) builder.setShouldRecordObservation(request.shouldRecordObservation)
        manager.getTopics(
            builder.build(),
            Runnable::run,
            object : OutcomeReceiver<GetTopicsResponse, Exception> {
                override fun onResult(result: GetTopicsResponse) {
                    cont.resume(result)
                }

                override fun onError(error: Exception) {
                    cont.resumeWithException(error)
                }
            },
        )
    }
}
