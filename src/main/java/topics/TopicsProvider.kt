package topics

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import android.os.ext.SdkExtensions
import com.bumptech.glide.e_2
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerApi33Ext5Impl
import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class TopicsProvider(val service: androidx.privacysandbox.ads.adservices.topics.TopicsManager) {

    // Runs the request on the main dispatcher and hands the result back as a future.
    fun fetchTopics(request: GetTopicsRequest) =
        e_2.f(CoroutineScope(Dispatchers.Main).async { service.getTopics(request) })

    companion object {

        @JvmStatic
        fun create(context: Context): TopicsProvider? {
            // Needs API 30 or higher. An ad services version of 5 or more builds the manager that
            // hands on the observation flag, exactly 4 the common one, and anything lower gives no
            // service.
            val service = if (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES) >= 5) {
                val manager: TopicsManager = context.getSystemService(
                    TopicsManager::class.java
                )
                TopicsManagerApi33Ext5Impl(context)
            } else {
                if (Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES) == 4) {
                    val manager: TopicsManager = context.getSystemService(
                        TopicsManager::class.java
                    )
                    TopicsManagerImplCommon(manager)
                } else {
                    null
                }
            }
            // Callers must handle null when neither branch built a service.
            return service?.let { TopicsProvider(it) }
        }
    }
}
