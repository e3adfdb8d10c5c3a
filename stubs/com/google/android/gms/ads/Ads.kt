/*
 * Stand-in for the Google Mobile Ads SDK (not rebuilt here): only the members that the app's
 * admob classes call. Nothing is fetched; every load reports no ad (no fill).
 */
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        /** The one answer of this stand-in. */
        internal fun noFill() = LoadAdError(3, "No fill.", "com.google.android.gms.ads")
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize private constructor() {
    companion object {
        @JvmField
        val BANNER = AdSize()
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null

    /**
     * The size is ignored in this stub, whereas the SDK's AdView keeps it as the banner size.
     */
    fun setAdSize(size: AdSize) {}

    fun loadAd(request: AdRequest) {
        adListener?.onAdFailedToLoad(LoadAdError.noFill())
    }
}

class AdLoader private constructor(private val adListener: AdListener?) {

    fun loadAd(request: AdRequest) {
        adListener?.onAdFailedToLoad(LoadAdError.noFill())
    }

    class Builder(context: Context, adUnitId: String) {
        private var adListener: AdListener? = null

        /**
         * The listener is dropped here, unlike the SDK, whose builder keeps it to receive loaded
         * native ads.
         */
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = this

        fun withAdListener(listener: AdListener): Builder {
            adListener = listener
            return this
        }

        fun build() = AdLoader(adListener)
    }
}
