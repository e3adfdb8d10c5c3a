/*
 * Tests act through these helpers, then advance Robolectric's paused main looper with idle or
 * waitFor, so that posted work, navigation and animations finish before they assert. waitFor mixes
 * real sleeps with looper steps, which lets Room and network work on background threads finish and
 * post back. Results are read either from the view tree or straight from the DAO's LiveData.
 */
package com.cytatec.stt.speechnotes

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.cytatec.tts.voice.chat.note.converter.roomhistory.HistoryModel
import com.cytatec.stt.speechnotes.view.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Drives the app as a user would, through MainActivity as the splash screen opens it. */
object AppRobot {

    fun launchMain(): MainActivity = launch().get()

    /** MainActivity's controller, whose get() is the new activity once the app recreates it. */
    fun launch(): ActivityController<MainActivity> {
        // Snackbars queue behind the one a previous test left current in Material's process-wide manager.
        Class.forName("com.google.android.material.snackbar.SnackbarManager")
            .getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
        // setup() runs the activity through create, start, resume and visible; the idle after it
        // runs whatever those steps posted to the main looper.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return screen
    }

    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Idles the main looper until condition holds, while background work (Room, HTTP) goes on. */
    fun waitFor(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            // check throws IllegalStateException once the deadline passes. Each round sleeps 20 ms
            // of real time, so the default 10 s allows roughly 500 rounds.
            check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
            Thread.sleep(20)
            idle(20)
        }
    }

    /** Runs the drawer's slide to its end; the host draws nothing, so the frames are stepped here. */
    fun settleDrawer(main: MainActivity) {
        // 60 steps of 16 ms, about one second of frames; each computeScroll call moves the drawer
        // one step along its slide.
        repeat(60) {
            idle(16)
            main.binding.drawerLayout.computeScroll()
        }
    }

    /** The rows of one history type as the DAO's LiveData gives them, once it has at least min rows. */
    fun historyOf(type: String, min: Int = 1): List<HistoryModel> {
        var rows: List<HistoryModel> = emptyList()
        val live = MyApp.database!!.historyDao().getHistory(type)
        val observer = Observer<List<HistoryModel>> { rows = it }
        // observeForever needs no lifecycle owner. The observer is removed before returning, so
        // later changes stop writing to rows. With min 0 the wait ends at once, so the list may
        // still be empty.
        live.observeForever(observer)
        waitFor { rows.size >= min }
        live.removeObserver(observer)
        return rows
    }

    fun drawerItem(main: MainActivity, id: Int) {
        // Runs the navigation view's menu action for id as a tap would, then lets the drawer
        // finish closing.
        main.binding.navigationView.menu.performIdentifierAction(id, 0)
        settleDrawer(main)
    }

    fun click(main: MainActivity, id: Int) {
        main.findViewById<View>(id).performClick()
        // 300 ms of looper time lets navigation or animation started by the click settle.
        idle(300)
    }

    /** The texts of all TextViews shown in the activity's window, Snackbars included. */
    fun shownTexts(main: MainActivity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            // isShown is false if the view or any ancestor is hidden, so texts inside hidden
            // parents are skipped; the walk is depth-first from the decor view.
            if (v is TextView && v.isShown) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(main.window.decorView)
        return texts
    }
}
