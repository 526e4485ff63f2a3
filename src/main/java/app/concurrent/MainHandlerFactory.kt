/*
 * Builds a Handler whose messages skip synchronization barriers. On API 28 and above it calls
 * Handler.createAsync through reflection. Older versions use the hidden (Looper, Callback,
 * boolean) constructor, and a plain Handler is the fallback when that constructor is missing. At
 * startup one such handler is built for the main looper and wrapped in a MainHandler.
 */
package app.concurrent

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // runCatching turns any reflection failure into null instead of failing class
        // initialization.
        val mainHandler = runCatching { MainHandler(createHandler(Looper.getMainLooper())) }.getOrNull()
    }

    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            val invoke = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper)
            return invoke as Handler
        }
        val constructor: Constructor<Handler>
        try {
            constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
        } catch (unused: NoSuchMethodException) {
            return Handler(looper)
        }
        // The final true is the async flag of the hidden constructor.
        return constructor.newInstance(looper, null, java.lang.Boolean.TRUE)
    }
}
