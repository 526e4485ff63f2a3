package category

/** The kind of device the app runs on, as a category number; 2 until known otherwise. */
object DeviceCategory {
    @JvmField
    var current = 2
}
