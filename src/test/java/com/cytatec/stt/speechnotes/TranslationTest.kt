/*
 * Drives the speech-to-text and write-and-translate screens under Robolectric. Speech arrives as a
 * faked recogniser result to the mic's request, and translation goes to the service named by the
 * translate.url property, off the main thread, so tests wait for the result box. Each test checks
 * the source and result boxes and the history row saved for that mode. It also checks the messages
 * and 200 ms vibration shown on empty text, no network or a pair the service lacks. When the
 * service cannot be reached, the screen must end its progress without an uncaught exception.
 */
package com.cytatec.stt.speechnotes

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Vibrator
import android.speech.RecognizerIntent
import android.view.View
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import com.cytatec.stt.speechnotes.AppRobot.click
import com.cytatec.stt.speechnotes.AppRobot.historyOf
import com.cytatec.stt.speechnotes.AppRobot.idle
import com.cytatec.stt.speechnotes.AppRobot.launchMain
import com.cytatec.stt.speechnotes.AppRobot.shownTexts
import com.cytatec.stt.speechnotes.AppRobot.waitFor
import com.cytatec.stt.speechnotes.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

/** Speech to text and Write and translate, English to Spanish through the translation setting's service. */
@RunWith(RobolectricTestRunner::class)
class TranslationTest {

    /**
     * Positions in the language spinners; the left one starts at english, which is why the
     * recogniser is asked for "en" when nothing is chosen.
     */
    private val english = 4
    private val spanish = 14
    private val french = 6
    private val urdu = 17

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * idle(100) lets work queued by the selection run before the test goes on.
     */
    private fun MainActivity.select(id: Int, position: Int) {
        findViewById<Spinner>(id).setSelection(position)
        idle(100)
    }

