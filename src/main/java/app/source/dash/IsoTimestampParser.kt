/*
 * Parses the first line of a time server's response, a date-time followed by Z or a signed hh or
 * hh:mm offset, into UTC epoch milliseconds. The date-time is read as UTC, then the offset is
 * removed. A line that doesn't match, or a date that fails to parse, becomes a malformed-manifest
 * ParserException.
 */
package app.source.dash

import android.net.Uri
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.upstream.ParsingLoadable
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Reads an ISO 8601 time (urn:mpeg:dash:utc:http-iso) into milliseconds since the epoch.
 */
class IsoTimestampParser : ParsingLoadable.Parser<Long> {

    /**
     * Group 1 is the date-time and group 2 the zone. For an offset, group 4 is its sign (plus,
     * hyphen or Unicode minus), group 5 the hours and group 7 the optional minutes.
     */
    private val timestampWithTimezone = Pattern.compile("(.+?)(Z|((\\+|-|−)(\\d\\d)(:?(\\d\\d))?))")

    override fun parse(uri: Uri, inputStream: InputStream): Long {
        val firstLine = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).readLine()
        try {
            val matcher = timestampWithTimezone.matcher(firstLine ?: "")
            if (!matcher.matches()) throw ParserException.createForMalformedManifest("Couldn't parse timestamp: $firstLine", null)
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            var timeMs = format.parse(matcher.group(1)!!)!!.time
            if (matcher.group(2) != "Z") {
                val sign = if (matcher.group(4) == "+") 1 else -1
                val hours = matcher.group(5)!!.toLong()
                val minutes = matcher.group(7)?.takeIf { it.isNotEmpty() }?.toLong() ?: 0L
                // Subtracting the offset gives UTC: for +05:30, (5*60+30)*60*1000 = 19,800,000 ms
                // is subtracted. Any sign other than plus counts as negative.
                timeMs -= sign * ((hours * 60 + minutes) * 60 * 1000)
            }
            return timeMs
        } catch (e: ParseException) {
            throw ParserException.createForMalformedManifest(null, e)
        }
    }
}
