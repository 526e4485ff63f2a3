/*
 * Formats timestamps as year/month/day dates in the default locale and time zone, and byte counts
 * as B, KB, MB or GB strings for display.
 */
package util.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileFormat {
    fun formatDate(timeMillis: Long): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        return sdf.format(Date(timeMillis))
    }

    /**
     * Picks the largest unit of 1024 that fits and prints two decimals: 1536 gives 1.5 KB, printed
     * "1.50KB". Negatives give "--" and 0 gives "0B". The decimal separator follows the default
     * locale.
     */
    fun formatSize(size: Long): String {
        return when {
            size >= 1024 * 1024 * 1024 -> "${String.format("%.2f", size * 1f / (1024 * 1024 * 1024))}GB"
            size >= 1024 * 1024 -> "${String.format("%.2f", size * 1f / (1024 * 1024))}MB"
            size >= 1024 -> "${String.format("%.2f", size * 1f / (1024 ))}KB"
            size < 0L -> "--"
            else -> "${size}B"
        }
    }
}
