/*
 * Each function forwards to the extension of the same name, so its behaviour is unchanged,
 * including showSnackBar doing nothing for a null view.
 */
package com.cytatec.stt.speechnotes.other

import android.view.View
import androidx.fragment.app.Fragment

// Plain-call forms of the extensions in Extensions.kt, for callers that pass the receiver.

fun makeVisible(view: View) = view.makeVisible()

fun makeGone(view: View) = view.makeGone()

fun showSnackBar(view: View?, text: String) = view.showSnackBar(text)

fun isInternetAvailable(fragment: Fragment): Boolean = fragment.isInternetAvailable()

fun vibratePhone(fragment: Fragment) = fragment.vibratePhone()
