package app.binder

import android.os.IBinder

/** A binder to a remote service with the interface descriptor written at the head of each call. */
open class BinderProxy(@JvmField val remote: IBinder, @JvmField val descriptor: String)
