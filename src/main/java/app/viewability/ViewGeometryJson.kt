package app.viewability

import org.json.JSONObject

/**
 * The geometry of a view as the viewability report writes it.
 */
object ViewGeometryJson {
    @JvmStatic
    fun create(x: Int, y: Int, width: Int, height: Int): JSONObject {
        val json = JSONObject()
        json.put("x", x)
        json.put("y", y)
        json.put("width", width)
        json.put("height", height)
        return json
    }
}
