/*
 * Stand-in for the Google Mobile Ads SDK's native ad (not rebuilt here): no native ad is ever
 * loaded, so these types only let the app's ad code compile.
 */
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class NativeAd {
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

class NativeAdView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var nativeAd: NativeAd? = null

    /**
     * Only keeps the ad; the SDK also tracks its views for clicks.
     */
    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }
}
