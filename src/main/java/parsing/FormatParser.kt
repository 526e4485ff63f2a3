package parsing

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Parses the xs:dateTime text a timing server answers with, such as
 * "2024-05-01T10:20:30.5+02:00", into milliseconds since the epoch.
 */
object FormatParser {
    private val XS_DATE_TIME = Pattern.compile(
        "(\\d\\d\\d\\d)\\-(\\d\\d)\\-(\\d\\d)[Tt](\\d\\d):(\\d\\d):(\\d\\d)([\\.,](\\d+))?([Zz]|((\\+|\\-)(\\d?\\d):?(\\d\\d)))?"
    )

    @JvmStatic
    fun parseLine(value: String?): Long {
        val matcher = XS_DATE_TIME.matcher(value ?: throw java.io.IOException("Empty date-time"))
        if (!matcher.matches()) {
            throw java.io.IOException("Invalid date/time format: $value")
        }
        // Without a zone the time is taken as UTC; "Z" is UTC too.
        var offsetMinutes = 0
        if (matcher.group(9) != null && !matcher.group(9).equals("Z", ignoreCase = true)) {
            offsetMinutes = matcher.group(12).toInt() * 60 + matcher.group(13).toInt()
            if (matcher.group(11) == "-") {
                offsetMinutes *= -1
            }
        }
        val calendar = GregorianCalendar(TimeZone.getTimeZone("GMT"))
        calendar.clear()
        calendar.set(
            matcher.group(1).toInt(),
            matcher.group(2).toInt() - 1,
            matcher.group(3).toInt(),
            matcher.group(4).toInt(),
            matcher.group(5).toInt(),
            matcher.group(6).toInt()
        )
        if (!matcher.group(8).isNullOrEmpty()) {
            // The fraction is read as a decimal, so ".5" is 500 ms and ".05" is 50 ms.
            val fraction = ("0." + matcher.group(8)).toBigDecimal()
            calendar.set(Calendar.MILLISECOND, fraction.movePointRight(3).toInt())
        }
        var time = calendar.timeInMillis
        if (offsetMinutes != 0) {
            time -= offsetMinutes * 60000L
        }
        return time
    }
}
