package com.google.android.gms.internal.ads

import android.content.Context
import android.location.Geocoder
import androidx.exifinterface.media.ExifInterface
import com.brisafen.common.media.data.MediaData
import java.util.Locale

/**
 * Turns the place where a photo was taken into text. The application sets the one instance,
 * g_2, when it starts; until then callers show no place.
 */
class kc(@JvmField val b: Any) {

    companion object {
        @JvmField
        var g_2: kc? = null
    }

    private val geocoder: Geocoder by lazy { Geocoder(b as Context, Locale.getDefault()) }

    /**
     * The address of the media's location, from its EXIF position: the full address line when
     * full is true, else the locality (or the nearest larger area). Null when the file holds no
     * position or nothing is found for it.
     */
    @Suppress("DEPRECATION")
    fun f(media: MediaData, full: Boolean): String? {
        val path = media.resultAbsolutePath ?: return null
        if (!media.isImage) return null
        return try {
            val latLong = ExifInterface(path).latLong ?: return null
            val address = geocoder.getFromLocation(latLong[0], latLong[1], 1)?.firstOrNull() ?: return null
            if (full) {
                address.getAddressLine(0)
            } else {
                address.locality ?: address.subAdminArea ?: address.adminArea ?: address.countryName
            }
        } catch (e: Exception) {
            null
        }
    }
}
