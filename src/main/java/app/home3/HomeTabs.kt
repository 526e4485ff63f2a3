/*
 * Holds eight untyped nullable slots that each constructor fills with a different kind of object,
 * while each method and property casts those slots back to the types it expects. The application
 * form builds a provider graph, and getInstance hands out one shared instance of it. The activity
 * form binds three tab labels and lets selectTab recolor them. The context form turns theme style
 * attributes into styles and a Paint. The session form, reached through createAdSession, stores
 * script data, while extraInfo and zza read instances built with the eight-argument form.
 */
package app.home3

import android.app.Application
import android.content.Context
import android.graphics.Paint
import android.net.NetworkCapabilities
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.widget.k1_2

import app.ads.AdsRuntime
import analytics.AnalyticsHolder
import app.binding.TripleProvider
import app.callbacks.ActionRunnable
import app.callbacks.HomeActionHandler
import app.callbacks.MediaGroupType
import app.callbacks.TabClickListener
import app.concurrent.PendingResult
import app.factory.IndexedFactory
import app.inject.SwitchingProvider
import app.home3.CalendarItemStyle as SwitchLayoutAssist
import app.media.action.CommonUtils
import app.media.helper.HelperData
import app.metrics.TouchStats
import app.module.ProviderGroup
import app.omid.ContextType
import app.omid.ScriptResource
import app.partner.SessionPartner
import app.provider.PairProvider
import app.res.Styleables
import app.state.TaskState
import app.support.ComponentProvider
import app.tasks.TaskHolder

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel
import com.google.android.gms.internal.ads.A4
import com.google.android.gms.internal.ads.C9_2
import com.google.android.gms.internal.ads.Ep
import com.google.android.gms.internal.ads.Gr
import com.google.android.gms.internal.ads.K4_2
import com.google.android.gms.internal.ads.Lr
import com.google.android.gms.internal.ads.O5_2
import com.google.android.gms.internal.ads.Pl
import com.google.android.gms.internal.ads.Pu
import com.google.android.gms.internal.ads.Q3_2
import com.google.android.gms.internal.ads.T5_2
import com.google.android.gms.internal.ads.Ud
import com.google.android.gms.internal.ads.fk
import com.google.android.gms.internal.ads.t4
import com.google.android.gms.internal.ads.x4
import com.google.android.gms.internal.ads.zzcex
import com.google.android.gms.internal.play_billing.B_2
import com.google.android.gms.tasks.Task
import com.google.android.material.resources.MaterialAttributes
import com.google.android.material.resources.MaterialResources
import com.brisafen.home.ui.activity.HomeActivity

import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

/**
 * Because every field is Any?, a method works only on an instance whose constructor put the
 * matching types in its slots; otherwise its casts throw ClassCastException.
 */
class HomeTabs : Pu {


    @JvmField
    var tvAlbums: Any? = null
    @JvmField
    var tvPhotos: Any? = null
    @JvmField
    var tvVideos: Any? = null
    @JvmField
    var listener: Any? = null
    @JvmField
    var host: Any? = null
    @JvmField
    var verifier: Any? = null
    @JvmField
    var rootView: Any? = null
    @JvmField
    var session: Any? = null



    // wires the lazily created providers of the application graph
    constructor(application: Application) {
        // Later lines read rootView and tvAlbums, so these assignments must come first; the
        // instance itself is handed to ComponentProvider below.
        host = this
        rootView = SwitchingProvider(application, 19)
        tvAlbums = ScopedProvider.of(SwitchingProvider(rootView, 17))
        tvPhotos = ScopedProvider.of(EmptyProvider.INSTANCE)
        val componentProvider = ComponentProvider(this, 12)
        tvVideos = ScopedProvider.of(SwitchingProvider(componentProvider, 18))
        val taskState = TaskState(6, rootView, tvAlbums)
        // listener is built before tripleProvider and factory, which both take it as an argument.
        listener = ScopedProvider.of(IndexedFactory(8))
        val pairProvider = PairProvider(rootView, tvAlbums)
        session = pairProvider
        val tripleProvider = TripleProvider(listener, pairProvider, tvAlbums, 3)
        val factory = k1_2(rootView, tvPhotos, tvAlbums, tvVideos, taskState, tripleProvider, listener)
        // verifier is assigned last because it combines tvAlbums, the factory and tvVideos, all
        // built above.
        verifier = ScopedProvider.of(ProviderGroup(tvAlbums, factory, tvVideos, 4))
    }

