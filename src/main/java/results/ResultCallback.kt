package results

/**
 * Hands the result of a media action on: kind 26 takes the media that the vault gave back, drops
 * them from the gallery delegate's list and tells the callback whether any came back.
 */
class ResultCallback(@JvmField val kind: Int, @JvmField val delegate: Any?, @JvmField val callback: Any?) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?): Any? {
        val restored = (result as? Collection<*>).orEmpty()
        (delegate as? app.home.nav.GalleryDataSource)?.mediaList?.removeAll(restored.toSet())
        return when (callback) {
            is app.function.OneArgFunction -> callback.invoke(restored.isNotEmpty())
            else -> (callback as (Any?) -> Any?).invoke(restored.isNotEmpty())
        }
    }
}
