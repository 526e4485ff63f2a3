package rtsp

import app.bridge2.TaggedHolder
import holder.SharedHolder
import multimap.ListMap
import java.util.Collections

/**
 * The headers of one RTSP message, fixed once built: each header name with its values in the
 * order they were added.
 */
class RtspHeaders(builder: TaggedHolder) {
    val headers: Map<String, List<String>>

    init {
        val collected = (builder.target as SharedHolder).target as ListMap
        val copy = LinkedHashMap<String, List<String>>()
        for ((name, values) in collected) {
            copy[name] = Collections.unmodifiableList(ArrayList(values))
        }
        headers = Collections.unmodifiableMap(copy)
    }

    companion object {
        private val STANDARD_NAMES = listOf(
            "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control",
            "Connection", "Content-Base", "Content-Encoding", "Content-Language", "Content-Length",
            "Content-Location", "Content-Type", "CSeq", "Date", "Expires", "Location",
            "Proxy-Authenticate", "Proxy-Require", "Public", "Range", "RTP-Info", "RTCP-Interval",
            "Scale", "Session", "Speed", "Supported", "Timestamp", "Transport", "User-Agent", "Via",
            "WWW-Authenticate",
        )

        /**
         * A known header name in any letter case is given in its standard spelling ("cseq" gives
         * "CSeq"); any other name is returned as it is.
         */
        @JvmStatic
        fun toStandardName(messageHeaderName: String): String =
            STANDARD_NAMES.firstOrNull { it.equals(messageHeaderName, ignoreCase = true) } ?: messageHeaderName
    }
}
