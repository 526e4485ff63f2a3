/*
 * Loads, caches and renders Google native ads per ad ID. loadAd requests loadCount ads with
 * AdLoader, appends each result to nativeAdCache and hands it to any ContainerShowCallback waiting
 * in pendingShows. showInContainer takes the next cached ad from getNextNativeAd, or parks the
 * request and starts a load. renderNativeAd inflates the layout inside a NativeAdView, swaps a
 * MediaView into the placeholder stub, fills the assets and stamps the show time, which
 * removeExpiredAds later uses to drop ads.
 */
package app.ads3

import analytics.AnalyticsHolder
import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.util.Log
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import ads.scar.adapter.AdListenerAdapter
import app.log.LogDispatcher
import logging.LoggerRegistry
import app.media.util.MediaUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

object NativeAdManager:BaseAdManager() {
    const val loadCount=1
    /**
     * Prefers an ad never shown (expressionTime 0), otherwise the one shown longest ago. Example:
     * times 5000, 2000, 9000 pick 2000. The ad stays in the list; rendering only restamps it.
     */
    fun getNextNativeAd(adId: String): NativeAdBean? {
        removeExpiredAds(adId)
        val adList = nativeAdCache[adId] ?: return null
        var result = adList.firstOrNull { it.expressionTime == 0L }
        if(result==null && adList.isNotEmpty()){
            // Despite its name, max tracks the smallest show time.
            var max=adList[0]
            for (i in 1 until adList.size){
                if(max.expressionTime>adList[i].expressionTime){
                    max=adList[i]
                }
            }
            result=max
            LoggerRegistry.logWarningLazy { "Admob_Native:: getNextNativeAd: 获取展示时间最小（最久）的" }
        }
        // With loadCount 1, integer division gives 0, so a refill starts only when the list is
        // empty.
        if (adList.size<=loadCount/2) {
            loadAd(adId)
        }
        LogDispatcher.logDebugLazy { "size:${adList.size} -> 当前点击播放 ${result?.expressionTime}" }
        return result
    }
    @JvmField
    val pendingShows=HashMap<String, ContainerShowCallback>()
    /**
     * Headline, body and call-to-action views must exist as TextViews, or the cast throws;
     * renderNativeAd catches that and reports false.
     */
    private fun populateNativeAdView(nativeAdView: NativeAdView, nativeAd: NativeAd?) {
        nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_app_icon)
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action)
        nativeAdView.starRatingView = nativeAdView.findViewById(R.id.ad_stars)
        val media = nativeAdView.findViewById<MediaView>(R.id.ad_media)
        if(media!=null){
            nativeAdView.mediaView=media
            // Images the SDK adds inside the MediaView keep their aspect ratio.
            media.setOnHierarchyChangeListener(ImageAdjustListener())
        }
        val priceView = nativeAdView.findViewById<View?>(R.id.ad_price)
        if (priceView != null) {
            // The advertiser slot is reused to show either price or store text.
            nativeAdView.advertiserView = priceView
        }
        nativeAd?.let {

            val adDelegate=it


            (nativeAdView.headlineView as TextView).text = nativeAd.headline
            (nativeAdView.bodyView as TextView).text = nativeAd.body
            (nativeAdView.callToActionView as TextView).text = try {
                adDelegate.callToAction
            }catch (remoteException: RemoteException){
                Log.e("Ads", "", remoteException)
                null
            }
            val icon = nativeAdView.iconView

            val icon_image: Drawable? = nativeAd.icon?.drawable
            if (icon is ImageView) {
                // The icon is hidden when the ad supplies no drawable.
                icon.visibility = if(icon_image==null) View.GONE else View.VISIBLE
            }
            if (icon_image != null) {
                if(icon is ImageView){
                    icon.setImageDrawable(icon_image)
                }
            }
            if (nativeAdView.advertiserView is TextView) {
                val priceText = try {
                    adDelegate.price
                }catch (remoteException: RemoteException){
                    Log.e("Ads", "", remoteException)
                    null
                }

                // Price wins; the store name is the fallback, and the view is hidden when both are
                // null.
                val advertiserText = priceText?:try {
                    adDelegate.store
                }catch (remoteException: RemoteException){
                    Log.e("Ads", "", remoteException)
                    null
                }


                if (advertiserText == null) {
                    nativeAdView.advertiserView?.visibility = View.GONE
                } else {
                    val advertiserView = nativeAdView.advertiserView as TextView
                    advertiserView.visibility = View.VISIBLE
                    advertiserView.text = advertiserText
                }
            }
            val starRating:Double? = try {
                val starsRate=adDelegate.starRating
                // A rating of -1.0 is treated as absent, and the check below also hides ratings of
                // zero or less.
                if(starsRate!=-1.0){
                    starsRate
                }else{
                    null
                }
            }catch (remoteException:RemoteException){
                Log.e("Ads", "", remoteException)
                null
            }
            val ratingBar=nativeAdView.starRatingView as? RatingBar
            if (starRating == null || starRating <= 0.0) {
                ratingBar?.visibility = View.GONE
            } else {
                ratingBar?.visibility=View.VISIBLE
                ratingBar?.rating = starRating.toFloat()
            }
            // Registers the ad with the view only after every asset view is bound.
            nativeAdView.setNativeAd(nativeAd)
        }
    }

    @JvmStatic
    fun renderNativeAd(
        container: ViewGroup,
        layoutId: Int,
        nativeAd: NativeAdBean,
        showStateCallback: ((Boolean) -> Unit)?,
    ) {
        // Reports false without rendering if the container has no context.
        val context = container.context ?: run {
            showStateCallback?.invoke(false)
            return
        }
        try {
            val nativeAdView = NativeAdView(context)
            LayoutInflater.from(context).inflate(layoutId, nativeAdView, true)
            val mediaView =  MediaView(context).apply {
                id = R.id.ad_media
            }
            // The MediaView takes the stub's index and layout params, so populateNativeAdView
            // finds it by R.id.ad_media. Without a stub, the MediaView is never attached.
            val parentLayout = nativeAdView.findViewById<ViewStub?>(R.id.ad_media_place_holder)
            parentLayout?.let{
                val parent=parentLayout.parent
                if(parent is ViewGroup){
                    val index=parent.indexOfChild(parentLayout)
                    parent.removeViewInLayout(parentLayout)
                    parent.addView(mediaView,index,parentLayout.layoutParams)
                }
            }
            container.visibility = View.VISIBLE
            populateNativeAdView(nativeAdView, nativeAd.nativeAd)
            // This timestamp lets removeExpiredAds drop the ad 30 s later and makes
            // getNextNativeAd pick it last.
            nativeAd.expressionTime=SystemClock.elapsedRealtime()
            // Replaces whatever the container showed before.
            container.removeAllViews()
            container.addView(nativeAdView)
            LogDispatcher.logDebugLazy { "logEvent: native_show_ad" }
            AnalyticsHolder.analytics?.logEvent("native_show_ad", null)
            showStateCallback?.invoke(true)
        } catch (e: Exception) {
            e.printStackTrace()
            showStateCallback?.invoke(false)
        }
    }

    @JvmField
    val nativeAdCache=ConcurrentHashMap<String,ArrayList<NativeAdBean>>()
    //过滤已失效的广告：加载超过30分钟，或展示后超过30秒
    fun removeExpiredAds(adId: String) {
        val target = LinkedList<NativeAdBean>()
        val adList = nativeAdCache.get(adId) ?: return
        for (nativeAdBean in adList) {
            val have30MillsDied = SystemClock.elapsedRealtime() - nativeAdBean.loadTime > 1800000L
            val expressHave30MillsDie =
                nativeAdBean.expressionTime != 0L && SystemClock.elapsedRealtime() - nativeAdBean.expressionTime > 30000L
            // Only ads expired by load age are destroyed; ads expired by show age are just removed
            // from the list.
            if(have30MillsDied){
                try {
                    nativeAdBean.nativeAd.destroy()
                } catch (e: RemoteException) {
                    Log.e("Ads", "", e)
                }
            }
            if (have30MillsDied || expressHave30MillsDie) {
                target.add(nativeAdBean)
            }
        }
        // Removal happens after the loop so the list is not modified while it is being iterated.
        adList.removeAll(target)
    }

    override fun showInContainer(
        adId: String,
        container: ViewGroup,
        layoutId: Int,
        callback: ((Boolean) -> Unit)?,
    ) {
        LoggerRegistry.logWarningLazy { "Admob_Native:: show: " }
        getNextNativeAd(adId)?.let{
            renderNativeAd(container,layoutId,it,callback)
        }?:run {
            // No cached ad, so the request waits here until the next load delivers one.
            pendingShows[adId]= ContainerShowCallback(container,layoutId,callback)
            loadAd(adId)
        }
    }

    override fun loadAd(adId: String) {
        cancelTimeout(adId)
        LogDispatcher.logDebugLazy { "loadAd: $adId" }
        if (adsDisabled){
            return
        }
        // A load is already in flight for this ID.
        if (loadingFlags[adId] == true) {
            return
        }

        removeExpiredAds(adId)

        var loadedAds = nativeAdCache[adId]
        if (loadedAds==null){
            loadedAds = ArrayList()
            nativeAdCache[adId]= loadedAds
        }
        // Caps the cache at 10 ads per ID.
        if(loadedAds.size >= 10){
            LoggerRegistry.logWarningLazy { "Admob_Native:: onPreload: isLoaded is full $adId" }
            return
        }
        loadingFlags[adId] = true
        LogDispatcher.logDebugLazy { "logEvent: native_load_ad" }
        AnalyticsHolder.analytics?.logEvent("native_load_ad", null)
        // The flag is reset so a missing context does not block later loads.
        val context= MediaUtils.getAppContext()?:run {
            loadingFlags[adId] = false
            return
        }
        val adLoader = AdLoader.Builder(context, adId)
            // 加载完成后放入缓存，并处理等待中的展示
            .forNativeAd { nativeAd ->
                loadingFlags[adId] = false
                val newAd = NativeAdBean(nativeAd, null)
                // Appends to this ID's list, creating it if absent, then gives the new ad to any
                // waiting show, whose render stamps its show time.
                nativeAdCache.getOrPut(adId) { ArrayList() }.add(newAd)
                pendingShows.remove(adId)?.invoke(newAd)
            }
            .withAdListener(AdListenerAdapter(adId, 2))
            .build()
        // Requests loadCount ads, which is 1.
        adLoader.loadAds(AdRequest.Builder().build(), loadCount)
    }

    override fun isShowing(id: String): Boolean {
        // True whenever any cached ad exists for the ID, whether or not it has been shown.
        return nativeAdCache.get(id)?.isNotEmpty() == true
    }


}
