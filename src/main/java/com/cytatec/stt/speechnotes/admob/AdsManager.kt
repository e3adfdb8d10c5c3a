/*
 * Loads AdMob banner and native ads into frames the caller supplies and reports the outcome
 * through a callback or by showing and hiding views. AdsManager keeps no state: each call builds
 * its own view, listener and request, taking the ad unit id from string resources. The companion
 * creates one instance lazily on first access and returns it from getInstance.
 */
package com.cytatec.stt.speechnotes.admob

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cytatec.stt.speechnotes.R
import com.cytatec.stt.speechnotes.other.makeGone
import com.cytatec.stt.speechnotes.other.makeVisible
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView

class AdsManager private constructor() {

    /**
     * Loads a banner into frame; callback gets true once it is shown, false when none came.
     */
    fun showAdMobBanner(activity: Activity, frame: FrameLayout?, callback: (Boolean) -> Unit) {
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = activity.getString(R.string.banner_ad_id)
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                callback(true)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                callback(false)
            }
        }
        // The frame is emptied before the new AdView is added, so repeated calls leave one banner;
        // with a null frame the ad still loads and the callback still fires, but nothing is shown.
        frame?.removeAllViews()
        frame?.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Loads a native ad into adFrame through the layout layoutId; the shimmer runs until an
     * answer comes, and frame is hidden when no ad comes.
     */
    fun showNativeAd(
        frame: FrameLayout,
        adFrame: FrameLayout,
        shimmer: ShimmerFrameLayout,
        inflater: LayoutInflater,
        layoutId: Int
    ) {
        val context = frame.context
        AdLoader.Builder(context, context.getString(R.string.native_ad_id))
            .forNativeAd { nativeAd ->
                shimmer.stopShimmer()
                shimmer.makeGone()
                // Inflated without a parent because adFrame.addView attaches it; the layout's root
                // must be a NativeAdView or the cast throws.
                val adView = inflater.inflate(layoutId, null) as NativeAdView
                adView.setNativeAd(nativeAd)
                adFrame.removeAllViews()
                adFrame.addView(adView)
                frame.makeVisible()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    shimmer.stopShimmer()
                    shimmer.makeGone()
                    frame.makeGone()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    companion object {
        /**
         * The default getter of instance would be getInstance(), which clashes on the JVM with the
         * function below; the JvmName renames the getter to instance().
         */
        @get:JvmName("instance")
        val instance: AdsManager? by lazy { AdsManager() }

        fun getInstance(): AdsManager? = instance
    }
}
