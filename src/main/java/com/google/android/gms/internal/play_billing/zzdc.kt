package com.google.android.gms.internal.play_billing

import java.io.IOException

/**
 * Thrown when bytes read as UTF-8 are not well formed.
 */
class zzdc(message: String) : IOException(message) {
    companion object {
        @JvmStatic
        fun a(): zzdc = zzdc("Protocol message had invalid UTF-8.")
    }
}
