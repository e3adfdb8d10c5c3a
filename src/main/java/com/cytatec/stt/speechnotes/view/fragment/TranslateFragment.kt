/*
 * Hosts a write-and-translate screen: the user types text, picks a source and target language in
 * two spinners, and sends the text to the web service at MyApp.translateUrl. The spinner listeners
 * keep languageOriginal and languageTranslate as short language codes, and translate and the speak
 * buttons read those codes later. A translation runs on an IO coroutine, is shown in the second
 * field and is stored as a history row. A TextToSpeech engine, made with the view, reads either
 * field aloud, and its progress listener restores the speak icons when speech ends.
 */
package com.cytatec.stt.speechnotes.view.fragment

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.parseAsHtml
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.client.methods.HttpGet
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.impl.client.HttpClientBuilder
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.util.EntityUtils
import com.cytatec.stt.speechnotes.MyApp
import com.cytatec.stt.speechnotes.R
import com.cytatec.stt.speechnotes.admob.AdsManager
import com.cytatec.stt.speechnotes.databinding.FragmentTranslateBinding
import com.cytatec.stt.speechnotes.other.clear
import com.cytatec.stt.speechnotes.other.getCurrentDateTime
import com.cytatec.stt.speechnotes.other.isInternetAvailable
import com.cytatec.stt.speechnotes.other.makeGone
import com.cytatec.stt.speechnotes.other.makeInvisible
import com.cytatec.stt.speechnotes.other.makeVisible
import com.cytatec.stt.speechnotes.other.showSnackBar
import com.cytatec.stt.speechnotes.other.toString
import com.cytatec.stt.speechnotes.other.vibratePhone
import com.cytatec.stt.speechnotes.view.activity.MainActivity
import com.cytatec.tts.voice.chat.note.converter.roomhistory.HistoryModel

