package upstream

import android.net.Uri

/** Turns the data loaded from uri into an object. */
interface Parser {
    fun parse(uri: Uri, input: SourceInputStream): Any?
}
