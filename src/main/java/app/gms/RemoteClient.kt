package app.gms

/** A client bound to a remote service. */
interface RemoteClient {

    /** The proxy to the bound service. */
    fun obtainService(): Any
}
