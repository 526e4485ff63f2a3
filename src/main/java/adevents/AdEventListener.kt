package adevents

/**
 * Told when a native ad is shown and when it is clicked.
 */
interface AdEventListener {
    fun onShown()

    fun onClicked()
}
