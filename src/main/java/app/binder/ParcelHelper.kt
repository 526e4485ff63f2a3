package app.binder

/** Parcel writing helpers; [flags] are the flags parcelables are written with. */
object ParcelHelper {

    @JvmField
    val flags: Int = 0
}
