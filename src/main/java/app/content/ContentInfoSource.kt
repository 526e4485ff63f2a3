package app.content

import android.content.ClipData
import android.view.ContentInfo

/** Content passed into a view on API 31 and later: the platform object and its parts. */
interface ContentInfoSource {
    fun getContentInfo(): ContentInfo
    val source2: Int
    val flags2: Int
    val clip2: ClipData
}
