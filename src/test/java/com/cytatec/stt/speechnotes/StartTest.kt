/*
 * Drives the splash screen under Robolectric, advancing the main looper's clock by hand. The first
 * test checks that nothing is launched in the first four seconds and that the home screen is
 * launched by seven, with task-clearing flags, while the splash finishes. The home screen then
 * shows its four cards and keeps the native ad area hidden. The second test checks that leaving
 * the splash with Back drops the launch it had scheduled.
 */
package com.cytatec.stt.speechnotes

import android.content.Intent
import android.os.Looper
import android.view.View
import com.cytatec.stt.speechnotes.view.activity.MainActivity
import com.cytatec.stt.speechnotes.view.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashTriesTwoAdsThenOpensHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Idling for a duration runs only the delayed work due within it, so a null start after 4
        // s means the launch is posted for later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(shadowOf(splash).nextStartedActivity)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Together these flags make MainActivity the root of a fresh task, so Back from home
        // cannot return to the splash.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.text_to_speech_convertor), main.binding.toolbar.tvTitle.text)
        for (card in listOf(R.id.cv_speech_to_text, R.id.cv_text_to_speech, R.id.cv_write_translator, R.id.cv_history)) {
            assertEquals(View.VISIBLE, main.findViewById<View>(card).visibility)
        }
        // The ad stubs answer every load with no fill, so both the native ad frame and its shimmer
        // placeholder must end hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.fl_native_ad).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.shimmer_layout).visibility)
    }

    @Test
    fun splashLeftWithBackOpensNothingLater() {
        val screen = Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.get().onBackPressedDispatcher.onBackPressed()
        screen.pause().stop().destroy()
        // Eight more seconds is well past the 7 s by which the first test saw the launch, so a
        // null here means the launch was dropped, not delayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertNull(shadowOf(screen.get()).nextStartedActivity)
    }
}
