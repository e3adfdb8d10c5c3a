/*
 * Robolectric tests of the three history lists. Rows are written straight through the DAO, and the
 * list is opened from the home screen's history card. The tests check ordering, deletion through
 * select mode, and the copy, share and speak buttons. Every wait polls the adapter or the DAO's
 * LiveData, because inserts and deletes finish on background threads.
 */
package com.cytatec.stt.speechnotes

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytatec.stt.speechnotes.AppRobot.click
import com.cytatec.stt.speechnotes.AppRobot.historyOf
import com.cytatec.stt.speechnotes.AppRobot.idle
import com.cytatec.stt.speechnotes.AppRobot.launchMain
import com.cytatec.stt.speechnotes.AppRobot.shownTexts
import com.cytatec.stt.speechnotes.AppRobot.waitFor
import com.cytatec.stt.speechnotes.view.activity.MainActivity
import com.cytatec.tts.voice.chat.note.converter.roomhistory.HistoryModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowTextToSpeech

/** A tall screen, so that every row of a list is laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HistoryTest {

    /**
     * runBlocking lets the DAO insert finish before the test goes on; id 0 makes each call add a
     * new row, as the three distinct rows below show.
     */
    private fun add(type: String, left: String, right: String, dateTime: String) = runBlocking {
        MyApp.database!!.historyDao().addHistory(HistoryModel(0, type, left, right, dateTime))
    }

    private fun openList(main: MainActivity, card: Int, list: Int, rows: Int): RecyclerView {
        click(main, R.id.cv_history)
        click(main, card)
        val view = main.findViewById<RecyclerView>(list)
        // itemCount reads -1 until the adapter exists, so a wait for 0 rows also waits for the
        // adapter; the extra 100 ms lets the rows be laid out.
        waitFor { (view.adapter?.itemCount ?: -1) == rows }
        idle(100)
        return view
    }

    /**
     * Fails with the list's height and child count, since a missing row here means it was never
     * laid out.
     */
    private fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)?.itemView
        ?: error("row $i not laid out: height $height, children $childCount")

    /**
     * One text per row in adapter order, so the result follows what the list shows.
     */
    private fun RecyclerView.texts(id: Int) =
        (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString() }

    private fun confirm(button: Int = R.id.btn_yes) {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).findViewById<Button>(button).performClick()
    }

    @Test
    fun speechHistoryShowsNewestFirstAndDeletesTheSelectedRows() {
        val main = launchMain()
        // Inserted out of date order. As plain strings, 28/11/2026 sorts after 15/01/2027, which
        // sorts after 03/12/2026, giving a, c, b. The list must show c, b, a, so it orders by the
        // date itself. The translate row stays out of this list.
        add("SPEECH_TO_TEXT", "a", "A", "28/11/2026 09:15:00")
        add("SPEECH_TO_TEXT", "c", "C", "15/01/2027 08:05:00")
        add("SPEECH_TO_TEXT", "b", "B", "03/12/2026 18:40:00")
        add("WRITE_AND_TRANSLATE", "w", "W", "15/12/2026 13:00:00")
        val list = openList(main, R.id.cv_speech_to_text, R.id.rv_history_stt, 3)
        assertEquals(main.getString(R.string.stt_history), main.binding.toolbar.tvTitle.text)
        assertEquals(listOf("c", "b", "a"), list.texts(R.id.tv_left))
        assertEquals(listOf("C", "B", "A"), list.texts(R.id.tv_right))
        // Only the date part of the stored date-time is shown.
        assertEquals("15/01/2027", list.row(0).findViewById<TextView>(R.id.tv_date).text)

        // Select mode shows the delete icon and each row's tick box; deleting with nothing ticked
        // only shows a message.
        shadowOf(main).clickMenuItem(R.id.select)
        idle(100)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.iv_delete).visibility)
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(R.id.iv_select).visibility)
        click(main, R.id.iv_delete)
        assertTrue("No item Selected" in shownTexts(main))

        // Rows 0 and 2 hold c and a, so b is left both in the list and in the DAO, while the
        // translate row is untouched.
        list.row(0).findViewById<View>(R.id.iv_select).performClick()
        list.row(2).findViewById<View>(R.id.iv_select).performClick()
        click(main, R.id.iv_delete)
        confirm()
        waitFor { list.adapter!!.itemCount == 1 }
        idle(100)
        assertEquals(listOf("b"), list.texts(R.id.tv_left))
        assertEquals(listOf("b"), historyOf("SPEECH_TO_TEXT").map { it.textLeft })
        assertEquals(1, historyOf("WRITE_AND_TRANSLATE").size)

        // saving a row under an id that is stored overwrites it
        val id = historyOf("SPEECH_TO_TEXT").single().historyId
        runBlocking { MyApp.database!!.historyDao().addHistory(HistoryModel(id, "SPEECH_TO_TEXT", "b2", "B2", "04/12/2026 18:40:00")) }
        // Both the list and the DAO must settle on the one updated row, not a second one.
        waitFor { list.adapter!!.itemCount == 1 && historyOf("SPEECH_TO_TEXT").single().textLeft == "b2" }
    }

    @Test
    fun speechHistoryEmptyThenOnlyTheTickedRowsThenSelectAllAreDeleted() {
        val main = launchMain()
        openList(main, R.id.cv_text_to_speech, R.id.rv_history_tts, 0)
        // With no rows, the empty message shows.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tv_empty).visibility)

        // Two backs return to home, so the list is opened fresh after the inserts.
        @Suppress("DEPRECATION") main.onBackPressed()
        idle(300)
        @Suppress("DEPRECATION") main.onBackPressed()
        idle(300)
        add("TEXT_TO_SPEECH", "first", "", "28/11/2026 09:15:00")
        add("TEXT_TO_SPEECH", "second", "", "03/12/2026 18:40:00")
        add("TEXT_TO_SPEECH", "third", "", "15/01/2027 08:05:00")
        val list = openList(main, R.id.cv_text_to_speech, R.id.rv_history_tts, 3)
        assertEquals(listOf("third", "second", "first"), list.texts(R.id.tv_text))
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_empty).visibility)

        // a cancelled delete leaves nothing selected behind
        shadowOf(main).clickMenuItem(R.id.select)
        idle(100)
        // Each tap toggles a row's tick.
        val tick = { i: Int -> list.row(i).findViewById<View>(R.id.iv_select).performClick() }
        tick(0)
        click(main, R.id.iv_delete)
        // Row 0 stays ticked after the cancel, so the next tap unticks it and delete finds nothing
        // selected. Ticking row 1 then deletes only second.
        confirm(R.id.btn_cancel)
        tick(0)
        click(main, R.id.iv_delete)
        assertTrue("No item Selected" in shownTexts(main))
        tick(1)
        click(main, R.id.iv_delete)
        confirm()
        waitFor { list.adapter!!.itemCount == 2 }
        idle(100)
        assertEquals(listOf("third", "first"), list.texts(R.id.tv_text))
        // Sorted because only which rows remain is checked here; min 2 waits until both are
        // delivered.
        assertEquals(listOf("first", "third"), historyOf("TEXT_TO_SPEECH", 2).map { it.textLeft }.sorted())

        // Select all ticks every row, so the delete empties the list and the empty message
        // returns.
        shadowOf(main).clickMenuItem(R.id.select_all)
        click(main, R.id.iv_delete)
        confirm()
        waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tv_empty).visibility)
    }

    @Test
    fun translateHistoryCopiesSharesAndSpeaksEachSide() {
        val main = launchMain()
        add("WRITE_AND_TRANSLATE", "hello", "hola", "15/12/2026 10:00:00")
        val list = openList(main, R.id.cv_write_translator, R.id.rv_history_translate, 1)
        assertEquals(main.getString(R.string.translate_history), main.binding.toolbar.tvTitle.text)
        val row = list.row(0)

        // Left copy puts the source text on the clipboard, right share sends the translation
        // through a chooser, and left speak speaks the source text.
        row.findViewById<View>(R.id.iv_copy_left).performClick()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("hello", clipboard.primaryClip!!.getItemAt(0).text)
        row.findViewById<View>(R.id.iv_share_right).performClick()
        @Suppress("DEPRECATION")
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("hola", share.getStringExtra(Intent.EXTRA_TEXT))
        row.findViewById<View>(R.id.iv_speak_left).performClick()
        assertEquals("hello", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)

        // a tap on a row that the changing list has just taken away does nothing
        add("WRITE_AND_TRANSLATE", "bye", "adios", "15/12/2026 11:00:00")
        // bye is newer, so it comes first and the held row's position changes. A clipboard still
        // holding hello shows that the tap copied neither hola nor adios.
        waitFor { list.adapter!!.itemCount == 2 }
        row.findViewById<View>(R.id.iv_copy_right).performClick()
        assertEquals("hello", clipboard.primaryClip!!.getItemAt(0).text)
    }
}
