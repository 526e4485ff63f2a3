package app.support

/** Hands out the component it was built with, as binding number id of that component. */
class ComponentProvider(val component: Any?, val id: Int) : inject.ComponentProvider, () -> Any? {
    override fun get(): Any? = component

    override fun invoke(): Any? = get()
}
