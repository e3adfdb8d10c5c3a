/*
 * Shows the saved write-and-translate history as a list. The user can tick entries and delete them
 * after a confirmation dialog, and can read either side of an entry aloud or share it. getHistory
 * observes a Room query and, on each emission, rebuilds historyList and a new
 * TranslateHistoryAdapter that is given this fragment as its click listener. Selection is kept in
 * each HistoryModel's selected flag, which the menus set and the delete button reads. The
 * TextToSpeech engine is created in onViewCreated and shut down in onDestroyView.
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
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.cytatec.stt.speechnotes.MyApp
import com.cytatec.stt.speechnotes.R
import com.cytatec.stt.speechnotes.databinding.FragmentTranslateHistoryBinding
import com.cytatec.stt.speechnotes.other.isInternetAvailable
import com.cytatec.stt.speechnotes.other.makeGone
import com.cytatec.stt.speechnotes.other.makeVisible
import com.cytatec.stt.speechnotes.other.showSnackBar
import com.cytatec.stt.speechnotes.view.activity.MainActivity
import com.cytatec.tts.voice.chat.note.converter.adapter.TranslateHistoryAdapter
import com.cytatec.tts.voice.chat.note.converter.roomhistory.HistoryModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.Random

class TranslateHistoryFragment : Fragment(), TranslateHistoryAdapter.ItemClickListener {

    /**
     * Set in onCreateView and read with safe calls elsewhere, so UI updates arriving without a
     * binding do nothing.
     */
    private var binding: FragmentTranslateHistoryBinding? = null
    private var adapter: TranslateHistoryAdapter? = null
    private var tts: TextToSpeech? = null
    /**
     * ID of the last utterance queued by speakOut, stored in params under the utterance-ID key.
     */
    private var mostRecentUtteranceID: String? = null
    /**
     * Reused by every speakOut call, which writes only the utterance-ID entry, so each call
     * overwrites the previous ID.
     */
    private val params: HashMap<String, String> = HashMap()
    private var languageSpeak = "en"
    /**
     * History IDs gathered from the selected rows when the delete button is pressed, then passed
     * to the DAO delete. It is cleared before each gathering, so repeated presses don't pile up
     * duplicates.
     */
    var itemSelected = ArrayList<Int>()
    /**
     * Latest query result in reversed order. reversed copies the list but not its elements, so
     * flags set here are on the same HistoryModel objects the adapter holds.
     */
    private var historyList: List<HistoryModel> = ArrayList()
    /**
     * Current query, kept so getHistory can detach its observers before starting a new one.
     */
    private var historyData: LiveData<List<HistoryModel>>? = null


    companion object {
        /**
         * Shared by all instances through the companion. It becomes VISIBLE once Select or Select
         * all is chosen and goes back to GONE on every onResume.
         */
        var checkBoxVisibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         binding = FragmentTranslateHistoryBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clicks()
        // In the init callback, a device with no engines gets a toast and no progress listener.
        // Otherwise the listener is attached only when init reports SUCCESS.
        tts = TextToSpeech(context) { i ->
            if (tts?.engines?.size == 0) {
                Toast.makeText(context, "No Engines Installed", Toast.LENGTH_LONG).show()
            } else {
                if (i == TextToSpeech.SUCCESS) {
                    ttsInitialized()
                }
            }
        }

        // Observes with viewLifecycleOwner, so it can only run once the view exists, as it does
        // here.
        getHistory()

        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            // The provider is registered against viewLifecycleOwner at RESUMED, so these items
            // show only while the fragment is resumed and are removed along with the view.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.delete_menu, menu)
            }

            // Both items switch on checkBoxVisibility and show the delete icon only when the list
            // has rows, otherwise they hide it. Select all also marks every row.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.select -> {
                        adapter?.notifyDataSetChanged()
                        checkBoxVisibility = View.VISIBLE
                        if (historyList.isNotEmpty()) {
                            binding?.ivDelete?.let { makeVisible(it) }
                        } else {
                            binding?.ivDelete?.let { makeGone(it) }
                        }
                        true
                    }

                    R.id.select_all -> {
                        for (i in historyList.indices) {
                            historyList[i].selected = true
                        }
                        adapter?.notifyDataSetChanged()
                        checkBoxVisibility = View.VISIBLE
                        if (historyList.isNotEmpty()) {
                            binding?.ivDelete?.let { makeVisible(it) }
                        } else {
                            binding?.ivDelete?.let { makeGone(it) }
                        }
                        true
                    }

                    else -> {
                        false
                    }
                }
            }

            override fun onPrepareMenu(menu: Menu) {

            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun ttsInitialized() {

        // The delete button is disabled while an utterance is playing. The engine calls back on
        // its own thread, so the button is changed on the UI thread.
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                activity?.runOnUiThread { binding?.ivDelete?.isEnabled = false }
            }

            override fun onDone(utteranceId: String) {
                activity?.runOnUiThread { binding?.ivDelete?.isEnabled = true }
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String) {
                activity?.runOnUiThread { binding?.ivDelete?.isEnabled = true }
            }

            override fun onStop(utteranceId: String, interrupted: Boolean) {
                super.onStop(utteranceId, interrupted)
                activity?.runOnUiThread { binding?.ivDelete?.isEnabled = true }
            }

            override fun onRangeStart(utteranceId: String, start: Int, end: Int, frame: Int) {
                super.onRangeStart(utteranceId, start, end, frame)
            }
        })
    }

    private fun clicks() {

        // Gathers the IDs of selected rows. With none selected it shows a snackbar, otherwise it
        // asks for confirmation before anything is deleted.
        binding?.ivDelete?.setOnClickListener {

            itemSelected.clear()
            for (i in historyList.indices) {
                if (historyList[i].selected == true) {
                    itemSelected.add(historyList[i].historyId)
                }
            }
            if (itemSelected.isEmpty()) {
                showSnackBar(binding?.root, "No item Selected")
            } else {
                val heading = getString(R.string.delete_this_item)
                showDialog(heading)
            }
        }
    }

    /**
     * Popup form of the same menu, anchored on the toolbar icon, with items matched by title text.
     * Any item click shows the checkboxes, and only Select all marks every row.
     */
    private fun showPopup() {
        val wrapper = ContextThemeWrapper(activity, R.style.popupMenuStyle)
        val view = (activity as MainActivity).binding.toolbar.ivMenu
        val popupMenu = PopupMenu(wrapper, view)
        popupMenu.menuInflater.inflate(R.menu.delete_menu, popupMenu.menu)

        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            when (item.title) {
                getString(R.string.select) -> {}
                getString(R.string.select_all) -> {
                    for (i in historyList.indices) {
                        historyList[i].selected = true
                    }
                }
            }
            adapter?.notifyDataSetChanged()
            checkBoxVisibility = View.VISIBLE
            if (historyList.isNotEmpty()) {
                binding?.ivDelete?.let { makeVisible(it) }
            } else {
                binding?.ivDelete?.let { makeGone(it) }
            }
            true
        }
        popupMenu.show()
    }

    private fun getHistory() {

        // Each reload replaces the previous query's observer, and all end with the view.
        historyData?.removeObservers(viewLifecycleOwner)
        // Filtered by the "WRITE_AND_TRANSLATE" key. If the database is null, historyData stays
        // null and nothing is observed.
        historyData = MyApp.database?.historyDao()?.getHistory("WRITE_AND_TRANSLATE")
        historyData?.observe(viewLifecycleOwner) {

            it.sortedBy {
                it.historyDateTime
            }
            // historyList and the adapter's list are both reversals of the same emission, so their
            // positions line up: an emission of A, B, C gives C, B, A in each.
            historyList = it.reversed()

            // An empty result hides the delete icon and shows the empty text. A non-empty one only
            // hides the empty text and leaves the icon as the menu set it.
            if (it.isNotEmpty()){
                binding?.tvEmpty?.let { makeGone(it) }

            }else{
                binding?.ivDelete?.let { makeGone(it) }
                binding?.tvEmpty?.let { makeVisible(it) }
            }

            // A new adapter is built on every emission rather than the old one being updated.
            adapter = TranslateHistoryAdapter(it.reversed(), this)
            binding?.rvHistoryTranslate?.adapter = adapter

        }
    }

    private fun speakOut(text: String) {
        // languageSpeak is only ever "en" here, so every text is spoken with an English locale.
        tts?.language = Locale(languageSpeak)
        // The ID is a random int reduced modulo 9999999, so it lies between -9999998 and 9999998.
        // For example, nextInt 12345678 gives 2345679. QUEUE_FLUSH below drops anything still
        // playing.
        mostRecentUtteranceID = (Random().nextInt() % 9999999).toString()
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, mostRecentUtteranceID!!)
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, params)
    }

    override fun onResume() {
        super.onResume()
        // Each return to this screen resets checkBoxVisibility, hides the toolbar menu icon and
        // sets the title. The casts require the host activity to be MainActivity.
        checkBoxVisibility = View.GONE
        val view = (activity as MainActivity).binding.toolbar.ivMenu
        makeGone(view)

        (activity as MainActivity).binding.toolbar.tvTitle.text = getString(R.string.translate_history)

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
     * A null model shares an empty string, and the chooser lets the user pick the target app.
     */
    override fun onLeftShareClick(historyModel: HistoryModel?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(
            Intent.EXTRA_TEXT, historyModel?.textLeft ?: ""
        )
        shareIntent.setType("text/plain")
        startActivity(Intent.createChooser(shareIntent, "Share Via"))
    }

    override fun onLeftSpeakClick(historyModel: HistoryModel?) {

        // Speech depends on a connectivity check. When offline, a snackbar is shown and nothing is
        // spoken.
        if (isInternetAvailable(this)) {
            speakOut(historyModel?.textLeft ?: "")
        } else {
            showSnackBar(binding?.root, "No Internet Connection")
        }

    }

    /**
     * Same as the left share, but with textRight.
     */
    override fun onRightShareClick(historyModel: HistoryModel?) {

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(
            Intent.EXTRA_TEXT, historyModel?.textRight ?: ""
        )
        shareIntent.setType("text/plain")
        startActivity(Intent.createChooser(shareIntent, "Share via"))
    }

    override fun onRightSpeakClick(historyModel: HistoryModel?) {
        if (isInternetAvailable(this)) {
            speakOut(historyModel?.textRight ?: "")
        } else {
            showSnackBar(binding?.root, "No Internet Connection")
        }

    }

    private fun showDialog(heading: String) {

        // Uses the custom dialog layout with a transparent window background, so only the inflated
        // design is visible.
        val alertDialog = AlertDialog.Builder(context).create()
        val view = layoutInflater.inflate(R.layout.dialog_box_design, null)

        val heading_message = view.findViewById<TextView>(R.id.tv_heading)
        heading_message.text = heading
        val btn_yes = view.findViewById<Button>(R.id.btn_yes)
        val btn_cancel = view.findViewById<Button>(R.id.btn_cancel)

        alertDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        alertDialog.setView(view)

        btn_yes.setOnClickListener {
            // The delete runs on the IO dispatcher in the view's scope. getHistory is called
            // straight away on the main thread and re-subscribes to the query.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO)
            {
                MyApp.database?.historyDao()?.deleteMultipleHistory(itemSelected)
            }
            getHistory()

            // Restores the list that was faded out when the dialog opened. Cancel does the same.
            binding?.rvHistoryTranslate?.animate()?.alpha(1f)?.duration = 200
            alertDialog.dismiss()

        }
        btn_cancel.setOnClickListener {
            alertDialog.dismiss()
            binding?.rvHistoryTranslate?.animate()?.alpha(1f)?.duration = 200
        }

        // Touching outside the dialog does not close it.
        alertDialog.setCanceledOnTouchOutside(false)
        // The list fades out over 200 ms while the dialog is up.
        binding?.rvHistoryTranslate?.animate()?.alpha(0f)?.duration = 200
        // Back key is consumed so the dialog closes only through its buttons
        alertDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            } else return@setOnKeyListener false
        }
        alertDialog.show()

    }

}