    /** The recogniser the mic starts hands back what it heard. */
    private fun speak(main: MainActivity, heard: String): Intent {
        // The mic starts the recogniser for a result; the test takes that request and answers
        // RESULT_OK with the heard phrase as the only EXTRA_RESULTS entry, then idles so the
        // result handler runs.
        click(main, R.id.iv_mic)
        val request = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(request, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(heard)))
        idle()
        // The request is returned so callers can check its action and language extra.
        return request
    }

    /**
     * True only when the last vibration lasted exactly 200 ms, the length used for every warning
     * these tests check.
     */
    private fun vibrated(main: MainActivity) =
        shadowOf(main.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).milliseconds == 200L

    @Test
    fun speechIsTranslatedShownAndSaved() {
        val main = launchMain()
        click(main, R.id.cv_speech_to_text)
        assertEquals(main.getString(R.string.speech_to_text), main.binding.toolbar.tvTitle.text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.adView).visibility)
        main.select(R.id.spinner_right, spanish)

        val request = speak(main, "hello")
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.action)
        assertEquals("en", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // Recognised text is stored with a period and a space added: "hello" becomes "hello. ".
        assertEquals("hello. ", main.text(R.id.et_voice))
        waitFor { main.text(R.id.et_translate).isNotEmpty() }
        // trim() drops the whitespace the translation keeps from the source's trailing space.
        assertEquals("hola.", main.text(R.id.et_translate).trim())

        val row = historyOf("SPEECH_TO_TEXT").single()
        assertEquals("hello. ", row.textLeft)
        assertEquals("hola.", row.textRight.trim())

        // Delete asks for confirmation in a dialog, and only its yes button clears the box.
        click(main, R.id.iv_delete_voice)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).findViewById<Button>(R.id.btn_yes).performClick()
        assertEquals("", main.text(R.id.et_voice))
    }

    @Test
    fun speechWithEqualLanguagesIsCopiedAndOfflineVibrates() {
        val main = launchMain()
        click(main, R.id.cv_speech_to_text)
        speak(main, "good morning")
        waitFor { main.text(R.id.et_translate).isNotEmpty() }
        // With both spinners on the same language, the text is copied unchanged, trailing space
        // included, instead of being sent for translation.
        assertEquals("good morning. ", main.text(R.id.et_translate))

        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network reads as offline, so the mic must show the warning, vibrate and
        // start no recogniser.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        click(main, R.id.iv_mic)
        assertTrue("No Internet Connection" in shownTexts(main))
        assertTrue(vibrated(main))
        assertEquals(null, shadowOf(main).nextStartedActivityForResult)
    }

    @Test
    fun aPairTheServiceLacksReportsASlowConnection() {
        val main = launchMain()
        click(main, R.id.cv_speech_to_text)
        main.select(R.id.spinner_right, french)
        speak(main, "hello")
        // The service has no English-to-French answer; the screen reports that as a slow
        // connection and leaves the result empty.
        waitFor { "Internet is slow" in shownTexts(main) }
        assertEquals("", main.text(R.id.et_translate))
    }

    @Test
    fun aServiceThatCannotBeReachedEndsTheProgressWithoutACrash() {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions uncaught on any thread are collected instead of ending the run, so a crash in
        // the background shows up in the list.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        val url = System.getProperty("translate.url")
        // The service address is pointed at port 1 on this host, which the test treats as
        // unreachable.
        System.setProperty("translate.url", "http://127.0.0.1:1/translate?")
        try {
            val main = launchMain()
            click(main, R.id.cv_speech_to_text)
            main.select(R.id.spinner_right, spanish)
            speak(main, "hello")

            // Back returns to the home cards; idle(300) lets the screen change finish before the
            // next card click.
            @Suppress("DEPRECATION") main.onBackPressed()
            idle(300)
            click(main, R.id.cv_write_translator)
            main.select(R.id.spinner_right, spanish)
            main.findViewById<TextView>(R.id.et_original_text).text = "hello"
            click(main, R.id.iv_translate)
            waitFor { main.findViewById<View>(R.id.pb_translate).visibility == View.GONE }
            // The short sleep lets background work fail after the bar hides, so a late crash still
            // reaches the list.
            Thread.sleep(200)
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // Both globals are restored, so later tests use the normal service and exception
            // handler.
            System.setProperty("translate.url", url)
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun theSourceBoxIsSpokenInTheSourceLanguageEvenWhenChosenWithoutItsView() {
        val main = launchMain()
        fun chooseLeft(position: Int) {
            val spinner = main.findViewById<Spinner>(R.id.spinner_left)
            // A null view checks that the choice is taken from the position alone.
            spinner.onItemSelectedListener!!.onItemSelected(spinner, null, position, position.toLong())
        }
        val tts = { shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()) }
        click(main, R.id.cv_speech_to_text)
        chooseLeft(spanish)
        main.findViewById<TextView>(R.id.et_voice).text = "hola"
        // The source box must be spoken in the left spinner's language, here Locale("es").
        click(main, R.id.iv_speech_voice)
        assertEquals("hola", tts().lastSpokenText)
        assertEquals(Locale("es"), tts().currentLanguage)

        @Suppress("DEPRECATION") main.onBackPressed()
        idle(300)
        click(main, R.id.cv_write_translator)
        chooseLeft(urdu)
        main.findViewById<TextView>(R.id.et_original_text).text = "salam"
        click(main, R.id.iv_speak_original)
        assertEquals(Locale("ur"), tts().currentLanguage)
    }

    @Test
    fun writtenTextIsTranslatedShownAndSaved() {
        val main = launchMain()
        click(main, R.id.cv_write_translator)
        assertEquals(main.getString(R.string.write_translate), main.binding.toolbar.tvTitle.text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.adView).visibility)
        main.select(R.id.spinner_right, spanish)
        main.findViewById<TextView>(R.id.et_original_text).text = "hello"
        click(main, R.id.iv_translate)
        // The result box is hidden until a translation arrives, so its becoming visible marks the
        // end.
        waitFor { main.findViewById<View>(R.id.et_translate).visibility == View.VISIBLE }
        assertEquals("hola", main.text(R.id.et_translate))
        val row = historyOf("WRITE_AND_TRANSLATE").single()
        assertEquals("hello", row.textLeft)
        assertEquals("hola", row.textRight)

        // Swap exchanges the two spinner positions: the left goes from english to spanish and the
        // right from spanish to english.
        click(main, R.id.iv_arrow_swap)
        assertEquals(spanish, main.findViewById<Spinner>(R.id.spinner_left).selectedItemPosition)
        assertEquals(english, main.findViewById<Spinner>(R.id.spinner_right).selectedItemPosition)
    }

    @Test
    fun writtenTextWithEqualLanguagesIsCopiedAndEmptyTextShakes() {
        val main = launchMain()
        click(main, R.id.cv_write_translator)
        // Translating an empty source shows "No Text Found" and vibrates.
        click(main, R.id.iv_translate)
        assertTrue("No Text Found" in shownTexts(main))
        assertTrue(vibrated(main))

        main.findViewById<TextView>(R.id.et_original_text).text = "hello"
        click(main, R.id.iv_translate)
        // Equal languages copy the text at once without waiting, and the icon row under the result
        // is shown.
        assertEquals("hello", main.text(R.id.et_translate))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cl_icon_translate).visibility)
    }
}
