/*
 * A fragment that lists saved speech-to-text history rows and lets the user read either side of a
 * row aloud, share it, or select rows and delete them. getHistory observes a database query for
 * "SPEECH_TO_TEXT" rows, sorts them newest first, keeps them in historyList and builds a new
 * adapter on each emission. Selection lives on each HistoryModel's selected flag, and the shared
 * checkBoxVisibility value is switched by the menu actions and reset in onResume. A delete click
 * gathers the selected ids, asks for confirmation, deletes on the IO dispatcher and reloads the
 * list. The TextToSpeech engine is created with the view and released with it, and while it speaks
 * the delete button is disabled.
 */
package com.cytatec.stt.speechnotes.view.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.cytatec.stt.speechnotes.MyApp
import com.cytatec.stt.speechnotes.R
import com.cytatec.stt.speechnotes.databinding.FragmentSpeechToTextHistoryBinding
import com.cytatec.stt.speechnotes.other.isInternetAvailable
import com.cytatec.stt.speechnotes.other.makeGone
import com.cytatec.stt.speechnotes.other.makeVisible
import com.cytatec.stt.speechnotes.other.showSnackBar
import com.cytatec.stt.speechnotes.view.activity.MainActivity
import com.cytatec.stt.speechnotes.view.adapter.STTHistoryAdapter
import com.cytatec.tts.voice.chat.note.converter.roomhistory.HistoryModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements the adapter's click listener, so each row's share and speak taps arrive in the four
 * override methods at the end of this class.
 */
class SpeechToTextHistoryFragment : Fragment(), STTHistoryAdapter.ItemClickListener {

    /**
     * Set in onCreateView, and every access uses a safe call.
     */
    private var binding: FragmentSpeechToTextHistoryBinding? = null
    private var adapter: STTHistoryAdapter? = null
    /**
     * Ids of the rows marked for deletion. It is rebuilt on each delete click and passed as a
     * whole to deleteMultipleHistory.
     */
    var itemSelected = ArrayList<Int>()
    /**
     * The newest-first list from the latest query emission. The menu actions and the delete loop
     * read it.
     */
    private var historyList:List<HistoryModel> = ArrayList()
    /**
     * The LiveData currently observed, kept so that a reload can detach it before attaching the
     * next one.
     */
    private var historyData: LiveData<List<HistoryModel>>? = null

    private var tts: TextToSpeech? = null

    /**
     * Speak parameters. Only the utterance id is put in it, and it is overwritten on every
     * speakOut call.
     */
    private val params = HashMap<String, String>()
    private var mostRecentUtteranceID: String? = null

    /**
     * Nothing in this class changes it, so every utterance uses Locale("en").
     */
    private var languageSpeak: String = "en"

    companion object {
        /**
         * Kept in the companion, so one value is shared by every instance. The menu actions set it
         * to VISIBLE and onResume sets it back to GONE.
         */
        var checkBoxVisibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so the root is not attached here. The returned view is
        // placed by the fragment framework.
        binding = FragmentSpeechToTextHistoryBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The init callback reads the tts field, which already holds the engine by the time the
        // callback runs. If the engine list is empty, a toast is shown and no listener is set. A
        // null engine list skips that branch and only the status is checked.
        tts = TextToSpeech(context) { status ->
            if (tts?.engines?.size == 0) {
                Toast.makeText(
                    context,
                    "No Engines Installed",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                if (status == TextToSpeech.SUCCESS) {
                    ttsInitialized()
                }
            }
        }
        clicks()
        getHistory()
        // Tied to viewLifecycleOwner at RESUMED, so the menu is shown only while the fragment is
        // resumed and is removed with the view.
        requireActivity().addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.delete_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // Select leaves every flag unchanged. It only redraws the rows, shows the
                    // checkboxes and shows the delete icon when there is something to delete.
                    R.id.select -> {
                        adapter?.apply {
                            this.notifyDataSetChanged()
                        }
                        checkBoxVisibility = View.VISIBLE
                        binding?.apply {
                            if (historyList.isNotEmpty()) {
                                ivDelete.makeVisible()
                            } else {
                                ivDelete.makeGone()
                            }
                        }
                        true
                    }

                    // historyList and the adapter's list are separate lists that hold the same
                    // HistoryModel objects, so setting selected here is what the checkboxes show
                    // and what the delete loop reads.
                    R.id.select_all -> {
                        for (model in historyList) {
                            model.selected = true
                        }
                        adapter?.apply {
                            this.notifyDataSetChanged()
                        }
                        checkBoxVisibility = View.VISIBLE
                        binding?.apply {
                            if (historyList.isNotEmpty()) {
                                ivDelete.makeVisible()
                            } else {
                                ivDelete.makeGone()
                            }

                        }
                        true
                    }

                    else -> false
                }
            }

