package scan

/**
 * The three steps of the scan guide, each a page shown in the guide's web view.
 */
object ScanPages {

    /** One step of the guide and the address of its page. */
    class Page(@JvmField val step: Int, @JvmField val url: String)

    @JvmField
    val firstStep = Page(1, "file:///android_asset/scan/step1.html")

    @JvmField
    val secondStep = Page(2, "file:///android_asset/scan/step2.html")

    @JvmField
    val thirdStep = Page(3, "file:///android_asset/scan/step3.html")
}
