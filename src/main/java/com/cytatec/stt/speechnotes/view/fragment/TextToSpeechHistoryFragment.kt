/*
 * Shows the saved text-to-speech history as a list, lets the user play or share an entry, and lets
 * them select entries and delete them after a confirmation dialog. getHistory observes the
 * "TEXT_TO_SPEECH" history query, keeps a newest-first copy in historyList and builds a fresh
 * TTSHistoryAdapter in the same order, and the adapter reports taps back through the
 * ItemClickListener methods. The menu items set the selected flags on historyList entries, and the
 * delete icon turns those flags into ids in itemSelected before showDialog removes them. A
 * TextToSpeech engine is made in onViewCreated and shut down in onDestroyView, and its progress
 * callbacks enable or disable the delete icon.
 */
package com.cytatec.stt.speechnotes.view.fragment

import android.app.AlertDialog
import android.content.Context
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
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.cytatec.stt.speechnotes.MyApp
import com.cytatec.stt.speechnotes.R
import com.cytatec.stt.speechnotes.databinding.FragmentTextToSpeechHistoryBinding
import com.cytatec.stt.speechnotes.other.isInternetAvailable
import com.cytatec.stt.speechnotes.other.makeGone
import com.cytatec.stt.speechnotes.other.makeVisible
import com.cytatec.stt.speechnotes.other.showSnackBar
import com.cytatec.stt.speechnotes.view.activity.MainActivity
import com.cytatec.stt.speechnotes.view.adapter.TTSHistoryAdapter
import com.cytatec.tts.voice.chat.note.converter.roomhistory.HistoryModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.Random
import java.util.HashMap

@Suppress("DEPRECATION")
class TextToSpeechHistoryFragment : Fragment(), TTSHistoryAdapter.ItemClickListener {

    /**
     * Replaced by a new instance on every history emission, so a reference kept across reloads
     * points at an older list.
     */
    private var adapter: TTSHistoryAdapter? = null
    private var binding: FragmentTextToSpeechHistoryBinding? = null
    private var tts: TextToSpeech? = null
    /**
     * Id of the latest speak request, set in speakOut and put into params.
     */
    private var mostRecentUtteranceID: String? = null
    /**
     * Reused for every speak call; only the utterance-id key is put, so each call overwrites the
     * previous id.
     */
    private val params: HashMap<String, String> = HashMap<String, String>()
    /**
     * Passed to Locale before each speak call.
     */
    private var languageSpeak = "en"
    /**
     * Ids of the entries chosen for deletion, rebuilt from historyList on each delete click and
     * handed to the DAO when the user confirms.
     */
    var itemSelected = ArrayList<Int>()

    /**
     * Newest-first copy of the latest query result, whose selected flags hold the checkbox state.
     */
    private var historyList = mutableListOf<HistoryModel>()
    /**
     * The query being observed, kept so getHistory can detach its observers before it replaces the
     * query.
     */
    private var historyData: LiveData<List<HistoryModel>>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is set to null in onDestroyView, so every later use goes through ?. and does
        // nothing once the view is gone.
        binding = FragmentTextToSpeechHistoryBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty engine list shows a toast and skips the listener setup. If tts is still null
        // when the callback runs, the check falls through to the status test.
        tts = TextToSpeech(context) {
            if (tts != null && tts!!.engines != null && tts!!.engines.size == 0) {
                Toast.makeText(context, "No Engines Installed", Toast.LENGTH_LONG).show()
            } else {
                if (it == TextToSpeech.SUCCESS) {
                    // upon successful init of text to speech engine attach listener to speech data
                    ttsInitialized()
                }
            }
        }


        clicks()
        getHistory()

        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.delete_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {

            }


