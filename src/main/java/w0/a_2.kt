package w0

/**
 * Library stand-in (the privacy sandbox topics request, whose library is not served): the ads SDK
 * name asking, and whether the call counts as an observation of the user's topics.
 */
class a_2(
    @JvmField val adsSdkName: String = "",
    @JvmField val shouldRecordObservation: Boolean = true,
)
