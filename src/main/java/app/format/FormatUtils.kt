package app.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Texts for file details: sizes in B, KB, MB or GB, and dates with minutes.
 */
object FormatUtils {

    /** 1024 bytes make a KB; for example 1536 gives "1.50 KB" and 512 gives "512 B". */
    @JvmStatic
    fun formatSize(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.getDefault(), "%.2f %s", value, units[unit])
    }

    /** A time in milliseconds as year-month-day hours:minutes, in the device's time zone. */
    @JvmStatic
    fun formatDate(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(timeMillis))
}
