/*
 * Reports how one showAdIfAvailable attempt ended: ad closed, or no ad shown.
 */
package com.cytatec.stt.speechnotes.admob

interface OpenAdCallback {
    fun onDismiss()
    fun onFailed()
}