import java.net.URLEncoder
import java.util.Locale
import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class TranslateFragment : Fragment() {
    /**
     * All view access goes through safe calls on this nullable binding, so a missing view makes a
     * statement do nothing rather than throw.
     */
    var binding: FragmentTranslateBinding? = null

    /**
     * Both codes start as "en" and are replaced by the spinner listeners as soon as the spinners
     * report a selection.
     */
    var languageOriginal: String = "en"
    var languageTranslate: String = "en"

    private var tts: TextToSpeech? = null
    /**
     * Holds the id of the last utterance queued by speakOut; the progress listener receives ids
     * but does not compare them with this one.
     */
    private var mostRecentUtteranceID: String? = null
    /**
     * Reused for every speak call and only ever holds the utterance id key.
     */
    private val params = HashMap<String, String>()
    private var clipboardManager: ClipboardManager? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates from the fragment's own layoutInflater; the inflater argument is not used.
        binding = FragmentTranslateBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The init callback checks for installed engines first, so the toast shows even when the
        // status is SUCCESS; the progress listener is registered only when engines exist and init
        // succeeded.
        tts = TextToSpeech(context) { i ->
            val noEngines = tts?.engines?.size == 0
            if (noEngines) {
                Toast.makeText(context, "No Engines Installed", Toast.LENGTH_LONG).show()
            } else {
                if (i == TextToSpeech.SUCCESS) ttsInitialized()
            }
        }
        // Listeners are attached before the spinners are filled, so every button is wired by the
        // time the screen can be used.
        click()
        // SetUp first Spinner (original language spinner)
        ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            resources.getStringArray(R.array.language_list)
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding?.spinnerLeft?.adapter = adapter
        }
        //language selection listener
        binding?.spinnerLeft?.onItemSelectedListener = OriginalSpinnerClass()
        //translated text field gone
        binding?.etTranslate?.makeGone()
        // request focus for text editing
        binding?.etOriginalText?.requestFocus()

        // SetUp second Spinner (translated language spinner)
        ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            resources.getStringArray(R.array.language_list)
        ).also { adapter1 ->
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding?.spinnerRight?.adapter = adapter1
        }
        // This listener also retranslates existing text whenever the target language changes,
        // including through the swap button.
        binding?.spinnerRight?.onItemSelectedListener = TranslatedSpinnerClass()
        // Both spinners start at position 4 of language_list, so they begin on the same language
        // and a first translate only copies the text across.
        binding?.spinnerLeft?.setSelection(4)
        binding?.spinnerRight?.setSelection(4)

        // The shimmer stands in for the banner until the ad callback decides whether the ad space
        // is kept.
        binding?.shimmerFrameLayout?.startShimmer()

        AdsManager.getInstance()!!.showAdMobBanner(
            requireActivity(),
            binding?.adView
        ) { isBannerAdLoaded ->
            if (isBannerAdLoaded) {
                // On success the shimmer becomes invisible rather than gone, so it keeps its space
                // in the layout.
                binding?.shimmerFrameLayout?.makeInvisible()
            } else {
                // On failure both the placeholder and the ad view are removed, so the layout
                // closes the gap.
                binding?.shimmerFrameLayout?.makeGone()
                binding?.adView?.makeGone()
            }
        }
    }

    /**
     * Runs only after a successful engine start, so speech requested before that has no listener
     * to reset the icons.
     */
    private fun ttsInitialized() {
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {
                // While speech runs, both clear buttons are disabled so neither field can be wiped
                // mid-utterance.
                binding?.ivDeleteOriginal?.isEnabled = false
                binding?.ivDeleteTranslated?.isEnabled = false
            }

            override fun onDone(utteranceId: String) {
                // onDone is not called on the main thread, so the view updates are posted to the
                // main dispatcher under the view's lifecycle.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    binding?.ivDeleteOriginal?.isEnabled = true
                    binding?.ivDeleteTranslated?.isEnabled = true
                    // Both icon pairs are reset, whichever field was being read, so the blue
                    // speaking icon never stays visible after speech ends.
                    binding?.ivSpeakTranslatedBlue?.makeGone()
                    binding?.ivSpeakTranslated?.makeVisible()
                    binding?.ivSpeakOriginal?.makeVisible()
                    binding?.ivSpeakOriginalBlue?.makeGone()
                }
            }

            override fun onStop(utteranceId: String?, interrupted: Boolean) {
                super.onStop(utteranceId, interrupted)
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {}

            override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
                super.onRangeStart(utteranceId, start, end, frame)
            }

        })

    }

    /**
     * Builds a confirm dialog with a transparent window background; the action string decides what
     * a confirm clears, and the dialog cannot be dismissed by touching outside it.
     */
    private fun showDialog(title: String, action: String) {
        val dialog = AlertDialog.Builder(context).create()
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_box_design, null)
        dialogView.findViewById<TextView>(R.id.tv_heading).text = title
        val yes: Button = dialogView.findViewById(R.id.btn_yes)
        val no: Button = dialogView.findViewById(R.id.btn_cancel)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setView(dialogView)
        yes.setOnClickListener {
            when (action) {
                "VOICE" -> {
                    binding?.etOriginalText?.clear()
                    binding?.etTranslate?.clear()
                    binding?.etTranslate?.makeGone()
                }
            }
            when (action) {
                "TRANSLATE" -> {
                    binding?.etTranslate?.makeGone()
                    binding?.etTranslate?.clear()
                }
            }
            dialog.dismiss()
        }
        no.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Wires every button and text watcher; it is called once from onViewCreated after the binding
     * exists.
     */
    private fun click() {
        binding?.btnCopyVoice?.setOnClickListener {
            val clipData = ClipData.newPlainText("text", binding?.etOriginalText?.text.toString())
            clipboardManager?.setPrimaryClip(clipData)
            binding?.etOriginalText?.selectAll()
            showSnackBar(binding?.root, "Text Copied")
        }
        binding?.ivDeleteOriginal?.setOnClickListener {
            showDialog(getString(R.string.clear_text), "VOICE")
        }
        binding?.ivShareOriginal?.setOnClickListener {
            // The Editable is turned into a String first, so a null field becomes the text "null"
            // and passes this emptiness check.
            if (binding?.etOriginalText?.text.toString().isNotEmpty()) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_TEXT, binding?.etOriginalText?.text.toString())
                intent.type = "text/plain"
                startActivity(Intent.createChooser(intent, "Share via"))
            } else {
                showSnackBar(binding?.root, "No Text Found")
            }
        }
        binding?.btnCopyTranslated?.setOnClickListener {
            binding?.etTranslate?.selectAll()
            val clipData = ClipData.newPlainText("text", binding?.etTranslate?.text.toString())
            clipboardManager?.setPrimaryClip(clipData)
            binding?.etOriginalText?.selectAll()
            showSnackBar(binding?.root, "Text Copied")
        }
        binding?.ivDeleteTranslated?.setOnClickListener {
            showDialog(getString(R.string.clear_text), "TRANSLATE")
        }
        binding?.ivShareTranslated?.setOnClickListener {
            if (binding?.etTranslate?.text.toString().isNotEmpty()) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_TEXT, binding?.etTranslate?.text.toString())
                intent.type = "text/plain"
                startActivity(Intent.createChooser(intent, "Share via"))
            } else {
                showSnackBar(binding?.root, "No Text Found")
            }
        }
        binding?.ivSpeakOriginal?.setOnClickListener {
            if (binding?.etOriginalText?.text.toString().isNotEmpty()) {
                // The original text is spoken with the source code; the translated text below uses
                // the default parameter, the target code.
                speakOut(binding?.etOriginalText?.text.toString(), languageOriginal)
                // The plain icon turns invisible and the blue one shows until the progress
                // listener's onDone swaps them back.
                binding?.ivSpeakOriginal?.makeInvisible()
                binding?.ivSpeakOriginalBlue?.makeVisible()
            } else {
                showSnackBar(binding?.root, "No Text Found")
            }
        }
        binding?.ivSpeakTranslated?.setOnClickListener {
            if (binding?.etTranslate?.text.toString().isNotEmpty()) {
                speakOut(binding?.etTranslate?.text.toString())
                binding?.ivSpeakTranslatedBlue?.makeVisible()
                binding?.ivSpeakTranslated?.makeInvisible()
            } else {
                showSnackBar(binding?.root, "No Text Found")
            }
        }
        // Swaps the two spinner positions, e.g. left 2 and right 5 become left 5 and right 2; each
        // setSelection fires its listener, so the codes update and any existing text is
        // retranslated.
        binding?.ivArrowSwap?.setOnClickListener {
            val originalPosition: Int? = binding?.spinnerLeft?.selectedItemPosition
            val translatePosition: Int? = binding?.spinnerRight?.selectedItemPosition
            binding?.spinnerLeft?.setSelection(translatePosition ?: 0)
            binding?.spinnerRight?.setSelection(originalPosition ?: 0)
        }
        binding?.ivTranslate?.setOnClickListener {
            val text = binding?.etOriginalText?.text
            if (!text.isNullOrEmpty()) {
                // With equal languages no request is made: the text is copied into the translated
                // field and its icon row is shown.
                if (languageOriginal != languageTranslate) {
                    translate(text.toString())
                } else {
                    binding?.etTranslate?.setText(text.toString())
                    binding?.etTranslate?.makeVisible()
                    binding?.clIconTranslate?.makeVisible()
                }
            } else {
                // With no text the button shakes along x through these offsets over 200 ms,
                // alongside a snackbar and a vibration.
                ObjectAnimator.ofFloat(
                    binding?.ivTranslate,
                    "translationX",
                    0f,
                    25f,
                    -25f,
                    25f,
                    -25f,
                    15f,
                    -15f,
                    16f,
                    -16f,
                    0f
                ).setDuration(200).start()
                showSnackBar(binding?.root, "No Text Found")
                vibratePhone()
            }
        }
        binding?.etOriginalText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Keeps the translate button disabled while the source field is empty.
                binding?.ivTranslate?.isEnabled = (s.toString().isNotEmpty())
            }
        })
        binding?.etTranslate?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // When the translated field is emptied, for example by the clear dialog, both
                // field backgrounds are removed and its icon row is hidden.
                if (s == null || s.isEmpty()) {
                    binding?.etTranslate?.background = null
                    binding?.etOriginalText?.background = null
                    binding?.clIconTranslate?.makeGone()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).binding.toolbar.ivMenu.makeInvisible()
        (activity as MainActivity).binding.toolbar.tvTitle.text = getString(R.string.write_translate)
    }

    private fun speakOut(text: String, language: String = languageTranslate) {
        // Each field is read in its own language: the original in the source, the translation in
        // the target.
        tts?.language = Locale(language)
        // The id is the decimal form of a random int's remainder modulo 9999999, so it lies
        // between -9999998 and 9999998 and may be negative.
        mostRecentUtteranceID = ("" + Random().nextInt() % 9999999)
        params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = mostRecentUtteranceID ?: ""
        // QUEUE_FLUSH drops any speech still playing or queued, so a new tap interrupts the
        // previous reading.
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, params)
    }

    private fun translate(text: String) {
        // The connectivity check runs on the calling thread before any coroutine starts; with no
        // connection the user gets a snackbar and vibration and nothing else changes.
        if (!isInternetAvailable()) {
            showSnackBar(binding?.root, "No Internet Connection")
            vibratePhone()
            return
        }
        binding?.pbTranslate?.makeVisible()
        // The request runs on the IO dispatcher under the view lifecycle scope; UI updates are
        // launched back onto Main as children of this coroutine.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            var translation: String?
            val url = MyApp.translateUrl
            val encodedMessage = URLEncoder.encode(text, "UTF-8")
            // The language codes are read again when the coroutine runs, so a spinner change since
            // the call can lead to the copy branch at the end.
            if (languageOriginal != languageTranslate) {
                val languagesEncode = URLEncoder.encode("$languageOriginal|$languageTranslate", "UTF-8")
                // For "hi there" from en to es this gives translateUrl +
                // "q=hi+there&langpair=en%7Ces", since URLEncoder turns spaces into '+' and '|'
                // into %7C.
                val translationUrl = "${url}q=${encodedMessage}&langpair=$languagesEncode"
                val httpClient = HttpClientBuilder.create().build()
                val httpGet = HttpGet(translationUrl)
                try {
                    val response = httpClient.execute(httpGet)
                    // Only status 200 is parsed; any other status hides the progress bar and
                    // reports a slow connection.
                    if (response.statusLine.statusCode == 200) {
                        val responseStr = EntityUtils.toString(response.entity)
                        val responseJson = JSONObject(responseStr)
                        translation = responseJson.getJSONObject("responseData")
                            .getString("translatedText")
                        // the main result echoes the input: take an alternative match instead
                        if (translation.equals(binding?.etOriginalText?.text.toString(), ignoreCase = true)) {
                            val matches = responseJson.getJSONArray("matches")
                            // With two or more matches the second is taken, otherwise the first;
                            // an empty matches array throws and ends in the catch block.
                            translation = if (matches.length() > 1) {
                                matches.getJSONObject(1).get("translation").toString()
                            } else {
                                matches.getJSONObject(0).get("translation").toString()
                            }
                        }
                        Log.d("TRANSLATE", translation ?: "")
                        launch(Dispatchers.Main) {
                            val translated = translation
                            // The service's literal "null" and its same-language message are not
                            // treated as translations, so the field stays unchanged but the
                            // progress bar is still hidden.
                            if (translated != null && translated != "null" && !translated.equals("PLEASE SELECT TWO DISTINCT LANGUAGES", ignoreCase = true)) {
                                // parseAsHtml turns entities in the response, such as "&#39;",
                                // into plain characters before display.
                                binding?.etTranslate?.setText(translated.parseAsHtml())
                                binding?.etTranslate?.makeVisible()
                                binding?.clIconTranslate?.makeVisible()
                                val currentTime: String = getCurrentDateTime().toString("dd/MM/yyyy HH:mm:ss")
                                val originalText: String = binding?.etOriginalText?.text.toString()
                                // The history row stores the field's text after HTML parsing, so
                                // it holds the decoded characters rather than the raw response.
                                val translatedText = binding?.etTranslate?.text.toString()
                                // Id 0 is passed for the new row; the type tag marks the entry as
                                // coming from this screen.
                                val historyModel = HistoryModel(
                                    0,
                                    "WRITE_AND_TRANSLATE",
                                    originalText,
                                    translatedText,
                                    currentTime
                                )
                                // The database insert is moved off the main thread; the history
                                // DAO call is skipped if the database or DAO is null.
                                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                    MyApp.database?.historyDao()?.addHistory(historyModel)
                                }
                            }
                            // The progress bar is hidden whether or not the result was accepted.
                            binding?.pbTranslate?.makeGone()
                        }
                    } else {
                        launch(Dispatchers.Main) {
                            binding?.pbTranslate?.makeGone()
                            showSnackBar(binding?.root, "Internet is slow")
                        }
                    }
                } catch (e: Exception) {
                    // A connection, parse or JSON failure is only logged, and the progress bar is
                    // hidden on the main thread. No message reaches the user.
                    launch(Dispatchers.Main) { binding?.pbTranslate?.makeGone() }
                    Log.d("Exception_TTS", e.toString())
                } finally {
                    // The client is closed on every path, including after an exception.
                    httpClient.close()
                }
            } else {
                // When the codes match at run time, no request is sent and the original text is
                // copied into the translated field.
                launch(Dispatchers.Main) {
                    binding?.pbTranslate?.makeGone()
                    binding?.etTranslate?.setText(binding?.etOriginalText?.text.toString())
                }
            }
        }
    }

    /**
     * The engine is made with the view, so it is stopped and released with it.
     */
    override fun onDestroyView() {
        // stop ends any current utterance before shutdown releases the engine.
        tts?.stop()
        tts?.shutdown()
        super.onDestroyView()
    }

    //ORIGINAL SPINNER CLASS
    inner class OriginalSpinnerClass : AdapterView.OnItemSelectedListener {
        /**
         * Runs on each source selection, including the first one the spinner reports after
         * setSelection.
         */
        override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
            (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.WHITE)
            // Codes are chosen by display name, so renaming an entry in language_list falls
            // through to "en". The codes match the target side's, so equal languages compare
            // equal.
            languageOriginal = when(resources.getStringArray(R.array.language_list)[position]) {
                "English" -> "en"
                "Spanish" -> "es"
                "French" -> "fr"
                "German" -> "de"
                "Italian" -> "it"
                "Arabic" -> "ar"
                "Hindi" -> "hi"
                "Urdu" -> "ur"
                "Russian" -> "ru"
                "Japanese" -> "ja"
                "Chinese" -> "zh"
                "Turkish" -> "tr"
                "Tamil" -> "ta"
                "Dutch" -> "nl"
                "Filipino" -> "fil"
                "Bengali" -> "bn"
                "Korean" -> "ko"
                "Persian" -> "fa"
                else -> "en"
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}

    }


    //TRANSLATED SPINNER CLASS
    inner class TranslatedSpinnerClass : AdapterView.OnItemSelectedListener {
        /**
         * Maps the target selection to a code with the same table as the source side, then
         * retranslates existing text.
         */
        override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
            (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.WHITE)
            languageTranslate = when(resources.getStringArray(R.array.language_list)[position]) {
                "English" -> "en"
                "Spanish" -> "es"
                "French" -> "fr"
                "German" -> "de"
                "Italian" -> "it"
                "Arabic" -> "ar"
                "Urdu" -> "ur"
                "Hindi" -> "hi"
                "Russian" -> "ru"
                "Japanese" -> "ja"
                "Chinese" -> "zh"
                "Turkish" -> "tr"
                "Tamil" -> "ta"
                "Dutch" -> "nl"
                "Filipino" -> "fil"
                "Bengali" -> "bn"
                "Korean" -> "ko"
                "Persian" -> "fa"
                else -> "en"
            }
            val originalText = binding?.etOriginalText?.text
            // Nothing happens when the source field is empty, so the initial selection never sends
            // a request.
            if (!originalText.isNullOrEmpty()) {
                // Equal codes copy the text across without a network call, matching the translate
                // button's behaviour.
                if (languageOriginal != languageTranslate) {
                    translate(originalText.toString())
                } else {
                    binding?.etTranslate?.setText(originalText.toString())
                    binding?.etTranslate?.makeVisible()
                    binding?.clIconTranslate?.makeVisible()
                }
            }
        }
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}
