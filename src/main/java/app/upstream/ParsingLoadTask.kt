package app.upstream

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSourceInputStream
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.upstream.StatsDataSource

/**
 * Loads one resource and parses it; the parsed value is result once the load has run. type is
 * the data type the load is reported under.
 */
class ParsingLoadTask(
    upstream: DataSource,
    uri: Uri,
    val type: Int,
    private val parser: ParsingLoadable.Parser<*>,
) : LoadTask {

    val dataSpec: DataSpec = DataSpec.Builder().setUri(uri).setFlags(DataSpec.FLAG_ALLOW_GZIP).build()

    val dataSource = StatsDataSource(upstream)

    @Volatile
    var result: Any? = null
        private set

    override fun load() {
        dataSource.resetBytesRead()
        val input = DataSourceInputStream(dataSource, dataSpec)
        try {
            input.open()
            result = parser.parse(dataSource.uri ?: dataSpec.uri, input)
        } finally {
            input.close()
        }
    }

    override fun cancelLoad() {
    }
}
