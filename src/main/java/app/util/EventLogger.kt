package app.util

import java.util.HashMap

object EventLogger {

    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first + second + third

    /** Puts two layout names into [map], each mapped to its layout id. */
    @JvmStatic
    fun putPair(firstId: Int, map: HashMap<Any?, Any?>, firstName: String, secondId: Int, secondName: String) {
        map.put(firstName, firstId)
        map.put(secondName, secondId)
    }
}
