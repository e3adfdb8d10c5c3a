/*
 * Stand-in for the Google Mobile Ads SDK's app-open ad (not rebuilt here): a load always reports
 * no ad (no fill), so no AppOpenAd is ever made.
 */
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class AppOpenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    abstract fun show(activity: Activity)

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}
        open fun onAdFailedToLoad(error: LoadAdError) {}
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) {
            // Called at once and synchronously here; the SDK reports the result later, after its
            // request.
            callback.onAdFailedToLoad(LoadAdError.noFill())
        }
    }
}
