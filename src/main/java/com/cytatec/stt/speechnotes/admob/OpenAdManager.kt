/*
 * Keeps at most one app-open ad cached for the process and shows it on request, reached through
 * getInstance and showAdIfAvailable. A cached ad is shown once and dropped when it closes or fails
 * to show. With none cached, a load starts and onFailed fires at once, so the caller never waits
 * on the network. appOpenAd and isLoading are shared by the load callbacks and the show path.
 */
package com.cytatec.stt.speechnotes.admob

import android.app.Activity
import android.app.Application
import com.cytatec.stt.speechnotes.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class OpenAdManager private constructor(private val app: Application) {

    private var appOpenAd: AppOpenAd? = null
    private var isLoading = false

    private fun loadAd() {
        // Ignores calls while a load is pending or an ad is cached, so repeated misses start only
        // one request.
        if (isLoading || appOpenAd != null) return
        isLoading = true
        AppOpenAd.load(
            app,
            app.getString(R.string.open_app_id),
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoading = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Clearing the flag lets the next miss retry the load.
                    isLoading = false
                }
            })
    }

    /**
     * Shows the loaded app-open ad and calls onDismiss when it closes. With no ad loaded yet it
     * starts a load for the next call and calls onFailed.
     */
    fun showAdIfAvailable(activity: Activity, callback: OpenAdCallback) {
        val ad = appOpenAd
        if (ad == null) {
            loadAd()
            callback.onFailed()
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Dropping the used ad makes the next call load a new one.
                appOpenAd = null
                callback.onDismiss()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                appOpenAd = null
                callback.onFailed()
            }
        }
        ad.show(activity)
    }

    companion object {
        private var openAdManager: OpenAdManager? = null

        fun getInstance(app: Application): OpenAdManager? {
            if (openAdManager == null) openAdManager = OpenAdManager(app)
            return openAdManager
        }
    }
}
