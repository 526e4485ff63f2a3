package rtsp

/**
 * The RTSP media period whose loads are watched: once [released], load results are no longer
 * passed on to its [listener].
 */
open class RtspPeriod {
    @Volatile
    var released: Boolean = false

    var listener: Any? = null
}
