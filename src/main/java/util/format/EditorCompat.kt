package util.format

import android.content.SharedPreferences
import java.lang.reflect.Method

/** SharedPreferences.Editor.apply, looked up once; null where the editor has none. */
object EditorCompat {
    @JvmField
    val applyMethod: Method? = try {
        SharedPreferences.Editor::class.java.getMethod("apply")
    } catch (e: NoSuchMethodException) {
        null
    }
}