    constructor(activity: HomeActivity, viewPoint: View, tvAlbums: TextView, tvPhotos: TextView, tvVideos: TextView, callback: HomeActionHandler) {
        // host must be the HomeActivity before the selectTab call at the end of this constructor,
        // because selectTab casts host to that type.
        host = activity
        rootView = viewPoint
        this.tvAlbums = tvAlbums
        this.tvPhotos = tvPhotos
        this.tvVideos = tvVideos
        listener = callback

        // clicks
        B_2.K(tvAlbums, 100L, TabClickListener(this, 0))
        // The second argument to TabClickListener is 0, 1 and 2 for the albums, photos and videos
        // labels, in that order.
        B_2.K(tvPhotos, 100L, TabClickListener(this, 1))
        B_2.K(tvVideos, 100L, TabClickListener(this, 2))

        // default selection
        selectTab(MediaGroupType.ALBUMS, false)
    }

    constructor(context: Context) {
        // resolveTypedValueOrThrow throws when the theme lacks this attribute; its data is the
        // style id passed to obtainStyledAttributes below.
        val type = MaterialAttributes.resolveTypedValueOrThrow(
            context,
            2130969563,
            com.google.android.material.datepicker.MaterialCalendar::class.java.canonicalName
        ).data
        val attributes = context.obtainStyledAttributes(type, Styleables.CALENDAR)
        // getResourceId returns 0 when the index is absent, and fromStyle then receives 0.
        val index = attributes.getResourceId(4, 0)
        host = SwitchLayoutAssist.fromStyle(index, context)
        val index2 = attributes.getResourceId( 2, 0)
        verifier = SwitchLayoutAssist.fromStyle(index2, context)
        val i3 = attributes.getResourceId( 3, 0)
        rootView = SwitchLayoutAssist.fromStyle(i3, context)
        val i4 = attributes.getResourceId( 5, 0)
        tvAlbums = SwitchLayoutAssist.fromStyle(i4, context)
        // The !! throws NullPointerException when index 7 yields no color list.
        val colors = MaterialResources.getColorStateList(context,  attributes, 7)!!
        val i6 = attributes.getResourceId( 9, 0)
        tvPhotos = SwitchLayoutAssist.fromStyle(i6, context)
        val i7 = attributes.getResourceId( 8, 0)
        tvVideos = SwitchLayoutAssist.fromStyle(i7, context)
        val i8 = attributes.getResourceId( 10, 0)
        listener = SwitchLayoutAssist.fromStyle(i8, context)
        val paint = Paint()
        session = paint
        // Only the default color of the list is kept, so other states in that list are dropped
        // here.
        paint.color = colors.defaultColor
        // Recycle comes after the last attribute read, because reading the array after recycling
        // is not allowed.
        attributes.recycle()
    }

    constructor(
        owner: SessionPartner,
        webView: WebView?,
        scriptContent: String?,
        list: List<ScriptResource>?,
        contentUrl: String?,
        customReferenceData: String?,
        contextType: ContextType
    ) {

        // Each instance gets its own fresh list and map, so two sessions never share resources.
        tvAlbums = ArrayList<Any?>()
        tvPhotos = HashMap<String, Any?>()

        host = owner
        rootView = webView
        this.tvVideos = scriptContent
        session = contextType
        // A null list leaves both collections empty instead of failing.
        if (list != null) {
            (tvAlbums as ArrayList<Any?>).addAll(list)
            // Each resource gets its own random UUID key, so two equal resources in the list still
            // make two map entries.
            for (resource in list) {
                (tvPhotos as HashMap<String, Any?>)[UUID.randomUUID().toString()] = resource
            }
        }

        verifier = contentUrl
        listener = customReferenceData

    }

