package appset

import android.content.Context
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Answers the app set ID from this app's own registry, with app scope. availability is the Play
 * services availability checker the caller hands on; no service is asked here.
 */
class LocalAppSetIdClient(val context: Context, val availability: Any?) : AppSetIdClient {

    override fun getAppSetIdInfo(): Task<AppSetIdInfo> {
        val registry = AppSetIdRegistry.instance ?: synchronized(AppSetIdRegistry::class.java) {
            AppSetIdRegistry.instance ?: AppSetIdRegistry(context.applicationContext, 0).also { AppSetIdRegistry.instance = it }
        }
        return Tasks.forResult(AppSetIdInfo(registry.appSetId(), AppSetIdInfo.SCOPE_APP))
    }
}
