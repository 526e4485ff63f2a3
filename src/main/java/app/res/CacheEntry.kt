package app.res

import android.content.res.ColorStateList
import android.content.res.Configuration

/**
 * A cached value with the configuration and theme it was built for; it is valid only while both
 * still match.
 */
class CacheEntry @JvmOverloads constructor(
    @JvmField var value: ColorStateList? = null,
    @JvmField var configuration: Configuration? = null,
    @JvmField var themeHash: Int = 0
)