            override fun onPrepareMenu(menu: Menu) {

            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Runs only after a successful init with an engine list that is not empty.
     */
    private fun ttsInitialized() {
        // Delete is disabled from the start of an utterance until it finishes, fails or is
        // stopped, so rows can't be deleted while one is being read. The engine calls back on its
        // own thread, so the button is changed on the UI thread.
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                activity?.runOnUiThread { binding?.ivDelete?.isEnabled = false }
            }

            override fun onDone(utteranceId: String) {
                activity?.runOnUiThread { binding?.ivDelete?.isEnabled = true }
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                activity?.runOnUiThread { binding?.ivDelete?.isEnabled = true }
            }

            override fun onStop(utteranceId: String?, interrupted: Boolean) {
                super.onStop(utteranceId, interrupted)
                activity?.runOnUiThread { binding?.ivDelete?.isEnabled = true }
            }

            override fun onRangeStart(
                utteranceId: String?,
                start: Int,
                end: Int,
                frame: Int
            ) {
                super.onRangeStart(utteranceId, start, end, frame)

            }
        })
    }

    private fun clicks() {
        binding?.apply {
            ivDelete.setOnClickListener {
                // Rebuild the selection from the current checkbox state
                itemSelected.clear()
                // Walks the same objects the adapter shows, so checkbox changes are seen here. For
                // example, if rows with ids 7, 5 and 4 are listed and the second and third are
                // checked, itemSelected becomes [5, 4].
                for (i in historyList.indices) {
                    if (historyList[i].selected == true) {
                        itemSelected.add(historyList[i].historyId)
                    }
                }

                // With nothing checked, only a snackbar is shown and no dialog opens.
                if (itemSelected.isEmpty()) {
                    showSnackBar(root, "No item Selected")
                } else {
                    val title = getString(R.string.delete_this_item)
                    showDialog(title)
                }
            }
        }
    }

    /**
     * A popup version of the same menu, anchored to the toolbar's menu icon, so the host must be
     * MainActivity. Items are matched by title text.
     */
    private fun showPopup() {
        val wrapper =
            ContextThemeWrapper(activity, R.style.popupMenuStyle)
        val ivMenu = (activity as MainActivity).binding.toolbar.ivMenu
        val popup = PopupMenu(wrapper, ivMenu)
        popup.menuInflater.inflate(R.menu.delete_menu, popup.menu)
        popup.setOnMenuItemClickListener {
            // A title that matches neither string still falls through to the reveal steps below.
            when (it.title) {

                getString(R.string.select) -> {

                }

                getString(R.string.select_all) -> {
                    for (model in historyList) {
                        model.selected = true
                    }

                }
            }

            adapter?.apply {
                this.notifyDataSetChanged()
            }

            checkBoxVisibility = View.VISIBLE
            binding?.apply {
                if (historyList.isNotEmpty()) {
                    ivDelete.makeVisible()
                } else {
                    ivDelete.makeGone()
                }

            }

            true
        }
        popup.show()
    }

    private fun getHistory() {
        // Each reload replaces the previous query's observer, and all end with the view.
        MyApp.database?.historyDao()?.getHistory("SPEECH_TO_TEXT")
            ?.also { historyData?.removeObservers(viewLifecycleOwner); historyData = it }
            ?.observe(viewLifecycleOwner) { historyList ->
                // Newest entries first
                val sortedList = historyList.sortedBy {
                    // A new formatter is made each time the sort key is read. A string not in this
                    // pattern makes parse throw, and nothing here catches it.
                    SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).parse(it.historyDateTime)
                }
                // historyDateTime is read as the time it stands for (every writer stores it as
                // dd/MM/yyyy HH:mm:ss), sorted ascending, then reversed, so the newest comes first.
                // For example, times 1, 3, 2 become 3, 2, 1. The adapter gets the same order, so
                // delete's index walk matches the rows shown.
                this.historyList = sortedList.reversed()
                binding?.apply {
                    // Here historyList is the lambda's unsorted parameter, which shadows the
                    // field. Its size equals the sorted list's, so the empty check comes out the
                    // same.
                    if (historyList.isNotEmpty()) {
                        tvEmpty.makeGone()
                    } else {
                        ivDelete.makeGone()
                        tvEmpty.makeVisible()
                    }
                }
                // Inside the observer lambda, this is the fragment, so the fragment becomes the
                // adapter's click listener. A fresh adapter is set on each emission.
                adapter = STTHistoryAdapter(sortedList.reversed(), this)
                binding?.rvHistoryStt?.adapter = adapter

            }
    }

    /**
     * Hides the checkboxes whenever the screen resumes, but any selected flags stay set. It also
     * hides the toolbar menu icon and sets the title, which requires MainActivity as host.
     */
    override fun onResume() {
        super.onResume()
        checkBoxVisibility = View.GONE
        (activity as MainActivity).binding.toolbar.ivMenu.makeGone()
        (activity as MainActivity).binding.toolbar.tvTitle.text =
            getString(R.string.stt_history)
    }

    /**
     * The engine is made with the view, so it is stopped and released with it.
     */
    override fun onDestroyView() {
        tts?.stop()
        tts?.shutdown()
        super.onDestroyView()
    }

    /**
     * A custom layout is shown on a transparent window. The list fades to alpha 0 while the dialog
     * is open and back to 1 when either button is pressed.
     */
    private fun showDialog(title: String) {
        val alertDialog = AlertDialog.Builder(context).create()
        val inflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_box_design, null)
        val textView = dialogView.findViewById<TextView>(R.id.tv_heading)
        val btnYes = dialogView.findViewById<Button>(R.id.btn_yes)
        val btnCancel = dialogView.findViewById<Button>(R.id.btn_cancel)

        alertDialog.apply {
            this.window?.setBackgroundDrawableResource(R.color.transparent)
            this.setView(dialogView)

            textView.text = title
            btnYes.setOnClickListener {
                // The delete coroutine belongs to the view's lifecycle scope. getHistory is called
                // right after launch and does not wait for it to finish.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    MyApp.database?.historyDao()?.deleteMultipleHistory(itemSelected)
                }
                getHistory()
                binding?.rvHistoryStt?.animate()?.alpha(1f)?.duration = 200
                alertDialog.dismiss()
            }
            btnCancel.setOnClickListener {
                alertDialog.dismiss()
                binding?.rvHistoryStt?.animate()?.alpha(1f)?.duration = 200
            }
            alertDialog.setCanceledOnTouchOutside(false)
            binding?.rvHistoryStt?.animate()?.alpha(0f)?.duration = 200

            // Swallow the back key so the dialog can only be closed by its buttons
            this.setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
            this.show()
        }

    }

    private fun speakOut(text: String) {
        // The language is applied on each call, so a later change to languageSpeak takes effect on
        // the next utterance.
        tts?.language = Locale(languageSpeak)

        // The remainder keeps Java's sign, so ids range from -9999998 to 9999998. For example,
        // -12345678 % 9999999 gives -2345679.
        mostRecentUtteranceID = (Random().nextInt() % 9999999).toString()
        params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = mostRecentUtteranceID ?: ""

        // QUEUE_FLUSH drops whatever is playing or queued, so a new tap cuts off the current
        // speech. The listener then re-enables delete through onStop before the new onStart
        // disables it again.
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, params)
    }

    /**
     * A null model shares an empty string. The system chooser lets the user pick the target app.
     */
    override fun onLeftShareClick(historyModel: HistoryModel?) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, historyModel?.textLeft ?: "")
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, "Share Via")
        startActivity(shareIntent)
    }

    /**
     * Speaking is allowed only when isInternetAvailable reports a connection. Otherwise a snackbar
     * is shown, and a null model speaks an empty string.
     */
    override fun onLeftSpeakClick(historyModel: HistoryModel?) {
        if (isInternetAvailable(this)) {
            speakOut(historyModel?.textLeft ?: "")
        } else {
            showSnackBar(binding?.root, "No Internet Connection")
        }
    }

    /**
     * The same as the left share, but with the row's textRight.
     */
    override fun onRightShareClick(historyModel: HistoryModel?) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, historyModel?.textRight ?: "")
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, "Share Via")
        startActivity(shareIntent)
    }

    /**
     * The same as the left speak, but with the row's textRight.
     */
    override fun onRightSpeakClick(historyModel: HistoryModel?) {
        if (isInternetAvailable(this)) {
            speakOut(historyModel?.textRight ?: "")
        } else {
            showSnackBar(binding?.root, "No Internet Connection")
        }
    }
}