    /**
     * Stores every argument unchanged; extraInfo and zza read the slots back assuming this layout.
     */
    constructor(
        host: Any?,
        rootView: Any?,
        tvAlbums: Any?,
        tvPhotos: Any?,
        tvVideos: Any?,
        listener: Any?,
        verifier: Any?,
        session: Any?
    ) {
        this.host = host
        this.rootView = rootView
        this.tvAlbums = tvAlbums
        this.tvPhotos = tvPhotos
        this.tvVideos = tvVideos
        this.listener = listener
        this.verifier = verifier
        this.session = session
    }

    /**
     * Stores the tab in session, sets all three labels to the normal color, then gives only the
     * chosen one the active color. For example, PHOTOS leaves albums and videos normal and photos
     * active.
     */
    fun selectTab(tab: MediaGroupType, animate: Boolean) {
        session = tab
        val activity = host as HomeActivity

        // normal comes from B_2.r with the activity, and active comes from a color resource; both
        // are ints given to setTextColor.
        val normal = B_2.r(2130968965, activity)
        val active = activity.getColor(2131099678)


        val albums = tvAlbums as TextView
        val photos = tvPhotos as TextView
        val videos = tvVideos as TextView

        albums.setTextColor(normal)
        photos.setTextColor(normal)
        videos.setTextColor(normal)


        when (tab) {
            MediaGroupType.ALBUMS -> albums.setTextColor(active)
            MediaGroupType.PHOTOS -> photos.setTextColor(active)
            MediaGroupType.VIDEOS -> videos.setTextColor(active)
        }

        // the rest of the switch runs once the active tab has been laid out
        val activeView = when (tab) {
            MediaGroupType.ALBUMS -> albums
            MediaGroupType.PHOTOS -> photos
            MediaGroupType.VIDEOS -> videos
        }
        activeView.post(ActionRunnable(this, activeView, animate, 0))
    }

    /**
     * The getter builds a new map on every read, and it changes state, because it resets
     * listener's c to -1.
     */
    val extraInfo: HashMap<String, *>
        get() {
            val info = HashMap<String, Any>()
            val webView = host as Gr?
            val instrumentationSource = rootView as TaskHolder
            val instrumentationResult = instrumentationSource.task as Task<Q3_2>
            // The fallback Lr.a is kept unless the task has already succeeded, so an unfinished or
            // failed task is not waited on.
            var instrumentationParams: Q3_2? = Lr.a
            if (instrumentationResult.isSuccessful) {
                instrumentationParams = instrumentationResult.result
            }
            info["v"] = webView!!.a
            info["gms"] = webView.c
            info["int"] = instrumentationParams!!.p0()
            info["attts"] = instrumentationParams.o0().y()
            info["att"] = instrumentationParams.o0().A()
            info["attkid"] = instrumentationParams.o0().B()
            info["up"] = ((tvPhotos as A4).a)
            // A new Throwable records the stack trace of this read.
            info["t"] = Throwable()
            val metrics = verifier as TouchStats?
            if (metrics != null) {
                info["tcq"] = metrics.tcq
                info["tpq"] = metrics.tpq
                info["tcv"] = metrics.tcv
                info["tpv"] = metrics.tpv
                info["tchv"] = metrics.tchv
                info["tphv"] = metrics.tphv
                info["tcc"] = metrics.tcc
                info["tpc"] = metrics.tpc
                val connectivityManagerDelegate = tvVideos as x4?
                if (connectivityManagerDelegate != null) {
                    val value: Long
                    // The lock is the x4 class object, so this read waits on any other code
                    // holding that same lock.
                    synchronized(x4::class.java) {
                        val networkCapabilities =
                            connectivityManagerDelegate.b as NetworkCapabilities?
                        value = if (networkCapabilities != null) {
                            // Transport ids are checked in the order 4, 1, 0, and the first match
                            // wins. A network with both 4 and 1 reports 2, one with only 0 reports
                            // 0, and none of them gives -1.
                            if (networkCapabilities.hasTransport(4)) {
                                2L
                            } else if ((connectivityManagerDelegate.b as NetworkCapabilities).hasTransport(1)) {
                                1L
                            } else if ((connectivityManagerDelegate.b as NetworkCapabilities).hasTransport(0)) {
                                0L
                            } else {
                                -1L
                            }
                        } else {
                            -1L
                        }
                    }
                    info["nt"] = value
                }
                val videoEventsOwner = listener as K4_2?
                if (videoEventsOwner != null) {
                    // When d is true and a=100, b=350, vs is 250; when d is false, vs is -1.
                    info["vs"] = if (videoEventsOwner.d) videoEventsOwner.b - videoEventsOwner.a else -1L
                    val videoTimestamp = videoEventsOwner.c
                    // c is cleared after it is read, so a second read reports vf = -1 until c is
                    // set again.
                    videoEventsOwner.c = -1
                    info["vf"] = videoTimestamp
                }
            }
            return info
        }

