package topics

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import com.bumptech.glide.e_2
import w0.d_2
import w0.f_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class TopicsProvider(val service: f_2) {

    // Runs the request on the main dispatcher and hands the result back as a future.
    fun fetchTopics(request: w0.a_2) =
        e_2.f(CoroutineScope(Dispatchers.Main).async { service.b(request) })

    companion object {

        @JvmStatic
        fun create(context: Context): TopicsProvider? {
            // Needs API 30 or higher. A value of 5 or more from r0.a_2.a.a() builds d_2 with 1,
            // exactly 4 builds it with 0, and anything lower gives no service.
            val service = if (Build.VERSION.SDK_INT >= 30 && r0.a_2.a.a() >= 5) {
                val manager: TopicsManager = context.getSystemService(
                    TopicsManager::class.java
                )
                d_2(manager, 1)
            } else {
                if (Build.VERSION.SDK_INT >= 30 && r0.a_2.a.a() == 4) {
                    val manager: TopicsManager = context.getSystemService(
                        TopicsManager::class.java
                    )
                    d_2(manager, 0)
                } else {
                    null
                }
            }
            // Callers must handle null when neither branch built a service.
            return service?.let { TopicsProvider(it) }
        }
    }
}
