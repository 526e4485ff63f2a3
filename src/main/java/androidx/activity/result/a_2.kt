package androidx.activity.result

/** An activity result callback under the name b. */
interface a_2 : ActivityResultCallback<Any?> {
    fun b(o: Any?)

    override fun onActivityResult(result: Any?) {
        b(result)
    }
}
