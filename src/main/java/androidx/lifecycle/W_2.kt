package androidx.lifecycle

/**
 * A view model factory that creates through a(); create() hands each request to it.
 */
interface W_2 : ViewModelProvider.Factory {
    fun a(c: Class<*>): ViewModel

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = a(modelClass) as T
}
