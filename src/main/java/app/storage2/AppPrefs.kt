/*
 * Holds one process-wide SharedPreferences reference and a set of directory path strings, with
 * typed read and write helpers. Until prefs is assigned, reads return the given default and writes
 * are dropped. Async writes go through a single-thread executor, so they run off the caller's
 * thread in the order they were submitted. getExternalDir builds a folder path on external storage
 * and tries to create that folder.
 */
package app.storage2

import android.content.SharedPreferences
import android.os.Environment
import prefutils.putPreference
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AppPrefs {
    /**
     * Having one thread means queued putPrefAsync writes for the same key apply in the order they
     * were called.
     */
    val executor: ExecutorService = Executors.newFixedThreadPool(1)

    @JvmField
    var prefs: SharedPreferences? = null

    @JvmField
    var appDir: String? = null

    var cacheDir: String? = null

    var imageDir: String? = null

    var videoDir: String? = null

    var audioDir: String? = null

    var documentDir: String? = null

    var backupDir: String? = null

    var filePath: String? = null

    var crashPath: String? = null

    var downloadPath: String? = null

    var contentPath: String? = null

    var tempPath: String? = null

    @JvmStatic
    fun getPref(defaultValue: Any, key: String): Any {
        return if (prefs != null) {
            when (defaultValue) {
                is String -> prefs!!.getString(key, defaultValue)
                is Int -> prefs!!.getInt(key, defaultValue)
                is Boolean -> prefs!!.getBoolean(key, defaultValue)
                is Float -> prefs!!.getFloat(key, defaultValue)
                is Long -> prefs!!.getLong(key, defaultValue)
                else -> throw IllegalArgumentException("SharedPreferences 不支持该类型 " + "Object = ${defaultValue.javaClass}")
            } ?: defaultValue
        } else {
            defaultValue
        }
    }

    /**
     * Typed form of getPref: the result has the type of defaultValue.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> get(defaultValue: T, key: String): T = getPref(defaultValue, key) as T

    @JvmStatic
    fun putPref(value: Any, key: String) {
        // The null check runs when the write executes, so an async write queued before prefs is
        // assigned is still dropped.
        if (prefs != null) {
            putPreference(prefs!!, key, value, false)
        }
    }

    @JvmStatic
    fun putPrefAsync(value: Any, key: String) {
        executor.execute { putPref(value, key) }
    }

    /**
     * Returns null when external storage is not mounted. Otherwise it returns the built path even
     * if mkdirs failed. The .nomedia marker is created only after the directory exists.
     */
    fun getExternalDir(dirName: String): String? {
        return when {
            Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() -> {
                val path = Environment.getExternalStorageDirectory().toString() + File.separator + dirName
                if (path.isNotEmpty()) {
                    val dir = File(path)
                    var success = true
                    if (!dir.exists()) {
                        success = dir.mkdirs()
                    }
                    //防止目录在相册可见
                    if (success) {
                        val noMedia = File(dir, ".nomedia")
                        if (!noMedia.exists()) {
                            noMedia.mkdir()
                        }
                    }
                }
                path
            }
            else -> null
        }
    }
}
