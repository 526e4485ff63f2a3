package app.config

import android.app.Service

/**
 * What a background service runs with: its log. One runtime per service class.
 */
class ServiceRuntime private constructor(val log: ServiceLog) {

    companion object {
        private val runtimes = HashMap<Class<*>, ServiceRuntime>()

        @JvmStatic
        fun get(service: Service, config: Any?, options: Any?): ServiceRuntime = synchronized(runtimes) {
            runtimes.getOrPut(service.javaClass) { ServiceRuntime(ServiceLog(service.javaClass.simpleName)) }
        }

        /** Nothing has to be set up before the log can be written to. */
        @JvmStatic
        fun ensureReady(log: ServiceLog) {
        }
    }
}
