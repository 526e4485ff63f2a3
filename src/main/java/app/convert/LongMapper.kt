package app.convert

/**
 * Maps a long value to another value.
 */
interface LongMapper {
    fun mapLong(input: Any?): Any?
}
