/*
 * Static helpers collected in a companion object: numeric clamping, string interleaving,
 * drawable-to-color conversion, a WebView feature check, a dependency-graph cycle check, a
 * reflective resource-cache flush, window layout flags, activity launchers, saturating duration
 * subtraction, TLS helpers, point bounds, span replacement, a table-directory reader for a mapped
 * buffer and a frame-header validator. The only shared state is the companion's mutable fields,
 * which flushThemedResourceCache fills lazily and then reuses on later calls. isFrameHeader reads
 * its bytes strictly in stream order and calls getBlockSize partway through, because that call may
 * consume bytes from the same buffer.
 */
package app.media.util

import logging.LoggerRegistry
import app.base.BaseActivity
import app.codec.CrcTable
import app.components.ComponentKey
import app.components.ComponentRegistrar
import app.components.DependencyNode
import app.drawing.Transform
import app.log.LogDispatcher
import com.google.android.exoplayer2.upstream.DataSpec
import app.work.coroutine.LogFormat
import com.google.android.exoplayer2.util.ParsableByteArray as BitReader
import app.time.DurationMath
import androidx.core.view.WindowCompat
import androidx.webkit.internal.ApiFeature
import androidx.webkit.internal.WebViewFeatureInternal
import com.android.billingclient.api.k_2
import com.google.android.exoplayer2.extractor.FlacFrameReader
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.util.ParsableByteArray
import kotlin.time.DurationUnit
import com.google.firebase.components.DependencyCycleException
import com.brisafen.album.FolderSelectActivity
import com.brisafen.common.wallpaper.WallpaperActivity
import com.brisafen.home.ui.medialist.MediaListActivity
import android.app.Activity
import android.app.UiModeManager
import android.content.ComponentName
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.util.LongSparseArray
import android.view.Window
import android.webkit.URLUtil
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

abstract class AndroidUtils {


    abstract fun applyTransform(transform: Transform, f: Float, f1: Float)

