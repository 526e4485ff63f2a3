package viewstate

import org.json.JSONObject

/** The JSON state of an ad view: its position and size on screen. */
object ViewStateJson {
    @JvmStatic
    fun create(x: Int, y: Int, width: Int, height: Int): JSONObject {
        val state = JSONObject()
        state.put("x", x)
        state.put("y", y)
        state.put("width", width)
        state.put("height", height)
        return state
    }
}
