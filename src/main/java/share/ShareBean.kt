package share

/**
 * A share target: its name, and the package of the app that receives the share (null for the
 * system chooser and for mail, which any mail app takes).
 */
class ShareBean(val name: String, val packageName: String?) {

    /**
     * The store page of the target app.
     */
    fun storeLink(): String = "https://play.google.com/store/apps/details?id=$packageName"

    fun downloadUrl(): String = storeLink()

    override fun toString(): String = "ShareBean(name=$name, packageName=$packageName)"
}
