/*
 * Runs a speech-to-text screen. The user dictates through the system speech recognizer, each
 * recognized phrase is appended to the voice box, and the whole text is sent over HTTP to be
 * translated into the target language. Two spinners set the source and target language codes that
 * recognition, translation and text-to-speech all read, and picking a new target translates the
 * existing text again. Each translation that is shown is also saved to the history database on an
 * IO coroutine. A TextToSpeech engine made with the view reads either box aloud, its progress
 * listener swaps the speaker icons while it speaks, and onDestroyView stops it.
 */
package com.cytatec.stt.speechnotes.view.fragment

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.speech.RecognizerIntent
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import coil.api.load
import com.cytatec.stt.speechnotes.MyApp
import com.cytatec.stt.speechnotes.R
import com.cytatec.stt.speechnotes.admob.AdsManager
import com.cytatec.stt.speechnotes.databinding.FragmentSpeechToTextBinding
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
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.HttpResponse
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.client.methods.HttpGet
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.impl.client.HttpClientBuilder
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.util.EntityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.URLEncoder
import java.util.Locale
import java.util.Random

class SpeechToTextFragment : Fragment() {
    /**
     * Every view access goes through ?. on this binding, so callbacks that run late (TTS, network,
     * dialog) do nothing rather than throw when it is null.
     */
    var binding: FragmentSpeechToTextBinding? = null
    private var clipboardManager: ClipboardManager? = null
    /**
     * Source language code, used by the recognizer, the langpair and the voice speaker. It stays
     * "en" until VoiceSpinnerClass sets it.
     */
    var languageVoice: String =  "en"
    /**
     * Target language code for the langpair and the default language of speakOut, set by
     * TranslateSpinnerClass.
     */
    var languageTranslate: String = "en"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSpeechToTextBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The init callback runs after the constructor returns, so tts is already assigned when it
        // is checked. If no engine is installed a toast is shown; otherwise the progress listener
        // is attached only when init reports SUCCESS.
        tts = TextToSpeech(
            context
        ) { i ->
            val noEngines = tts != null && tts!!.engines.size == 0
            if (noEngines) {
                Toast.makeText(context, "No Engines Installed", Toast.LENGTH_LONG).show()
            } else {
                if (i == TextToSpeech.SUCCESS) {
                    ttsInitialized()
                }
            }

        }

        // The shimmer stands in for the banner until AdsManager reports back. After a load the
        // shimmer goes through makeInvisible, and after a failure both it and the ad view go
        // through makeGone.
        binding?.shimmerFrameLayout?.startShimmer()
        AdsManager.getInstance()!!.showAdMobBanner(requireActivity(), binding?.adView) { isLoaded ->
            if (isLoaded) {
                binding?.shimmerFrameLayout?.makeInvisible()
            } else {
                binding?.shimmerFrameLayout?.makeGone()
                binding?.adView?.makeGone()
            }
        }

        // Click handlers are wired before the spinners get their adapters and first selection.
        clicks()
        /*Spinner Code*/
        val voiceAdapter = ArrayAdapter<Any?>(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            resources.getStringArray(R.array.language_list)
        )
        voiceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding?.spinnerLeft?.adapter = voiceAdapter
        binding?.spinnerLeft?.onItemSelectedListener = VoiceSpinnerClass()

        /* Code for the translation language spinner */
        val translateAdapter = ArrayAdapter<Any?>(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            resources.getStringArray(R.array.language_list)
        )
        translateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding?.spinnerRight?.adapter = translateAdapter
        binding?.spinnerRight?.onItemSelectedListener = TranslateSpinnerClass()

