/*
 * Small extension helpers for views, messages, connectivity, vibration and dates, each a thin
 * wrapper over one platform call. The forms with a nullable receiver do nothing on null instead of
 * throwing.
 */
package com.cytatec.stt.speechnotes.other

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View?.showSnackBar(text: String) {
    this?.let { Snackbar.make(it, text, Snackbar.LENGTH_SHORT).show() }
}

fun Context?.showToast(text: String) {
    this?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
}

@Suppress("DEPRECATION")
fun Fragment.isInternetAvailable(): Boolean {
    // Returns false when the fragment has no context, no active network, or a network that is not
    // connected.
    val connectivityManager =
        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return connectivityManager?.activeNetworkInfo?.isConnected == true
}

@Suppress("DEPRECATION")
fun Fragment.vibratePhone() {
    val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
    // API 26 and up take a VibrationEffect; older releases take the plain 200 ms duration.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator.vibrate(200)
    }
}

fun EditText.clear() {
    setText("")
}

fun getCurrentDateTime(): Date = Calendar.getInstance().time

/**
 * Builds a fresh SimpleDateFormat on every call; for example, format dd/MM/yyyy on a date of 15
 * January 2027 gives 15/01/2027.
 */
fun Date.toString(format: String, locale: Locale = Locale.getDefault()): String =
    SimpleDateFormat(format, locale).format(this)
