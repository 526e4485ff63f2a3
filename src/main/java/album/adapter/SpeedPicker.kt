package album.adapter

/**
 * The playback speed list of a player's settings window: speeds in list order and the index of
 * the one playing now.
 */
class SpeedPicker(val playerView: Any, val speeds: FloatArray, var selectedIndex: Int)