            // Both handled ids return true, and any other id returns false so other providers can
            // take it. The provider is tied to viewLifecycleOwner at RESUMED, so it is only active
            // while the view is resumed.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.select -> {
                        // Shows the checkboxes through the shared companion flag and refreshes the
                        // rows. The delete icon appears only when there is at least one entry.
                        adapter?.notifyDataSetChanged()
                        checkBoxVisibility = View.VISIBLE
                        if (historyList.isNotEmpty()) {
                            binding?.ivDelete?.let { makeVisible(it) }
                        } else {
                            binding?.ivDelete?.let { makeGone(it) }
                        }
                        return true

                    }

                    // Marks every entry selected in place, so the next delete click collects every
                    // id.
                    R.id.select_all -> {
                        historyList.forEach {
                            it.selected = true
                        }
                        adapter?.notifyDataSetChanged()
                        checkBoxVisibility = View.VISIBLE
                        if (historyList.isNotEmpty()) {
                            binding?.ivDelete?.let { makeVisible(it) }
                        } else {
                            binding?.ivDelete?.let { makeGone(it) }
                        }
                        return true
                    }
                }
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)


    }

    private fun clicks() = binding?.apply {
        ivDelete?.setOnClickListener {
            // Rebuild the selection from the current checkbox state. A selected value of null
            // counts as unselected, because only an explicit true adds the id.
            itemSelected.clear()
            for (i in historyList.indices) {
                if (historyList[i].selected == true) {
                    itemSelected.add(historyList[i].historyId)
                }
            }
            // An empty selection shows a snackbar. Otherwise the confirmation dialog opens, and it
            // deletes itemSelected if the user answers yes.
            if (itemSelected.isEmpty()) {
                showSnackBar(binding?.root, "No item Selected")
            } else {
                showDialog(getString(R.string.delete_this_item))
            }

        }
    }

    /**
     * Anchored to the activity toolbar's menu icon and inflated from the same delete_menu. Items
     * are matched by title text rather than id, and both items also set TranslateHistoryFragment's
     * flag.
     */
    private fun showPopup() {
        val wrapper: Context = ContextThemeWrapper(activity, R.style.popupMenuStyle)
        val ivMenu = (getActivity() as MainActivity).binding.toolbar.ivMenu
        val popup = PopupMenu(wrapper, ivMenu)
        popup.menuInflater.inflate(R.menu.delete_menu, popup.menu)
        popup.setOnMenuItemClickListener {
            if (it.title == getString(R.string.select)) {
                checkBoxVisibility = View.VISIBLE
                TranslateHistoryFragment.checkBoxVisibility = View.VISIBLE
                adapter?.notifyDataSetChanged()
            } else if (it.title == getString(R.string.select_all)) {
                checkBoxVisibility = View.VISIBLE
                historyList.forEach {
                    it.selected = true
                }
                TranslateHistoryFragment.checkBoxVisibility = View.VISIBLE
                // Setting the adapter again makes the list rebind every row, which shows the new
                // selected flags.
                binding?.rvHistoryTts?.adapter = adapter
            }
            if (historyList.isNotEmpty()) {
                binding?.ivDelete?.let { makeVisible(it) }
            } else {
                binding?.ivDelete?.let { makeGone(it) }
            }

            true
        }
        popup.show()
    }

    private fun getHistory() {
        // Each reload replaces the previous query's observer, and all end with the view.
        historyData?.removeObservers(viewLifecycleOwner)
        // If the database or the DAO is null, historyData stays null, nothing is observed and the
        // list keeps its old contents.
        historyData = MyApp.database?.historyDao()?.getHistory("TEXT_TO_SPEECH")
        historyData?.observe(viewLifecycleOwner) {
            val sortedList = it.sortedBy {
                // The date is day first, so rows order by the parsed time and not by the text. An
                // unparseable historyDateTime makes parse throw ParseException.
                SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).parse(it.historyDateTime)
            }
            // The list is newest first by the time historyDateTime stands for (written as
            // dd/MM/yyyy HH:mm:ss), in the same order as the adapter, so selection flags line up
            // with the rows.
            historyList = sortedList.reversed().toMutableList()

            // An empty result hides the delete icon and shows the empty text. A non-empty result
            // only hides the empty text and leaves the delete icon as the menu set it.
            if (it.isNotEmpty()){
                binding?.tvEmpty?.let { makeGone(it) }
            }else{
                binding?.ivDelete?.let { makeGone(it) }
                binding?.tvEmpty?.let { makeVisible(it) }

            }
            // The adapter gets its own reversed list, but that list holds the same HistoryModel
            // objects as historyList, so both see any change to a selected flag.
            adapter = TTSHistoryAdapter(sortedList.reversed(), this)
            binding?.rvHistoryTts?.adapter = adapter
        }

    }

    private fun ttsInitialized() {
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                // Deleting is blocked while an utterance plays, and only onDone, onStop or onError
                // enable it again. The engine calls back on its own thread, so the button is
                // changed on the UI thread.
                activity?.runOnUiThread { binding?.ivDelete?.isEnabled = false }
            }

            override fun onDone(utteranceId: String) {
                activity?.runOnUiThread { binding?.ivDelete?.isEnabled = true }
            }

            override fun onStop(utteranceId: String?, interrupted: Boolean) {
                super.onStop(utteranceId, interrupted)
                activity?.runOnUiThread { binding?.ivDelete?.isEnabled = true }
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                activity?.runOnUiThread { binding?.ivDelete?.isEnabled = true }
            }


            // Only forwards to the base implementation.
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

    // method to speakout
    private fun speakOut(text: String) {
        // The language is set again on each call, before speaking.
        tts?.language = Locale(languageSpeak)
        // The remainder keeps the sign of nextInt, so the id can be negative, for example -12345.
        // It always lies strictly between -9999999 and 9999999.
        val random = (Random().nextInt() % 9999999)
        mostRecentUtteranceID = "$random"
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, mostRecentUtteranceID!!)
        // QUEUE_FLUSH drops whatever is playing or queued, so only the newest text is spoken. This
        // HashMap overload is deprecated, which is why the class has @Suppress.
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, params)
    }

    override fun onResume() {
        super.onResume()
        // Resets the shared flag to GONE on every resume, so the checkboxes start hidden. The
        // casts to MainActivity throw ClassCastException under any other host.
        checkBoxVisibility = View.GONE
        makeGone((getActivity() as MainActivity).binding.toolbar.ivMenu)
        (getActivity() as MainActivity).binding.toolbar.tvTitle.text =
            getString(R.string.tts_history)
    }

    /**
     * stop then shutdown frees the engine; this runs in onDestroyView, as the engine is made with
     * the view, and the binding is let go with it.
     */
    override fun onDestroyView() {
        if (tts != null) {
            tts!!.stop()
            tts!!.shutdown()
        }
        binding = null
        super.onDestroyView()
    }

    /**
     * Shares textLeft as plain text. A null model shares an empty string.
     */
    override fun onShareClick(historyModel: HistoryModel?) {
        val share = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, historyModel?.textLeft ?: "")
            type = "text/plain"
        }
        startActivity(Intent.createChooser(share, "Share via"))
    }

    override fun onSpeakClick(historyModel: HistoryModel?) {
        // Speaking needs a connection. When offline, a snackbar is shown and nothing is spoken.
        if (isInternetAvailable(this)) {
            speakOut(historyModel?.textLeft ?: "")

        } else {
            showSnackBar(binding?.root, "No Internet Connection")
        }
    }

    private fun showDialog(heading: String) {
        // The transparent window background lets the custom layout draw its own shape.
        val dialog = AlertDialog.Builder(context).create()
        val view = layoutInflater.inflate(R.layout.dialog_box_design, null)
        val tv_heading = view.findViewById<TextView>(R.id.tv_heading)
        tv_heading.text = heading
        val btnYes = view.findViewById<Button>(R.id.btn_yes)
        val btnNo = view.findViewById<Button>(R.id.btn_cancel)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setView(view)

        btnYes.setOnClickListener {
            // The delete runs on the IO dispatcher in the view's lifecycle scope, so it is
            // cancelled if the view is destroyed first. getHistory then subscribes to the query
            // again.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                MyApp.database?.historyDao()?.deleteMultipleHistory(itemSelected)
            }
            getHistory()
            binding?.rvHistoryTts?.animate()?.alpha(1f)?.setDuration(200)
            dialog.dismiss()

        }
        btnNo.setOnClickListener {
            dialog.dismiss()
            binding?.rvHistoryTts?.animate()?.alpha(1f)?.setDuration(200)
        }

        dialog.setCanceledOnTouchOutside(false)
        // The list fades out while the dialog is open, and either button fades it back in over 200
        // ms.
        binding?.rvHistoryTts?.animate()?.alpha(0f)?.setDuration(200)
        // swallow the back key so the dialog can only be closed with its buttons
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        dialog.show()
    }

    /**
     * Row taps have no action here.
     */
    override fun onItemClick(historyModel: HistoryModel?) {

    }


    /**
     * checkBoxVisibility is shared by all instances: the menu items set it to VISIBLE, and
     * onResume sets it back to GONE.
     */
    companion object {
        var checkBoxVisibility = View.GONE

    }
}
