/*
 * Holds several small interface implementations and two static helpers that start ad screens. The
 * instance side supplies an EditTextPreference summary, empty keyframe-source stubs, and a Boolean
 * flag chosen by the type value. loadNativeAd checks whether ads are removed, then either opens
 * NativeScreenActivity or asks AdManager to load the ad. loadAd either hands an overlay parcel to
 * MediaHelper.launchOverlay or builds an explicit intent for the ads AdActivity. The only shared
 * state is the static instance slots and the NativeScreenActivity.onClose callback that
 * loadNativeAd overwrites.
 */
package app.config

import adconfig.AdConfig
import app.ads2.AdManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import animation.KeyframeSource
import app.base.BaseActivity
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import app.config.MediaHelper as SharedCallbacks
import com.google.android.gms.internal.ads.W6_2
import com.google.android.gms.internal.ads.a7
import com.google.android.gms.internal.ads.fk
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.q4_2
import com.google.android.gms.internal.measurement.s4_2
import com.brisafen.common.advert.nativepage.NativeScreenActivity
import events.EventListener
import app.function.NoArgFunction
import keyframe.KeyframeData
import app.selection.SelectionCallbacks
import app.selection.ViewModeListener
import util.ActivityStarter
import java.io.Serializable

/**
 * The type value only matters in get(). Every other member behaves the same whatever the type is.
 */
class AdLauncher(@JvmField val type: Int) : ValueSupplier, Preference.SummaryProvider<Preference>,
    KeyframeSource, EventListener {

    /**
     * Ignores every event code and payload.
     */
    override fun onEvent(code: Int, data: Serializable?) {}

    /**
     * Throws on every call, so no keyframe can ever be read from this source. isEmpty always
     * reports it as empty.
     */
    override fun hasChanged(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun getCurrentKeyframe(): KeyframeData {
        throw IllegalStateException("not implemented")
    }

    override fun onReset() {}

    /**
     * The unchecked cast means attaching this provider to any other Preference subclass throws
     * ClassCastException. Null or empty text shows a string resource instead of a blank summary.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val editTextPreference: EditTextPreference = preference as EditTextPreference
        return if (TextUtils.isEmpty(editTextPreference.text)) editTextPreference.context.getString(2131952313) else editTextPreference.text
    }

    /**
     * Nothing is ever cached. Together with min 0 and max 1, this describes an empty source over
     * the unit progress range.
     */
    override fun isCached(progress: Float): Boolean {
        return false
    }

    override fun getMaxProgress(): Float {
        return 1.0f
    }

    override fun getMinProgress(): Float {
        return 0.0f
    }

    override fun isEmpty(): Boolean {
        return true
    }

    /**
     * Type 0 uses the i3_2/k3_2 pair, and every other type uses q4_2/s4_2. The first call in each
     * branch is made only for its effect. The second call's result is cast to Boolean, which
     * throws if it is anything else.
     */
    override fun get(): Any {
        return when (type) {
            0 -> {
                i3_2.b.get()
                k3_2.b.a() as Boolean
            }
            else -> {
                q4_2.b.get()
                s4_2.b.a() as Boolean
            }
        }
    }

    companion object {

        /**
         * These static slots are never assigned inside this class. Whoever sets them owns their
         * lifetime.
         */
        @JvmField
        var instance: AdLauncher? = null

        @JvmField
        var secondaryInstance: AdLauncher? = null

        @JvmStatic
        fun newAdHelper(context: BaseActivity, onAdFinishCallback: SelectionCallbacks?): ViewModeListener =
            ViewModeListener(context, onAdFinishCallback)

        /**
         * Returns true only when NativeScreenActivity was actually started. The ads-removed check
         * comes first, so in that case not even a load request is made.
         */
        @JvmStatic
        fun loadNativeAd(activity: Activity, nativeAdId: String, fromPage: String, onfinish: NoArgFunction?): Boolean {
            if (AdManager.isAdsRemoved()) {
                return false
            }
            if (AdManager.canDisplayAd(nativeAdId)) {
                val intent = Intent(activity, NativeScreenActivity::class.java)
                intent.putExtra("ad_id_key", nativeAdId)
                intent.putExtra("from_tag", fromPage)
                activity.startActivity(intent)
                // onClose is a single static slot, so each successful call replaces the previous
                // callback. A null onfinish clears it. The NoArgFunction is adapted to a Kotlin
                // lambda returning Unit.
                NativeScreenActivity.onClose = onfinish?.let { { it.invoke(); Unit } }
                return true
            }
            // The ad is not ready yet, so a load is requested and false returned. A later call may
            // then find it displayable.
            AdManager.loadAd(nativeAdId)
            return false
        }

        @JvmStatic
        fun loadAd(context: Context, parcel: AdOverlayInfoParcel, openOverlayedActivity: Boolean, ad_load_at: fk?) {
            // In this case no AdActivity is started. The click listener and the u callback fire,
            // then the overlay is launched directly. The activity from d replaces the given
            // context only when overlayInfo exists, its j flag is set and the activity is
            // non-null. Otherwise the caller's context is used.
            if (parcel.k == 4 && parcel.c == null) {
                parcel.b?.onAdClicked()
                parcel.u?.Y()
                val activity = parcel.d.A1()
                val overlayInfo = parcel.a
                val context2 = if (overlayInfo != null && overlayInfo.j && activity != null) activity else context
                val adInfo = overlayInfo?.i
                val q = parcel.q
                SharedCallbacks.launchOverlay(context2, overlayInfo, parcel.i, adInfo, ad_load_at, q)
                return
            }
            // Otherwise an explicit intent targets AdActivity by class name. The parcel travels
            // inside a one-entry Bundle stored under the same key as the extra.
            val intent = Intent()
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", parcel.m.d)
            intent.putExtra("shouldCallOnOverlayOpened", openOverlayedActivity)
            val b = Bundle(1)
            b.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", parcel)
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", b)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
            // the platform rejects the start.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val dd: W6_2 = a7.dd
            // The AdConfig flag picks the tracked start, which also receives ad_load_at and
            // parcel.q, over the plain start.
            if (AdConfig.instance.flags.a(dd) as Boolean) {
                ActivityStarter.startActivityTracked(context, intent, ad_load_at, parcel.q)
                return
            }
            ActivityStarter.startActivity(context, intent)
        }
    }
}