    /**
     * Builds a web view from the slot values, wraps it in the returned result and starts loading
     * the URL held in session.
     */
    @Throws(zzcex::class)
    override fun zza(): PendingResult {
        val mobileAdsSchemeRegistry: C9_2 = AdsRuntime.current.webViewFactory
        val connectivityManagerDelegate = HelperData(0, 0, 0)
        val amazonApsSdkVersion = T5_2()
        val context = host as Context?
        val versionInfoParcel = tvAlbums as VersionInfoParcel
        val activityMonitor = tvPhotos as TaskState
        val powerManagerWrapper = listener as Ep
        val gmpAppId = verifier as fk
        val adWebView = C9_2.g(
            connectivityManagerDelegate,
            activityMonitor,
            context,
            versionInfoParcel,
            rootView as t4,
            amazonApsSdkVersion,
            null,
            gmpAppId,
            tvVideos as Pl,
            null,
            null,
            powerManagerWrapper,
            null,
            "",
            false,
            false
        )
        val result = O5_2(adWebView)
        // The handler is attached before loadUrl, so the result is wired up before loading starts;
        // the result is returned at once, not when loading ends.
        adWebView.j().g = Ud(result, 0)
        adWebView.loadUrl(session as String?)
        return result
    }

    companion object {
        @JvmField
        var instance: HomeTabs? = null

        @JvmStatic
        fun getInstance(context: Context): HomeTabs? {
            synchronized(HomeTabs::class.java) {
                if (instance == null) {
                    instance = HomeTabs(context.applicationContext as Application).also { result ->
                        instance = result
                    }
                }

                return instance
            }
        }




        /**
         * Creates a session with a native context type.
         *
         * @throws IllegalArgumentException if customReferenceData is longer than 256 characters.
         */
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun createAdSession(
            owner: SessionPartner,
            scriptContent: String?,
            verificationScriptResources: List<ScriptResource>?,
            contentUrl: String?,
            customReferenceData: String?
        ): HomeTabs {

            com.bumptech.glide.d_2.b(scriptContent, "OM SDK JS script content is null")

            com.bumptech.glide.d_2.b(verificationScriptResources, "VerificationScriptResources is null")
            // A length of 256 is accepted and 257 throws; the length counts UTF-16 chars, not code
            // points.
            if (customReferenceData != null && customReferenceData.length > 256) {
                throw IllegalArgumentException("CustomReferenceData is greater than 256 characters")
            }

            // No web view is passed, and the context type is always NATIVE for sessions made here.
            return HomeTabs(
                owner,
                null,
                scriptContent,
                verificationScriptResources,
                contentUrl,
                customReferenceData,
                ContextType.NATIVE
            )
        }
    }




}
