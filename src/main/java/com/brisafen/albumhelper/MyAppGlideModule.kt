/*
 * Configures Glide for the app. Network images are loaded through an OkHttp-backed loader factory,
 * and the disk cache is chosen by storage permission: an external directory when permission is
 * granted, otherwise the app's internal cache.
 */
package com.brisafen.albumhelper

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.d_2
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.brisafen.common.BaseApplication
import loader.OkHttpLoaderFactory
import app.media.util.MediaUtils
import network.ClientFactory
import okhttp3.OkHttpClient
import app.storage2.AppPrefs
import app.storage.FileHolder
import app.storage.PathValue
import storage.RepeatAction
import java.io.File
import java.io.InputStream

class MyAppGlideModule : AppGlideModule() {

    /**
     * The client is created on first use by ClientFactory(0) and reused for every later
     * registration.
     */
    private val okHttpClient by lazy(ClientFactory(0))

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpLoaderFactory(okHttpClient as OkHttpClient))
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        try {
            if (MediaUtils.hasStoragePermission(context)) {
                // With appMode "gallery", this resolves ".galleryCache/a_image_disk_cache" under
                // the external directory. The size 104857600 equals 100 × 1024 × 1024, compared
                // with 30 × 1024 × 1024 for the internal fallback.
                val path = AppPrefs.getExternalDir("." + BaseApplication.appMode + "Cache" + File.separator + "a_image_disk_cache")
                val build = RepeatAction(
                    dir = PathValue(path, 0),
                    diskSize = 104857600,
                    successRate = 0,
                )
                builder.setDiskCache(build)
            } else {
                builder.setDiskCache(
                    InternalCacheDiskCacheFactory(
                        context,
                        "b_image_disk_cache",
                        (30 * 1024 * 1024).toLong(),
                    ))

            }

        } catch (e: Throwable) {
            // Any failure is passed to d_2.n, and the builder keeps whatever disk cache it had
            // before, so Glide still starts.
            d_2.n(e)
        }
    }


}
