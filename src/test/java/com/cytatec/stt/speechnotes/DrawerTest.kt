/*
 * Robolectric tests of MainActivity's drawer, toolbar and back handling, and of the screens the
 * drawer opens. Each test starts the app through AppRobot and advances the main looper itself
 * after each action. Started intents are read back from the activity's shadow rather than
 * launched. Dialogs and toasts are read from Robolectric's shadows.
 */
package com.cytatec.stt.speechnotes

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.cytatec.stt.speechnotes.AppRobot.click
import com.cytatec.stt.speechnotes.AppRobot.drawerItem
import com.cytatec.stt.speechnotes.AppRobot.idle
import com.cytatec.stt.speechnotes.AppRobot.launch
import com.cytatec.stt.speechnotes.AppRobot.launchMain
import com.cytatec.stt.speechnotes.AppRobot.settleDrawer
import com.cytatec.stt.speechnotes.AppRobot.shownTexts
import com.cytatec.stt.speechnotes.AppRobot.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    @After
    fun resetNightMode() {
        // AppCompatDelegate's default night mode is static for the process, so without this reset
        // a mode set by toolbarIconSwitchesNightMode would carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun upButtonOpensDrawerAndItemsOpenTheirScreens() {
        val main = launchMain()
        // On the home screen, up opens the drawer rather than navigating.
        main.onSupportNavigateUp()
        settleDrawer(main)
        assertTrue(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))

        // Choosing an item navigates to its screen, sets the toolbar title and closes the drawer,
        // all checked below.
        drawerItem(main, R.id.about_us)
        assertEquals(R.id.aboutUsFragment, main.navController.currentDestination?.id)
        assertEquals(main.getString(R.string.about_us), main.binding.toolbar.tvTitle.text)
        assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))

        drawerItem(main, R.id.faqs)
        assertEquals(R.id.FAQsFragment, main.navController.currentDestination?.id)
        drawerItem(main, R.id.feedback)
        assertEquals(R.id.feedbackFragment, main.navController.currentDestination?.id)
        assertEquals(main.getString(R.string.feedback), main.binding.toolbar.tvTitle.text)
    }

    @Test
    fun rateUsOpensTheStoreOrElseTheWebPage() {
        val main = launchMain()
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // nothing resolves, so only Uris given a ResolveInfo can be started.
        shadowOf(main.application).checkActivities(true)
        val web = Uri.parse("https://play.google.com/store/apps/details?id=" + main.packageName)
        // At first only the web page resolves, so the market intent fails and the web Uri is the
        // one started.
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, web), browser())
        drawerItem(main, R.id.rate_us)
        assertEquals(web, shadowOf(main).nextStartedActivity.data)

        val market = Uri.parse("market://details?id=" + main.packageName)
        // Once the market Uri resolves too, it is started in preference to the web page.
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, market), browser())
        drawerItem(main, R.id.rate_us)
        assertEquals(market, shadowOf(main).nextStartedActivity.data)
    }

    @Test
    fun shareSendsTheShareTextThroughAChooser() {
        val main = launchMain()
        drawerItem(main, R.id.share_us)
        // The share intent is wrapped in a chooser; the inner ACTION_SEND intent is read back from
        // EXTRA_INTENT.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must carry the store link for the app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=com.cytatec.stt.speechnotes"))
    }

    @Test
    fun toolbarIconSwitchesNightMode() {
        // the mode is unset at a start; switching recreates the activity
        val screen = launch()
        // Reads the night bits of the current activity's configuration; screen.get() is called on
        // each read because every switch recreates the activity.
        fun shown() = screen.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        screen.get().binding.toolbar.ivMenu.performClick()
        idle()
        // From unset, the first tap picks MODE_NIGHT_YES and the second switches to MODE_NIGHT_NO,
        // and the recreated activity's configuration follows each time.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(Configuration.UI_MODE_NIGHT_YES, shown())
        screen.get().binding.toolbar.ivMenu.performClick()
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(Configuration.UI_MODE_NIGHT_NO, shown())
    }

    @Test
    fun backClosesDrawerAsksOnHomeAndGoesBackElsewhere() {
        val main = launchMain()
        main.binding.drawerLayout.openDrawer(GravityCompat.START)
        settleDrawer(main)
        assertTrue(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        // With the drawer open, back only closes it and shows no exit dialog.
        @Suppress("DEPRECATION") main.onBackPressed()
        settleDrawer(main)
        assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        click(main, R.id.cv_history)
        assertEquals(R.id.historyFragment, main.navController.currentDestination?.id)
        // On any screen other than home, back pops to home.
        @Suppress("DEPRECATION") main.onBackPressed()
        idle(500)
        assertEquals(R.id.homeFragment, main.navController.currentDestination?.id)

        // On home, back asks before leaving: Cancel dismisses the dialog and keeps the activity,
        // and a second back followed by Yes finishes it.
        @Suppress("DEPRECATION") main.onBackPressed()
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(main.getString(R.string.do_you_want_to_exit_the_app),
            dialog.findViewById<TextView>(R.id.tv_heading).text)
        dialog.findViewById<Button>(R.id.btn_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(main.isFinishing)
        @Suppress("DEPRECATION") main.onBackPressed()
        idle()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).findViewById<Button>(R.id.btn_yes).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun updateCheckFindsNoStoreAndTheAppGoesOn() {
        val main = launchMain()
        // Five seconds let the update check run; with no store available, nothing is started for a
        // result and home stays current.
        idle(5000)
        assertNull(shadowOf(main).nextStartedActivityForResult)
        assertFalse(main.isFinishing)
        assertEquals(R.id.homeFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun aScreenLeftForAboutUsReleasesItsSpeechEngine() {
        val main = launchMain()
        val cards = listOf(R.id.cv_speech_to_text, R.id.cv_text_to_speech, R.id.cv_write_translator)
        // Four paths: the text-to-speech card directly, then each of the three history lists
        // reached through the history card. Each screen must shut down its TextToSpeech once About
        // us replaces it.
        for (path in listOf(listOf(R.id.cv_text_to_speech)) + cards.map { listOf(R.id.cv_history, it) }) {
            path.forEach { click(main, it) }
            // The last instance created, which is the one the screen just opened made.
            val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
            drawerItem(main, R.id.about_us)
            assertTrue(shadowOf(tts).isShutdown)
            // Returns to home between paths, so the next clicks find the home cards.
            main.navController.popBackStack(R.id.homeFragment, false)
            idle(300)
        }
    }

    @Test
    fun faqRowsOpenOneAnswerAtATime() {
        val main = launchMain()
        drawerItem(main, R.id.faqs)
        val list = main.findViewById<RecyclerView>(R.id.rv_faqs)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        fun isOpen(i: Int) = row(i).findViewById<View>(R.id.cl_desc).visibility == View.VISIBLE
        // Six questions, the first headed by q_1.
        assertEquals(6, list.adapter!!.itemCount)
        assertEquals(main.getString(R.string.q_1), row(0).findViewById<TextView>(R.id.tv_heading).text)

        // A tap opens a row's answer, showing - on tv_plus, and a second tap closes it; opening
        // row 1 then closes row 0, so at most one answer shows at a time.
        row(0).performClick(); idle(300)
        assertTrue(isOpen(0))
        assertEquals("-", row(0).findViewById<TextView>(R.id.tv_plus).text)
        row(0).performClick(); idle(300)
        assertFalse(isOpen(0))
        row(0).performClick(); idle(300)
        row(1).performClick(); idle(300)
        assertFalse(isOpen(0))
        assertTrue(isOpen(1))
        // an open answer bound again, as when it scrolls back into view, stays open
        list.adapter!!.notifyItemChanged(1); idle(300)
        assertTrue(isOpen(1))
    }

    @Test
    fun feedbackNeedsTextThenIsStoredUnderAFreshKey() {
        // The temp file is deleted at once, so exists() later tells whether anything was written.
        val store = File.createTempFile("feedback", ".json").apply { delete() }
        // Points the feedback store at this file, which the test reads back as JSON.
        System.setProperty("firebase.database.file", store.path)
        val main = launchMain()
        drawerItem(main, R.id.feedback)
        click(main, R.id.btn_yes)
        // An empty box only shows a toast, and nothing reaches the store.
        assertEquals("Please Enter Your Opinion", ShadowToast.getTextOfLatestToast())
        assertFalse(store.exists())

        main.findViewById<TextView>(R.id.et_feedback).text = "Clear voice, thanks"
        click(main, R.id.btn_yes)
        waitFor { "Feedback Post Successfully" in shownTexts(main) }
        // After a successful post the box is cleared.
        assertEquals("", main.findViewById<TextView>(R.id.et_feedback).text.toString())
        // Entries sit under app_name, then Feedback, then a key made for each post; keys().next()
        // takes the only key there, and the entry's fields are read by their property names.
        val entries = JSONObject(store.readText()).getJSONObject(main.getString(R.string.app_name))
            .getJSONObject("Feedback")
        val entry = entries.getJSONObject(entries.keys().next())
        assertEquals("Clear voice, thanks", entry.getString("feedback"))
        assertEquals("5.0", entry.getString("appVersion"))
        System.clearProperty("firebase.database.file")
    }

    /**
     * A minimal ResolveInfo that makes a VIEW intent resolvable while checkActivities is on.
     */
    private fun browser() = ResolveInfo().apply {
        activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
    }
}