    companion object {
        @JvmField var themedCacheField: Field? = null
        @JvmField var themedCacheFieldLookedUp = false
        // Each reflective Class or Field slot is paired with a flag that is set after the first
        // lookup even when it fails, so a failed lookup is never retried and later calls return
        // early on the null slot.
        @JvmField var themedResourceCacheClass: Class<*>? = null
        @JvmField var themedResourceCacheClassLoaded = false
        @JvmField var unthemedEntriesField: Field? = null
        @JvmField var unthemedEntriesFieldLoaded = false
        @JvmField var themedResourceField: Field? = null
        @JvmField var themedResourceFieldLoaded = false
        @JvmField var uiModeManager: UiModeManager? = null
        @JvmField var romName: String? = null
        @JvmField var defaultRetryCount = 3
        @JvmField var noIndex = -1


        @JvmStatic
        fun toColorStateList(drawable: Drawable?): ColorStateList? {
            // A plain ColorDrawable is turned into a single-color list that holds its color for
            // every state.
            return if (drawable is ColorDrawable) {
                ColorStateList.valueOf(drawable.color)

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable) {
                // ColorStateListDrawable exists only from API 29 (Q), so the SDK check must come
                // before the type test.
                drawable.colorStateList
            } else {
                // Any other drawable type, and a null drawable, yield null.
                null
            }
        }


        // Picks an infinity by sign alone: negative input gives the negative infinity, while zero
        // and positive input give the positive one.
        @JvmStatic
        fun getInfiniteDuration(j: Long): Long {
            return when {
                j < 0 -> DurationMath.negativeInfinite
                else -> DurationMath.infinite
            }
        }


        // The lower bound is tested first, so clampInt(5, 0, 3) is 3 and clampInt(-2, 0, 3) is 0;
        // if i2 exceeds i3, any i below i2 comes back as i2.
        @JvmStatic
        fun clampInt(i: Int, i2: Int, i3: Int): Int {
            return when {
                i < i2 -> i2
                i > i3 -> i3
                else -> i
            }
        }


        // A NaN input fails both comparisons and is returned unchanged.
        @JvmStatic
        fun clampFloat(f: Float, f2: Float, f3: Float): Float {
            return when {
                f < f2 -> f2
                f > f3 -> f3
                else -> f
            }
        }


        @JvmStatic
        fun createRtpSource(port: Int): DataSpec {
            return DataSpec(Uri.parse("rtp://0.0.0.0:$port"))
        }


        @JvmStatic
        fun interleave(s: String, s2: String): String {

            // s must be as long as s2 or exactly one character longer; any other length difference
            // throws IllegalArgumentException.
            require((s.length - s2.length) in 0..1) { "Invalid input received" }

            val sb = StringBuilder(s.length + s2.length)

            // Characters alternate, starting from s: "ace" and "bd" give "abcde". When s is the
            // longer string, its last character has no partner, which the length check below
            // handles.
            for (i in s.indices) {
                sb.append(s[i])
                if (s2.length > i) {
                    sb.append(s2[i])
                }
            }
            return sb.toString()
        }


        // toIndex may equal size, as an exclusive end index does; only a larger value throws.
        @JvmStatic
        fun checkToIndex(i: Int, i2: Int) {

            if (i > i2) {
                throw IndexOutOfBoundsException("toIndex ($i) is greater than size ($i2).")
            }
        }


        @JvmStatic
        fun isFeatureAvailable(s: String): Boolean {
            // Reading a feature constant makes sure every feature has been registered
            val supportedFeatures = WebViewFeatureInternal.VISUAL_STATE_CALLBACK
            // Several internal features may share one public name, so every match is collected.
            val matchingFeatures = ApiFeature.values().filter {
                (it as ApiFeature).publicFeatureName == s
            }.toSet()
            // A name that matches nothing is a caller error and throws rather than returning
            // false.
            if (matchingFeatures.isEmpty()) {
                throw RuntimeException("Unknown feature $s")
            }
            // The feature counts as available if any matching entry is supported either by the
            // framework or by the installed WebView.
            return matchingFeatures.any {
                val feature = it as ApiFeature
                feature.isSupportedByFramework() || feature.isSupportedByWebView()
            }
        }


        // Builds a graph of registrars keyed by provided interface and then removes nodes that
        // nothing depends on, one at a time. If any registrar is never removed, a cycle remains,
        // and a DependencyCycleException lists the nodes still left in it.
        @JvmStatic
        fun validateDependencyGraph(list: ArrayList<ComponentRegistrar>) {
            val dependencyNodeMap = HashMap<ComponentKey, HashSet<DependencyNode>>(list.size)

            for (componentRegistrar in list) {
                val dependencyNode = DependencyNode(componentRegistrar)
                for (providedInterface in componentRegistrar.providedInterfaces) {
                    // Type 0 registrars go under a key whose flag is false and may have only one
                    // provider; every other type goes under the flagged key, where several
                    // providers may gather.
                    val isDependencyDirect = componentRegistrar.type == 0
                    val componentKey = ComponentKey(providedInterface, !isDependencyDirect)
                    if (!dependencyNodeMap.containsKey(componentKey)) {
                        dependencyNodeMap[componentKey] = HashSet()
                    }
                    val dependencyNodeSet = dependencyNodeMap[componentKey]
                    // A second provider for a type-0 key is rejected at once; on the flagged keys
                    // duplicates simply join the set.
                    if (dependencyNodeSet!!.isNotEmpty() && isDependencyDirect) {
                        throw IllegalArgumentException("Multiple components provide $providedInterface.")
                    }
                    dependencyNodeSet.add(dependencyNode)
                }
            }

            for (set in dependencyNodeMap.values){
                for (node in set){
                    for (dependency in node.component.dependencies){
                        // Only dependencies whose injection value is 0 become edges; a kind of 2
                        // looks up the flagged, many-provider key.
                        if (dependency.injection == 0){
                            val componentKey = ComponentKey(dependency.target, dependency.kind == 2)
                            // A dependency that no registrar provides is skipped here rather than
                            // reported.
                            val dependencyNodes = dependencyNodeMap[componentKey] ?: continue

                            // Edges are stored in both directions so the removal loop can drop a
                            // node from each of its dependencies' dependents sets.
                            for (dependencyNode in dependencyNodes){
                                node.dependencies.add(dependencyNode)
                                dependencyNode.dependents.add(node)
                            }
                        }
                    }
                }
            }

            // A registrar that provides several interfaces sits in several sets; gathering them
            // into a HashSet counts it once.
            val allNodes = HashSet<DependencyNode>()
            for (set in dependencyNodeMap.values) {
                allNodes.addAll(set)
            }
            val deque = HashSet<DependencyNode>()

            // The starting points are nodes that nothing depends on; the HashSet gives no fixed
            // processing order, but only the count matters.
            for (dependencyNode in allNodes) {
                if (dependencyNode.dependents.isEmpty()) {
                    deque.add(dependencyNode)
                }
            }

            var visitedCounter = 0

            // Removing a node can empty a dependency's dependents set, which makes that dependency
            // ready in turn. Nodes on a cycle always keep one dependent, so they are never
            // reached.
            while (!deque.isEmpty()) {
                val node = deque.iterator().next()
                deque.remove(node)
                visitedCounter++

                for (node2 in node.dependencies) {
                    node2.dependents.remove(node)
                    if (node2.dependents.isEmpty()) {
                        deque.add(node2)
                    }
                }
            }

            // The visit count is checked against the number of registrars passed in; a shortfall
            // means some nodes were never freed.
            if (visitedCounter != list.size) {
                val arrayList = ArrayList<ComponentRegistrar>()
                for (node in allNodes) {
                    // Nodes with both dependents and dependencies left over are the ones reported
                    // as cycle members.
                    if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                        arrayList.add(node.component)
                    }
                }

                throw DependencyCycleException("Dependency cycle detected: " + Arrays.toString(arrayList.toTypedArray()))
            }
      }

