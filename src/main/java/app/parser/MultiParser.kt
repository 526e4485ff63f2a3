package app.parser

import android.net.Uri
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.util.Util
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

/**
 * A one-line response parser chosen by kind; kind 15 reads an xs:dateTime
 * (urn:mpeg:dash:utc:http-xsdate) into milliseconds since the epoch.
 */
class MultiParser(val kind: Int) : ParsingLoadable.Parser<Long> {

    override fun parse(uri: Uri, inputStream: InputStream): Long {
        val firstLine = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).readLine()
        return Util.parseXsDateTime(firstLine ?: "")
    }
}