        // Both spinners start at the same index. setSelection fires the listeners, which set the
        // two language codes, and the target listener translates only if the voice box already has
        // text.
        binding?.spinnerLeft?.setSelection(4)
        binding?.spinnerRight?.setSelection(4)
        binding?.etVoice?.requestFocus()

    }


    /**
     * Attached only after a successful engine init. These callbacks fire only for utterances that
     * carry an ID, which is why speakOut always puts one in params.
     */
    private fun ttsInitialized() {
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            // Both delete buttons stay disabled while speech is playing and are enabled again in
            // onDone. The engine calls back on its own thread, so the views are changed inside a
            // Main coroutine of the fragment, which may outlive its view.
            override fun onStart(utteranceId: String) {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding?.ivDeleteVoice?.isEnabled = false
                    binding?.ivDeleteTranslated?.isEnabled = false
                }
            }

            override fun onDone(utteranceId: String) {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding?.ivDeleteVoice?.isEnabled = true
                    binding?.ivDeleteTranslated?.isEnabled = true
                    binding?.ivSpeechTranslatedBlue?.makeGone()
                    binding?.ivSpeechVoiceBlue?.makeGone()
                    binding?.ivSpeechTranslated?.makeVisible()
                    binding?.ivSpeechVoice?.makeVisible()
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String) {}
            override fun onStop(utteranceId: String, interrupted: Boolean) {
                super.onStop(utteranceId, interrupted)

            }

            override fun onRangeStart(
                utteranceId: String,
                start: Int,
                end: Int,
                frame: Int
            ) {
                super.onRangeStart(utteranceId, start, end, frame)

            }


        })

    }

    /**
     * Sets up every button and the text watcher on the translation box. Call it only once binding
     * is inflated.
     */
    private fun clicks() {

        // Swaps the two selected positions, falling back to 0 if a spinner is missing. Each
        // changed selection goes through its spinner listener, so the language codes follow, and
        // the target side translates again when the voice box is not empty.
        binding?.ivArrowSwap?.setOnClickListener {
            val left = binding?.spinnerLeft?.selectedItemPosition
            val right = binding?.spinnerRight?.selectedItemPosition


            binding?.spinnerLeft?.setSelection(right ?: 0)
            binding?.spinnerRight?.setSelection(left?:0)

        }

        // Copies the voice box as plain text under the label "text" and selects it so the user can
        // see what was copied.
        binding?.btnCopyVoice?.setOnClickListener {
            val clipData = ClipData.newPlainText("text", binding?.etVoice?.text.toString())
            clipboardManager?.setPrimaryClip(clipData)
            binding?.etVoice?.selectAll()
            showSnackBar(binding?.root, "Text Copied")

        }

        // Clearing goes through a yes/cancel dialog. The "VOICE" tag selects which box the yes
        // button empties.
        binding?.ivDeleteVoice?.setOnClickListener {
            val string = getString(R.string.clear_text)
            showDialog(string, "VOICE")
        }

        // Sharing is offered only for non-empty text, through a chooser for a plain-text
        // ACTION_SEND.
        binding?.ivShareVoice?.setOnClickListener {
            if (binding?.etVoice?.text.toString().isNotEmpty()) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_TEXT, binding?.etVoice?.text.toString())
                intent.type = "text/plain"
                startActivity(Intent.createChooser(intent, "Share via"))
            } else {
                showSnackBar(binding?.root, "No Text Found")
            }
        }

        binding?.btnCopyTranslated?.setOnClickListener {
            val clipData = ClipData.newPlainText("text", binding?.etTranslate?.text.toString())
            clipboardManager?.setPrimaryClip(clipData)
            binding?.etTranslate?.selectAll()
            showSnackBar(binding?.root, "Text Copied")

        }

        binding?.ivDeleteTranslated?.setOnClickListener {
            val string = getString(R.string.clear_text)
            showDialog(string, "TRANSLATE")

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

        // Recognition is refused without a connection, with a snackbar and a vibration. The same
        // code fills the language, preference and only-return-preference extras. Any exception
        // from the launch is logged, for example when no recognizer activity exists, and nothing
        // else happens.
        binding?.ivMic?.setOnClickListener {
           if (!isInternetAvailable(this)){
               showSnackBar(binding?.root, "No Internet Connection")
               vibratePhone(this)
               return@setOnClickListener
           }
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageVoice)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, languageVoice)
            intent.putExtra(
                RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, languageVoice
            )
            try {
                speechResultLauncher.launch(intent)

            } catch (e: Exception) {
                Log.e("Speech_to_text", e.message.toString())
            }

        }


        // Speaks the voice box in the source language. The plain speaker is hidden and the blue
        // one shown until onDone swaps them back.
        binding?.ivSpeechVoice?.setOnClickListener {
            if (binding?.etVoice?.text.toString().isNotEmpty()){
                speakOut(binding?.etVoice?.text.toString(), languageVoice)
                binding?.ivSpeechVoiceBlue?.makeVisible()
                binding?.ivSpeechVoice?.makeInvisible()
                binding?.ivSpeechVoice?.load(R.drawable.speaker_blue)
            }else{
                showSnackBar(binding?.root, "No Text Found")
            }


        }
        // With no language argument, speakOut falls back to languageTranslate for the translated
        // box.
        binding?.ivSpeechTranslated?.setOnClickListener {
            if (binding?.etTranslate?.text.toString().isNotEmpty()){
                binding?.ivSpeechTranslatedBlue?.makeVisible()
                binding?.ivSpeechTranslated?.makeInvisible()
                speakOut(binding?.etTranslate?.text.toString())
            }else{
                showSnackBar(binding?.root, "No Text Found")
            }


        }

        // The icon row of the translation box is shown only while that box holds text, whether it
        // came from a translation, a swap or a clear.
        binding?.etTranslate?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()){
                    binding?.clTranslateIcon?.makeGone()
                }else{
                    binding?.clTranslateIcon?.makeVisible()
                }


            }
        })
    }

    /**
     * box selects the box: "VOICE" clears the voice text and "TRANSLATE" clears the translation.
     * Any other value only closes the dialog.
     */
    private fun showDialog(title: String, box: String) {
        // Uses a custom layout on a transparent window background. Touching outside does not close
        // it, so the yes and cancel buttons are the usual way out.
        val alertDialog = AlertDialog.Builder(context).create()
        val view = layoutInflater.inflate(R.layout.dialog_box_design, null)
        val tv_heading: TextView = view.findViewById(R.id.tv_heading)
        tv_heading.text = title
        val btn_yes: Button = view.findViewById(R.id.btn_yes)
        val btn_cancel: Button = view.findViewById(R.id.btn_cancel)

        alertDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        alertDialog.setView(view)
        btn_yes.setOnClickListener {
            if (box == "VOICE") {
                binding?.etVoice?.clear()
            }
            if (box == "TRANSLATE") {
                binding?.etTranslate?.clear()
            }
            alertDialog.dismiss()
        }

        btn_cancel.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()

    }

    /**
     * Casts the host to MainActivity, so the fragment must be hosted there. It hides the toolbar
     * menu icon and sets the screen title each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).binding.toolbar.ivMenu.makeInvisible()
        (activity as MainActivity).binding.toolbar.let {
            it.tvTitle.text=getString(R.string.speech_to_text)
        }

    }

    /**
     * Registered as a property initializer, so it is registered while the fragment is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val speechResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == AppCompatActivity.RESULT_OK && result.data != null) {
            // There are no request codes
            val data: Intent? = result.data
            // The first result is taken as the best guess. A missing or empty results list here
            // would throw.
            val results: ArrayList<String> =
                data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!!

            // Dictation adds to the text rather than replacing it. "Hello. " plus the result "how
            // are you" gives "Hello. how are you. ", and that whole string is translated and then
            // set back into the voice box.
            val translateString = binding?.etVoice?.text.toString() + results[0] + ". "
            translate(translateString)
            binding?.etVoice?.setText(translateString)
        }
    }

    /**
     * Translates text from languageVoice to languageTranslate. The network work runs on IO and
     * every view change is sent back to Main. Without a connection it returns early and the
     * progress bar is never shown.
     */
    private fun translate(text: String) {

        if (!isInternetAvailable(this)){
            showSnackBar(binding?.root, "No Internet Connection")
            vibratePhone(this)
            return
        }
        binding?.pbTranslate?.makeVisible()

        // Tied to the view lifecycle, so the request and its nested Main and IO launches are
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            var response: String?

            val query = URLEncoder.encode(text, "UTF-8")
            // When both languages match, no request is made and the voice text is copied into the
            // translation box as is.
            if (languageVoice != languageTranslate) {
                val langPair: String =
                    URLEncoder.encode("$languageVoice|$languageTranslate", "UTF-8")
                // The query parameters are added straight after MyApp.translateUrl, so that URL
                // has to end where parameters can follow. For en to fr the pair "en|fr" is encoded
                // as "en%7Cfr".
                val link = "${MyApp.translateUrl}q=$query&langpair=$langPair"

                val client = HttpClientBuilder.create().build()
                val request = HttpGet(link)

                // Connection and parse failures inside this block are logged and end the progress
                // bar; the client is closed either way.
                try {
                    val responseOfTrans: HttpResponse = client.execute(request)
                    // Any status other than 200 only hides the progress bar and shows "Internet is
                    // slow"; the translation box is left alone.
                    if (responseOfTrans.statusLine.statusCode == 200) {
                        response = EntityUtils.toString(responseOfTrans.entity)

                        val jsonObject = JSONObject(response)
                        val responseDataJson = jsonObject.getJSONObject("responseData")
                        response = responseDataJson.getString("translatedText")

                        // If the main translation equals the voice text, ignoring case, the code
                        // takes the second entry of "matches" when there are at least two,
                        // otherwise the first.
                        if (response.equals(binding?.etVoice?.text.toString(),ignoreCase = true)){
                            val matches = jsonObject.getJSONArray("matches")

                            response = if (matches.length() > 1)
                                matches.getJSONObject(1).get("translation").toString()
                            else
                                matches.getJSONObject(0).get("translation").toString()
                        }

                        Log.d("TRANSLATE", response ?: "")

                        launch(Dispatchers.Main) {
                            // The string "null" and the distinct-languages message are rejected as
                            // well as a real null, so none of them reaches the box or the history.
                            if (response != null && response!= "null"&&!response!!.equals("PLEASE SELECT TWO DISTINCT LANGUAGES", ignoreCase = true)) {

                                // The response is read as HTML, so entities such as &#39; are
                                // decoded before display.
                                binding?.etTranslate?.setText(HtmlCompat.fromHtml(response!!,HtmlCompat.FROM_HTML_MODE_LEGACY))
                                val dateTime = getCurrentDateTime().toString("dd/MM/yyyy HH:mm:ss")
                                // The history stores the decoded text read back from the box, not
                                // the raw response, next to the original text passed in.
                                val translated =binding?.etTranslate?.text.toString()
                                val historyModel = HistoryModel(0, "SPEECH_TO_TEXT",text, translated, dateTime)

                                // The database write runs on IO so it stays off the main thread,
                                // while the progress bar is hidden straight after on Main.
                                launch(Dispatchers.IO) {
                                    MyApp.database?.historyDao()?.addHistory(historyModel)
                                }
                            }
                            binding?.pbTranslate?.makeGone()
                        }
                    } else {
                        launch(Dispatchers.Main) {
                            binding?.pbTranslate?.makeGone()
                            showSnackBar(binding?.root, "Internet is slow")
                        }

                    }
                } catch (e: Exception) {
                    Log.d("Exception_TTS",e.toString())
                    // Only the progress bar is reset after a failure; no message is shown to the
                    // user.
                    launch(Dispatchers.Main) { binding?.pbTranslate?.makeGone() }
                } finally {
                    client.close()
                }
            } else {
                launch(Dispatchers.Main) {
                    binding?.pbTranslate?.makeGone()
                    // Reads the box again on Main instead of using text, so a change since the
                    // call is picked up.
                    binding?.etTranslate?.setText(binding?.etVoice?.text.toString())
                }

            }
        }

    }

    /*Speak Text*/
    private var tts: TextToSpeech? = null
    /**
     * Holds the ID of the last utterance queued; each speakOut call overwrites it.
     */
    private var mostRecentUtteranceID: String? = null
    /**
     * Reused for every call, so the utterance ID key holds only the latest value.
     */
    private val params = HashMap<String, String>()
    /**
     * Sets the engine locale from a bare language code, such as Locale("fil"), then speaks with
     * QUEUE_FLUSH, which drops anything still queued or playing.
     */
    private fun speakOut(speak: String, language: String = languageTranslate) {

        tts?.language = Locale(language)
        // nextInt can be negative, so the ID ranges from -9999998 to 9999998. For nextInt
        // 123456789 it is 123456789 - 12 * 9999999 = 3456801, stored as "3456801".
        mostRecentUtteranceID = "" + Random().nextInt() % 9999999
        params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = mostRecentUtteranceID as String
        // Uses the speak overload that takes a HashMap of params, where the utterance ID key makes
        // the progress callbacks fire.
        tts?.speak(speak, TextToSpeech.QUEUE_FLUSH, params)
    }

    /**
     * stop ends any current utterance before shutdown releases the engine, which is made with the
     * view.
     */
    override fun onDestroyView() {
        tts?.stop()
        tts?.shutdown()
        super.onDestroyView()
    }


    /*Spinner Two*/
    inner class TranslateSpinnerClass : AdapterView.OnItemSelectedListener {
        /**
         * Child 0 is the view showing the current choice; it is made white on every selection.
         */
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.WHITE)
            // Looks up the shown name at this position in the same array as the adapter and maps
            // it to a code. Any name not listed falls back to "en".
            when (resources.getStringArray(R.array.language_list)[position]) {
                "English" -> languageTranslate = "en"
                "Hindi" -> languageTranslate = "hi"
                "Urdu" -> languageTranslate = "ur"
                "Tamil" -> languageTranslate = "ta"
                "Spanish" -> languageTranslate = "es"
                "Italian" -> languageTranslate = "it"
                "French" -> languageTranslate = "fr"
                "German" -> languageTranslate = "de"
                "Chinese" -> languageTranslate = "zh"
                "Arabic" -> languageTranslate = "ar"
                "Russian" -> languageTranslate = "ru"
                "Korean" -> languageTranslate = "ko"
                "Japanese" -> languageTranslate = "ja"
                "Turkish" -> languageTranslate = "tr"
                "Dutch" -> languageTranslate = "nl"
                "Bengali" -> languageTranslate = "bn"
                "Filipino" -> languageTranslate = "fil"
                "Persian" -> languageTranslate = "fa"
                else -> languageTranslate = "en"
            }

            // Changing the target re-translates the voice box straight away when it has text.
            if (binding?.etVoice?.text?.isNotEmpty() == true) {
                translate(binding?.etVoice?.text.toString())
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }


    /*Spinner One*/
    inner class VoiceSpinnerClass : AdapterView.OnItemSelectedListener {
        /**
         * Sets only the source code; unlike the target listener it starts no translation, so the
         * new source is used by the next dictation, swap or target change.
         */
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.WHITE)
            // Same name-to-code table as the target spinner, with unknown names falling back to
            // "en".
            when (resources.getStringArray(R.array.language_list)[position]) {
                "English" -> languageVoice = "en"
                "Hindi" -> languageVoice = "hi"
                "Tamil" -> languageVoice = "ta"
                "Urdu" -> languageVoice = "ur"
                "Spanish" -> languageVoice = "es"
                "Italian" -> languageVoice = "it"
                "French" -> languageVoice = "fr"
                "German" -> languageVoice = "de"
                "Chinese" -> languageVoice = "zh"
                "Arabic" -> languageVoice = "ar"
                "Japanese" -> languageVoice = "ja"
                "Korean" -> languageVoice = "ko"
                "Russian" -> languageVoice = "ru"
                "Turkish" -> languageVoice = "tr"
                "Dutch" -> languageVoice = "nl"
                "Bengali" -> languageVoice = "bn"
                "Filipino" -> languageVoice = "fil"
                "Persian" -> languageVoice = "fa"
                else -> languageVoice = "en"
            }


        }

        /**
         * No action is taken when nothing is selected, so the last code is kept.
         */
        override fun onNothingSelected(arg0: AdapterView<*>?) {
        }


    }
}