        @JvmStatic
        fun flushThemedResourceCache(cache: Any?) {
            // Loads the hidden class by name on the first call only; on failure the slot stays
            // null and the flag still blocks any retry.
            if (!themedResourceCacheClassLoaded) {
                try {
                    themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache")
                } catch (e: ClassNotFoundException) {
                    Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e)
                }
                themedResourceCacheClassLoaded = true
            }
            // Without the class or the field there is nothing to clear, so the method quietly
            // returns.
            val cacheClass = themedResourceCacheClass ?: return
            if (!unthemedEntriesFieldLoaded) {
                try {
                    // The field is private, so it is made accessible right after lookup and before
                    // any get.
                    val field = cacheClass.getDeclaredField("mUnthemedEntries")
                    unthemedEntriesField = field
                    field.isAccessible = true
                } catch (e: NoSuchFieldException) {
                    Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e)
                }
                unthemedEntriesFieldLoaded = true
            }
            val field = unthemedEntriesField ?: return
            // An access failure is logged and treated like an absent map, so the clear below is
            // skipped.
            val entries: LongSparseArray<*>? = try {
                field.get(cache) as LongSparseArray<*>?
            } catch (e: IllegalAccessException) {
                Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e)
                null
            }
            // Clearing the map drops every cached unthemed entry for this cache object.
            entries?.clear()
        }

        @JvmStatic
        fun currentThreadId(): Long {
            return Thread.currentThread().id
        }

        @JvmStatic
        fun setLightStatusBar(window: Window, z: Boolean) {
            // From API 30 (R) the WindowCompat call sets whether the decor fits the system
            // windows; older releases get the same effect from the legacy visibility flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(window, z)
            } else {
                // 0x700: layout-stable, layout-hide-navigation and layout-fullscreen flags
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility.let {
                    when {
                        z -> {
                            // z true clears the three layout flags so content fits inside the
                            // system bars; z false sets them so content extends behind the bars.
                            it and 0x700.inv()
                        }
                        else -> {
                            it or 0x700

                        }
                    }
                }

            }
        }


        @JvmStatic
        fun openMediaList(activity: Activity, str: String?, folderType: String) {
            val intent = Intent(activity, MediaListActivity::class.java)
            // The folder id extra is added only when the id is non-null, while folder_type is
            // always sent.
            str?.let {
                intent.putExtra("folder_id", it)
            }
            intent.putExtra("folder_type", folderType)
            activity.startActivity(intent)
        }


        // Returns j minus j2 in unit c as a duration value, using the plain difference when it
        // fits in a Long and a split or an infinite result when it overflows.
        @JvmStatic
        fun plusDurationSaturated(j: Long, j2: Long, c: DurationUnit): Long {
            // The subtraction overflowed
            if ((((j - j2) xor j) and ((j - j2) xor j2).inv()) < 0) {

                // DurationUnit is ordered from finest to coarsest, so this branch handles only
                // nanoseconds and microseconds, which are split into whole milliseconds plus a
                // remainder.
                return if (c < DurationUnit.MILLISECONDS) {


                    // i is the count of c units in one millisecond, as given by
                    // DurationMath.convertDurationUnit.
                    val i =
                        DurationMath.convertDurationUnit(1L, DurationUnit.MILLISECONDS, c)

                    // Dividing before subtracting keeps both parts in range: for an i of
                    // 1,000,000, j = 2,500,000 and j2 = -1,000,000 give c2 = 3 and c3 = 500,000.
                    val c2 = j / i - j2 / i
                    val c3 = j % i - j2 % i
                    val l = DurationMath.toDuration(c2, DurationUnit.MILLISECONDS)
                    val l2 = DurationMath.toDuration(c3, c)

                    if (DurationMath.isInfinite(l)) {
                        // An infix xor binds tighter than <, so the pair is rejected only when
                        // both parts are infinite and their sign bits differ.
                        if (DurationMath.isInfinite(l2) && l2 xor l < 0) {

                            throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                        }
                        l
                    } else {

                        // If only the remainder part is infinite, it decides the result.
                        if (DurationMath.isInfinite(l2)) {
                            l2
                        } else {
                            // The lowest bit of each value chooses the branch; when the bits
                            // match, the values shifted right by one are summed into j7 and packed
                            // again by a left shift, which leaves the lowest bit 0.
                            if (l.toInt() and 1 == l2.toInt() and 1) {
                                val j7 = (l shr 1) + (l2 shr 1)
                                // With both low bits set, j7 is multiplied by 1,000,000 before
                                // packing when it lies inside the bounds shown, and otherwise goes
                                // through k_2.j and DurationMath.durationOfMillis.
                                if ((l.toInt() and 1) != 0) {
                                    if (-4611686018426L <= j7 && j7 < 4611686018427L) {
                                        (j7 * 1000000) shl 1
                                    } else {
                                        DurationMath.durationOfMillis(k_2.j(j7))
                                    }
                                } else if (-4611686018426999999L <= j7 && j7 < 4611686018427000000L) {
                                    // With both low bits clear, j7 is packed directly when inside
                                    // the bounds; outside them it is divided by 1,000,000 and
                                    // rebuilt with durationOfMillis.
                                    j7 shl 1
                                } else {
                                    DurationMath.durationOfMillis((j7 / 1000000))
                                }
                            } else {
                                // With mixed low bits, the value whose bit is 1 is always passed
                                // first to addMixedRanges.
                                if (l.toInt() and 1 == 1) {
                                    DurationMath.addMixedRanges((l shr 1), (l2 shr 1))
                                } else {
                                    DurationMath.addMixedRanges((l2 shr 1), (l shr 1))
                                }
                            }
                        }
                    }
                } else {
                    // For millisecond and coarser units the result is infinite. An overflowed
                    // difference has the opposite sign to the true one, so the infinity chosen
                    // from it goes through DurationMath.negate.
                    DurationMath.negate(
                        getInfiniteDuration(
                            j - j2
                        )
                    )
                }
            }

            // Without overflow, the exact difference is converted in unit c.
            return DurationMath.toDuration(
                j - j2,
                c
            )
        }





        // Returns the platform's default X509 trust manager, built from the default algorithm and
        // the default certificate store, or null if any step fails.
        @JvmStatic
        fun getDefaultTrustManager(): X509TrustManager? {
            var defaultTrustManager: X509TrustManager? = null
            try {
                // 创建并初始化TrustManagerFactory 实例
                val factory: TrustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // 使用null 作为参数会让TrustManagerFactory 使用默认的证书存储（JRE 中的证书）
                factory.init(null as KeyStore?)
                // 获取生成的TrustManager
                val trustManagers: Array<TrustManager> = factory.getTrustManagers()
                // Anything other than exactly one X509TrustManager throws here, but the catch
                // below takes that exception too, so callers see null rather than an exception.
                if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                    throw IllegalStateException(
                        "Unexpected default trust managers:" + Arrays.toString(
                            trustManagers
                        )
                    )
                }
                defaultTrustManager = trustManagers[0] as X509TrustManager
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return defaultTrustManager
        }


        @JvmStatic
        fun createTrustAllSocketFactory(): SSLSocketFactory {
            return try {
                // The protocol is requested by the name "SSL"; the provider's choice of context
                // version is not changed here.
                val sslContext: SSLContext = SSLContext.getInstance("SSL")

                // No trust managers given: the platform defaults validate the certificate chain
                sslContext.init(null, null, SecureRandom())
                sslContext.socketFactory
            } catch (e: java.lang.Exception) {
                // Any failure in creating or initialising the context is rethrown unchecked, so
                // this method never returns null.
                throw RuntimeException(e)
            }
        }



        @JvmStatic
        fun launchFolderSelect(
            resultLauncher: ActivityResultLauncher<Intent>,
            activity: Activity,
            resultCode: Int,
            str: String?,
            titleText: String?,
            btnText: String?
        ) {
            val intent = Intent(activity, FolderSelectActivity::class.java)
            intent.putExtra("result_code_tag", resultCode)
            intent.putExtra("title_text_tag", titleText)
            // Unlike the title and button text, which are always put even when null, the exclude
            // extra is added only when str is non-null.
            str?.let {
                intent.putExtra("exclude_tag", it)
            }

            intent.putExtra("btn_text_tag", btnText)

            // The chosen folder comes back through the launcher's registered callback, not through
            // a return value.
            resultLauncher.launch(intent)
        }


        // Tries to open the image in a system wallpaper screen and falls back to the app's own
        // WallpaperActivity whenever that is not attempted or throws.
        @JvmStatic
        fun openWallpaper(activity: BaseActivity, filePath: String, rotation: Int) {

            // The authority must match the FileProvider declared for this package, or
            // getUriForFile throws and the uri ends up null.
            val authority = "${activity.packageName}.fileProvider"

            // An empty path yields no uri, and that goes straight to the fallback.
            val uri: Uri? = if (filePath.isEmpty()) {
                null
            } else if (URLUtil.isContentUrl(filePath)) {
                Uri.parse(filePath)
            } else {
                val path = if (URLUtil.isFileUrl(filePath)) {
                    Uri.parse(filePath).path
                } else filePath

                path?.let {
                    if (it.isNotEmpty()) {
                        try {
                            // A path outside the provider's configured roots makes getUriForFile
                            // throw; that is caught and treated as no uri.
                            FileProvider.getUriForFile(activity, authority, File(it))
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                }
            }


            var isUseSystem = false
            uri?.let {

                // Reads one system property by running getprop; a non-empty first line of its
                // output selects the system wallpaper route.
                val property: String? = run {

                    var input: BufferedReader? = null
                    val MIUI_VERSION_NAME = "ro.miui.ui.version.name"

                    try {
                        // An IOException from starting the process or reading its output is logged
                        // and counts as an absent property.
                        val p = Runtime.getRuntime().exec("getprop $MIUI_VERSION_NAME")

                        input = BufferedReader(
                            InputStreamReader(p.inputStream),
                            1024
                        )

                        val line: String? = input.readLine()
                        input.close()
                        line
                    } catch (ex: IOException) {
                        Log.e("RomUtil", "Unable to read sysprop $MIUI_VERSION_NAME", ex)
                        null
                    } finally {

                        try {
                            input?.close()
                        } catch (e: IOException) {
                            Log.e("RomUtil", "Exception while closing InputStream", e)

                        }
                    }
                }



                val isMiUi = !TextUtils.isEmpty(property)
                Log.d("RomUtil", "isMiuiRom: $isMiUi")

                // The system route targets a fixed component by name; if it is absent,
                // startActivity throws and the flag stays false.
                if (isMiUi) {
                    try {
                        val componentName = ComponentName(
                            "com.android.thememanager",
                            "com.android.thememanager.activity.WallpaperDetailActivity"
                        )
                        val intent =
                            Intent("miui.intent.action.START_WALLPAPER_DETAIL")
                        // The read grant lets the external activity open the FileProvider content
                        // uri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(it, "image/*")
                        intent.putExtra("mimeType", "image/*")
                        intent.component = componentName
                        activity.startActivity(intent)
                        // The flag is set only after startActivity returns without throwing.
                        isUseSystem = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            if (LogDispatcher.isLoggable()) {
                var message: String? = null
                // The message is built on the first tree and then reused, and each registered tree
                // gets it at priority 3, the value of Log.DEBUG.
                for (tree in LoggerRegistry.trees) {
                    if (message == null && LogDispatcher.isLoggable()) {
                        message = "WallpaperTT:: startActivity: isUseSystem: $isUseSystem"
                    }
                    tree.log(3, message, null)
                }
            }

            // The fallback gets the caller's original filePath and rotation rather than the
            // resolved uri; the rotation is used only here.
            if (!isUseSystem) {

                val intent = Intent(activity, WallpaperActivity::class.java)
                intent.putExtra("file_path", filePath)
                intent.putExtra("rotate_angle", rotation)
                activity.startActivity(intent)
            }
        }

        // Reads fArr as x,y pairs and returns their bounding box; an odd trailing value is ignored
        // because a pair needs index i within the array.
        @JvmStatic
        fun pointsToBounds(fArr: FloatArray): RectF {
            // The box starts inverted, at positive infinity for left and top and negative infinity
            // for right and bottom, so the first pair sets all four edges.
            val rectF = RectF(
                Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY,
                Float.NEGATIVE_INFINITY
            )

            var i = 1
            while (i < fArr.size) {

                try {
                    val rnd1 = fArr[i - 1]
                    // Each coordinate is multiplied by 10, passed through k_2.S and divided by 10
                    // before it is compared.
                    val num = k_2.S(rnd1 * 10f) / 10f
                    val rnd2 = fArr[i]
                    val num2 = k_2.S(rnd2 * 10f) / 10f
                    var f = rectF.left

                    if (num < rectF.left) {
                        f = num

                    }
                    rectF.left = f

                    f = rectF.top
                    if (num2 < rectF.top) {
                        f = num2
                    }

                    rectF.top = f

                    f = rectF.right
                    if (num > rectF.right) {
                        f = num
                    }

                    rectF.right = f

                    f = rectF.bottom
                    if (num2 > rectF.bottom) {
                        f = num2
                    }

                    rectF.bottom = f
               } catch (e: Exception) {

                   e.printStackTrace()
               }
                i += 2
            }

            // With no pairs the inverted box is swapped into left = top = -infinity and right =
            // bottom = +infinity.
            rectF.sort()
            return rectF
        }

        @JvmStatic
        fun replaceSpan(ssb: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // getSpans returns every span of the same class that overlaps the range, not only
            // those that match it exactly.
            val spans = ssb.getSpans(start, end, span.javaClass)
            val len = spans.size
            var i = 0
            while (i < len) {
                val oldSpan = spans[i]
                // Only spans with exactly this start, end and exclusive-exclusive flag are
                // removed; other overlapping spans of the class stay in place.
                if ((ssb.getSpanStart(oldSpan) == start) &&
                    (ssb.getSpanEnd(oldSpan) == end) &&
                    (ssb.getSpanFlags(oldSpan) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ) {
                    ssb.removeSpan(oldSpan)
                }
                i++
            }
            // The new span is always added, even when nothing was removed.
            ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }


        // Walks a big-endian table directory to find one table, then a block list inside it, and
        // returns a LogFormat pointing into the matched block. A missing table or block throws
        // IOException, while a read past the limit throws BufferUnderflowException.
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(byteBuffer: MappedByteBuffer): LogFormat {

            // The duplicate shares the bytes but has its own position, limit and byte order, so
            // the caller's buffer is left untouched.
            val buffer = byteBuffer.duplicate()
            buffer.order(ByteOrder.BIG_ENDIAN)
            buffer.position(buffer.position() + 4)
            // The count is an unsigned 16-bit value; more than 100 tables is taken as unreadable
            // input.
            val tableCount = buffer.short.toInt() and 0xffff
            if (tableCount > 100) throw IOException("Cannot read metadata.")
            buffer.position(buffer.position() + 6)

            // Look up the metadata table in the table directory
            var metadataOffset: Long = -1
            // Each directory entry is 16 bytes: a tag, four skipped bytes, an unsigned 32-bit
            // offset and four more skipped bytes.
            for (i in 0 until tableCount) {
                val tag = buffer.int
                buffer.position(buffer.position() + 4)
                val offset = buffer.int.toLong() and 0xffffffffL
                buffer.position(buffer.position() + 4)

                if (1835365473 == tag) {
                    metadataOffset = offset
                    break
                }
            }

            if (metadataOffset != -1L) {
                // The offset is absolute, so moving by its distance from the current position puts
                // the buffer at metadataOffset.
                val skip = (metadataOffset - buffer.position()).toInt()
                buffer.position(buffer.position() + skip)
                buffer.position(buffer.position() + 12)
                // After a 12-byte skip, an unsigned block count is followed by 12-byte entries: a
                // tag, an offset relative to the table, and a length that is read and discarded.
                val blockCount = buffer.int.toLong() and 0xffffffffL
                var i = 0

                while (i < blockCount) {
                    val tag = buffer.int
                    val dataOffset = buffer.int.toLong() and 0xffffffffL
                    buffer.int
                    // The first block whose tag matches either value ends the search; any later
                    // blocks are not read.
                    if (1164798569 == tag || 1701669481 == tag) {
                        buffer.position((dataOffset + metadataOffset).toInt())

                        val metaEndOffset = LogFormat()
                        // The block's own fields are little-endian, so the order is switched
                        // before the offsets are read.
                        buffer.order(ByteOrder.LITTLE_ENDIAN)
                        // The int at the block start is an offset from that position to a root;
                        // the int at the root is subtracted from the root to get
                        // localHeaderRelOffset, where a 16-bit value is then read.
                        val rootPosition = buffer.position() + buffer.getInt(buffer.position())
                        metaEndOffset.buffer = buffer
                        metaEndOffset.endOfCentralDirOffset = rootPosition
                        metaEndOffset.localHeaderRelOffset = rootPosition - buffer.getInt(rootPosition)
                        metaEndOffset.cdrEndOffset =
                            buffer.getShort(metaEndOffset.localHeaderRelOffset).toInt()
                        return metaEndOffset
                    }
                    i++
                }
            }
            throw IOException("Cannot read metadata.")
        }


        @JvmStatic
        fun isFrameHeader(
            glimpse: ParsableByteArray,
            referenceHeader: FlacStreamMetadata,
            frameSizeParsed: Int,
            scratchHeader: FlacFrameReader.SampleNumberHolder
        ): Boolean {
            // Despite its name, atStreamEnd is where this header begins, and the CRC check later
            // starts from it.
            val atStreamEnd = glimpse.position
            val header = glimpse.readUnsignedInt()
            // The top 16 bits of the first four bytes must equal frameSizeParsed, or this is not a
            // header.
            val headerStart = header ushr 16
            if (headerStart != frameSizeParsed.toLong()) {
                return false
            }

            // When the low bit of those 16 bits is clear, the coded number below is a frame index
            // and is scaled by the maximum block size; when set, it is used as a sample number.
            val hasSyncCodeError = headerStart and 1L == 1L
            // Infix shr binds tighter than and, so each field is the header shifted down and then
            // masked: rate bits 8-11, channels 4-7, block size 12-15, sample size 1-3 and bit 0
            // reserved.
            val sampleRateBits = (header shr 8 and 0xfL).toInt()
            val channelBits = (header shr 4 and 0xfL).toInt()
            val blockSizeBits = (header shr 12 and 0xfL).toInt()
            val sampleSizeBits = (header shr 1 and 7L).toInt()
            val reservedBit = header and 1L == 1L

            // Codes 0-7 must equal the stream's channel count minus one, codes 8-10 are valid only
            // for a 2-channel stream, and higher codes are rejected.
            val channelsValid = if (channelBits <= 7) {
                channelBits == referenceHeader.channels - 1
            } else {
                channelBits <= 10 && referenceHeader.channels == 2
            }
            val sampleSizeValid = sampleSizeBits == 0 || sampleSizeBits == referenceHeader.bitsPerSampleLookupKey

            if (!channelsValid || !sampleSizeValid || reservedBit) {
                return false
            }
            // A malformed variable-length number ends the check with false rather than an
            // exception.
            val sampleNumberOrBytes = try {
                glimpse.readUtf8EncodedLong()
            } catch (e: java.lang.NumberFormatException) {
                return false
            }
            scratchHeader.sampleNumber =
                if (!hasSyncCodeError) sampleNumberOrBytes * referenceHeader.maxBlockSizeSamples else sampleNumberOrBytes
            // Called here because codes 6 and 7 consume extra bytes that follow the coded number
            // and come before any rate bytes.
            val blockSize =
                getBlockSize(blockSizeBits, glimpse)
            // A result of -1 marks the invalid code 0.
            if (blockSize == -1 || blockSize > referenceHeader.maxBlockSizeSamples) {
                return false
            }
            // Rate code 0 means the rate comes from stream info, so nothing is compared.
            if (sampleRateBits != 0) {
                val sampleRateFromStreamInfo = referenceHeader.sampleRate
                val sampleRate = if (sampleRateBits <= 11) {
                    if (sampleRateBits != referenceHeader.sampleRateLookupKey) {
                        return false
                    }
                    sampleRateFromStreamInfo
                } else {
                    // Code 12 reads kHz, so a byte of 44 gives 44000; code 13 reads Hz directly;
                    // code 14 reads tens of Hz, so 4410 gives 44100; code 15 is rejected.
                    if (sampleRateBits == 12) {
                        glimpse.readUnsignedByte() * 1000
                    } else if (sampleRateBits > 14) {
                        return false
                    } else {
                        val rateInTens = glimpse.readUnsignedShort()
                        if (sampleRateBits == 14) rateInTens * 10 else rateInTens
                    }
                }
                if (sampleRate != sampleRateFromStreamInfo) {
                    return false
                }
            }
            // The CRC byte comes last, after all optional fields have been read.
            val crc8 = glimpse.readUnsignedByte()
            val endOfHeader = glimpse.position
            val headerBytes = glimpse.data
            var crc = 0
            // The loop stops one byte before endOfHeader, so the stored CRC byte itself is left
            // out of the computed value.
            for (i in atStreamEnd until endOfHeader - 1) {
                crc =
                    CrcTable.crc8Table[crc xor (headerBytes[i].toInt() and 0xff)]
            }
            // The computed CRC-8 must equal the stored byte for the bytes to count as a header.
            return crc8 == crc
        }


        // Maps a 4-bit block-size code to a sample count, reading one or two more bytes from
        // glimpse for codes 6 and 7, and returns -1 for code 0.
        @JvmStatic
        fun getBlockSize(blockSizeBits: Int, glimpse: ParsableByteArray):Int{
            return when (blockSizeBits) {
                1 -> 192
                // Subtraction binds tighter than infix shl, so code 3 gives 576 shl 1 = 1152.
                2, 3, 4, 5 -> 576 shl blockSizeBits - 2
                // Codes 6 and 7 store the size minus one in 8 or 16 bits, so a byte of 255 gives
                // 256.
                6 -> glimpse.readUnsignedByte() + 1
                7 -> glimpse.readUnsignedShort() + 1
                // Code 8 gives 256, and code 15 gives 256 shl 7 = 32768.
                8, 9, 10, 11, 12, 13, 14, 15 -> 256 shl blockSizeBits - 8
                else -> -1
            }
        }

    }
}
