/*
 * Gathers stateless helpers that Java callers reach as statics through @JvmStatic: names for small
 * integer codes, bit masks, string building over StringBuilder, small map helpers, and thin
 * wrappers for resources, logging and spans. No helper keeps anything between calls. The string
 * helpers append a null argument as the text "null", and a capacity argument only sizes the
 * builder's starting buffer.
 */
package app.text.util

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Log
import conditions.ObjectHolder
import app.registry.TypeEntry
import com.brisafen.common.media.data.FolderData
import com.callevex.collage.CollageActivity
import java.util.Collections

/**
 * 公共方法工具类。
 * 汇集项目中重复出现的小型辅助方法。
 */
object CommonUtils {

    /** 网络类型取值对应的名称，未知取值返回 "null" */
    @JvmStatic
    fun networkTypeName(type: Int): String = when (type) {
        1 -> "NOT_REQUIRED"
        2 -> "CONNECTED"
        3 -> "UNMETERED"
        4 -> "NOT_ROAMING"
        5 -> "METERED"
        6 -> "TEMPORARILY_UNMETERED"
        else -> "null"
    }

    /** 合并三个标志位，并固定带上 0x80 */
    @JvmStatic
    fun combineFlags(first: Int, second: Int, third: Int): Int = first or second or third or 0x80

    /**
     * Returns 0x80 when bit 7 is set and 0 otherwise, so 0xFF gives 0x80 and 0x7F gives 0.
     */
    @JvmStatic
    fun maskBit7(value: Int): Int = value and 0x80

    /**
     * Returns 0x40 or 0, so 0x41 gives 0x40.
     */
    @JvmStatic
    fun maskBit6(value: Int): Int = value and 0x40

    /** 1～3 返回 false，4、5 返回 true，其余取值抛出 NullPointerException */
    @JvmStatic
    fun isStateFourOrFive(state: Int): Boolean = when (state) {
        1, 2, 3 -> false
        4, 5 -> true
        else -> throw NullPointerException()
    }

    /**
     * seed is added to the hash before multiplying, and Int arithmetic wraps on overflow instead
     * of failing.
     */
    @JvmStatic
    fun hashStep(seed: Int, factor: Int, s: String): Int = (s.hashCode() + seed) * factor

    /** 字符串长度（null 按 "null" 计）加上 base */
    @JvmStatic
    fun lengthPlus(base: Int, s: String?): Int = s.toString().length + base

    @JvmStatic
    fun newClassCastException(holder: ObjectHolder): ClassCastException = ClassCastException()

    @JvmStatic
    fun concatFloat(value: Float, prefix: String): String =
        StringBuilder(prefix).append(value).toString()

    /**
     * A negative capacity makes the StringBuilder constructor throw NegativeArraySizeException. A
     * longer text just grows the buffer.
     */
    @JvmStatic
    fun concatInt(capacity: Int, value: Int, prefix: String?): String =
        StringBuilder(capacity).append(prefix).append(value).toString()

    @JvmStatic
    fun concatAround(value: Int, prefix: String, suffix: String?): String =
        StringBuilder(prefix).append(value).append(suffix).toString()

    @JvmStatic
    fun concatWithCapacity(capacity: Int, first: String?, second: String?, third: String?): String =
        StringBuilder(capacity).append(first).append(second).append(third).toString()

    /** 读取字符串资源，结果为 null 时以 expression 作为提示抛出 NullPointerException */
    @JvmStatic
    fun getResourceString(activity: CollageActivity, resId: Int, expression: String): String {
        // getString throws Resources.NotFoundException for an unknown id before the null check is
        // reached.
        val string: String? = activity.resources.getString(resId)
        return string ?: throw NullPointerException("$expression must not be null")
    }

    /**
     * data is appended through its toString, or as "null".
     */
    @JvmStatic
    fun concatFolder(prefix: String, data: FolderData?): String =
        StringBuilder(prefix).append(data).toString()

    @JvmStatic
    fun concat2(first: String, second: String?): String =
        StringBuilder(first).append(second).toString()

    @JvmStatic
    fun concat3(first: String, second: String?, third: String?): String =
        StringBuilder(first).append(second).append(third).toString()

    @JvmStatic
    fun concat4(first: String, second: String?, third: String?, fourth: String?): String =
        StringBuilder(first).append(second).append(third).append(fourth).toString()

    /** 返回尚未转成字符串的 StringBuilder */
    @JvmStatic
    fun builderWithCapacity(
        first: String?,
        capacity: Int,
        second: String?,
        third: String?,
        fourth: String?
    ): StringBuilder =
        StringBuilder(capacity).append(first).append(second).append(third).append(fourth)

    /**
     * Returns a mutable HashMap that holds just the one entry.
     */
    @JvmStatic
    fun singletonClassMap(type: Class<*>, value: TypeEntry): HashMap<Class<*>, TypeEntry> {
        val map = HashMap<Class<*>, TypeEntry>()
        map.put(type, value)
        return map
    }

    /** 复制后返回只读 Map */
    @JvmStatic
    fun <K, V> immutableCopy(map: HashMap<K, V>): Map<K, V> =
        Collections.unmodifiableMap(HashMap(map))

    @JvmStatic
    fun putRgb(red: Int, green: Int, blue: Int, map: HashMap<String, Int>, key: String) {
        // Color.rgb packs the three channels with full alpha into one Int, which replaces any
        // earlier value under key.
        map.put(key, Color.rgb(red, green, blue))
    }

    @JvmStatic
    fun logWarning(capacity: Int, value: Int, message: String?, tag: String?) {
        // The text is message followed by value, so "size: " and 3 give "size: 3".
        Log.w(tag, StringBuilder(capacity).append(message).append(value).toString())
    }

    @JvmStatic
    fun setStyleSpan(style: Int, builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
        // start and end must lie within the builder's length, or setSpan throws.
        builder.setSpan(StyleSpan(style), start, end, flags)
    }

    @JvmStatic
    fun putPair(
        map: HashMap<String, Int?>,
        firstKey: String,
        firstValue: Int?,
        secondValue: Int,
        secondKey: String
    ) {
        // The puts run in this order, so when both keys are equal the second value wins.
        map.put(firstKey, firstValue)
        map.put(secondKey, secondValue)
    }

    /**
     * Kotlin's plus on a nullable String turns each null into "null".
     */
    @JvmStatic
    fun joinFour(first: String?, second: String?, third: String?, fourth: String?): String =
        first + second + third + fourth

    /** JSON 读取标记取值对应的名称，未知取值返回 "null" */
    @JvmStatic
    fun jsonTokenName(token: Int): String = when (token) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }

    /** 缓冲溢出策略取值对应的名称，未知取值返回 "null" */
    @JvmStatic
    fun bufferOverflowName(policy: Int): String = when (policy) {
        1 -> "SUSPEND"
        2 -> "DROP_OLDEST"
        3 -> "DROP_LATEST"
        else -> "null"
    }
}
