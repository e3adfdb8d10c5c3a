/*
 * Drives the text-to-speech screen under Robolectric, where the shadow TextToSpeech records what
 * it is told to speak and the test itself calls the init and utterance progress listeners.
 * openScreen must run first: it installs a fake engine, opens the card and reports a successful
 * init. The tests then check several behaviours of the screen. The volume bar drives the music
 * stream, the speed and language choices reach the engine, and spoken ranges are highlighted in
 * the full text even after a pause resumes from the middle. An empty text vibrates instead of
 * speaking.
 */
package com.cytatec.stt.speechnotes

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.media.AudioManager
import android.os.Bundle
import android.os.Vibrator
import android.speech.tts.TextToSpeech
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import com.cytatec.stt.speechnotes.AppRobot.click
import com.cytatec.stt.speechnotes.AppRobot.historyOf
import com.cytatec.stt.speechnotes.AppRobot.idle
import com.cytatec.stt.speechnotes.AppRobot.launchMain
import com.cytatec.stt.speechnotes.view.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TextToSpeechTest {

    /** Opens the screen with one TTS engine installed on the device, which reports it is ready. */
    private fun openScreen(): MainActivity {
        val main = launchMain()
        val engine = ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply {
                packageName = "tts.engine"
                name = "Engine"
                applicationInfo = ApplicationInfo()
            }
        }
        // Registering a resolver for the TTS service intent makes a package manager query for
        // engines find this one.
        shadowOf(main.packageManager)
            .addResolveInfoForIntent(Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), engine)
        click(main, R.id.cv_text_to_speech)
        // The test reports SUCCESS to the init listener the screen registered, standing for the
        // engine finishing its setup, before any play.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        idle(100)
        return main
    }

    /**
     * A getter, so each use reads the newest TextToSpeech created; it is only valid once the card
     * click has made one.
     */
    private val tts get() = ShadowTextToSpeech.getLastTextToSpeechInstance()

    private fun MainActivity.text() = findViewById<TextView>(R.id.et_original_text)

    /**
     * single() throws unless the text holds exactly one BackgroundColorSpan, so the screen must
     * remove the old highlight before adding the next.
     */
    private fun highlighted(main: MainActivity): Pair<Int, Int> {
        val text = main.text().text as Spanned
        val span = text.getSpans(0, text.length, BackgroundColorSpan::class.java).single()
        return text.getSpanStart(span) to text.getSpanEnd(span)
    }

    @Test
    fun textIsSpokenWithRateAndLocaleSavedAndHighlighted() {
        val main = openScreen()
        assertEquals(main.getString(R.string.text_to_speech), main.binding.toolbar.tvTitle.text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.adView).visibility)
        val audio = main.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Opening the screen sets the music stream to half its maximum by integer division; a
        // maximum of 15 would give 7.
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // Progress maps one to one onto the stream volume: progress 2 gives volume 2.
        main.findViewById<SeekBar>(R.id.sb_volume).progress = 2
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        // Position 14 is the language that the later assertion shows as Locale("es").
        main.findViewById<Spinner>(R.id.spinner).setSelection(14)
        idle(100)
        click(main, R.id.tv_speed)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.cl_speed_rate).visibility)
        click(main, R.id.tv_fast)
        assertEquals(View.GONE, main.findViewById<View>(R.id.cl_speed_rate).visibility)
        assertEquals("1.5x", main.findViewById<TextView>(R.id.tv_speed).text)

        main.text().text = "one two three"
        click(main, R.id.iv_play)
        assertEquals("one two three", shadowOf(tts).lastSpokenText)
        assertEquals(Locale("es"), shadowOf(tts).currentLanguage)
        // mParams is TextToSpeech's private parameter bundle, read by reflection; the speech rate
        // is stored there times 100 as an int, so the 1.5x choice becomes 150.
        val params = TextToSpeech::class.java.getDeclaredField("mParams").apply { isAccessible = true }
        assertEquals(150, (params.get(tts) as Bundle).getInt(TextToSpeech.Engine.KEY_PARAM_RATE))

        // the host's engine starts and finishes each utterance at once
        assertEquals("one two three", historyOf("TEXT_TO_SPEECH").single().textLeft)

        // Arguments are utterance id, start, end and frame; characters 4 to 7 of "one two three"
        // are "two", and the highlight must span exactly those.
        shadowOf(tts).utteranceProgressListener.onRangeStart("1", 4, 7, 0)
        idle(100)
        assertEquals(4 to 7, highlighted(main))

        // a language the spinner reports without its view
        val spinner = main.findViewById<Spinner>(R.id.spinner)
        // A null view checks that the choice is taken from the position alone; position 17 must
        // then be spoken as Locale("ur").
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 17, 17L)
        click(main, R.id.iv_play)
        assertEquals(Locale("ur"), shadowOf(tts).currentLanguage)
    }

    @Test
    fun pauseThenPlayHighlightsTheReportedWordsInTheFullText() {
        val main = openScreen()
        // an engine that reports each range and the end itself, as a device's does
        val listener = shadowOf(tts).utteranceProgressListener
        // With the instance's listener cleared, the shadow no longer starts and finishes
        // utterances itself, so only the calls below drive the screen.
        tts.setOnUtteranceProgressListener(null)
        fun range(start: Int, end: Int): Pair<Int, Int> {
            listener.onRangeStart("1", start, end, 0)
            idle(100)
            return highlighted(main)
        }
        fun play(spoken: String) {
            click(main, R.id.iv_play)
            assertEquals(spoken, shadowOf(tts).lastSpokenText)
            listener.onStart("1")
            idle(100)
        }
        val text = "Good morning Lisa. The train leaves at nine."
        main.text().text = text
        play(text)
        range(0, 4)
        range(5, 12)
        assertEquals(13 to 18, range(13, 18))

        // Pausing after the range 13 to 18 stops the engine and brings the play button back.
        click(main, R.id.iv_pause)
        assertEquals(true, shadowOf(tts).isStopped)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.iv_play).visibility)
        // Play resumes from the paused word, so the rest from offset 13 is spoken, and ranges
        // counted within it are shifted by 13: 0 to 5 shows as 13 to 18, 6 to 9 as 19 to 22.
        play("Lisa. The train leaves at nine.")
        assertEquals(13 to 18, range(0, 5))
        assertEquals(19 to 22, range(6, 9))
        assertEquals(23 to 28, range(10, 15))

        click(main, R.id.iv_pause)
        // The second pause came at 23 to 28, so now the offset is 23 and the engine's 0 to 5 shows
        // as 23 to 28.
        play("train leaves at nine.")
        assertEquals(23 to 28, range(0, 5))
        // onDone ends the utterance, after which play starts over from the full text with no
        // offset.
        listener.onDone("1")
        idle(100)

        play(text)
        assertEquals(0 to 4, range(0, 4))

        // paused, then a shorter text is played from its start
        range(13, 18)
        // The pause keeps offset 13, but the new text has only 8 characters, so play must speak it
        // whole from its start.
        click(main, R.id.iv_pause)
        main.text().text = "Hi there"
        play("Hi there")
    }

    @Test
    fun emptyTextVibrates() {
        val main = openScreen()
        click(main, R.id.iv_play)
        // With no text, play vibrates for 200 ms instead of speaking.
        assertEquals(200L, shadowOf(main.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).milliseconds)

        main.text().text = "some text"
        // The delete button empties the source box directly, with no confirmation.
        click(main, R.id.iv_delete_original)
        assertEquals("", main.text().text.toString())
    }
}
