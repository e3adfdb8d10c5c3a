/*
 * Reads the text in the edit field aloud with Android's TextToSpeech engine and gray-highlights
 * each range as it is spoken. The screen also has controls for speed, volume, language, copy,
 * delete and share. onViewCreated builds the engine, and only a successful initialization
 * registers the progress listener in ttsInitialized. Play calls speakOut, and the listener
 * callbacks then update the views on the main dispatcher. startPos, endPos, isPaused and sentFrom
 * are shared between onClick, speakOut and the listener, and together they let a paused utterance
 * resume at the range it stopped in. onDone clears that state and stores the spoken text as a
 * history row on the IO dispatcher.
 */
package com.cytatec.stt.speechnotes.view.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.cytatec.stt.speechnotes.MyApp
import com.cytatec.stt.speechnotes.R
import com.cytatec.stt.speechnotes.admob.AdsManager
import com.cytatec.stt.speechnotes.databinding.FragmentTextToSpeechBinding
import com.cytatec.stt.speechnotes.other.clear
import com.cytatec.stt.speechnotes.other.getCurrentDateTime
import com.cytatec.stt.speechnotes.other.makeGone
import com.cytatec.stt.speechnotes.other.makeInvisible
import com.cytatec.stt.speechnotes.other.makeVisible
import com.cytatec.stt.speechnotes.other.showToast
import com.cytatec.stt.speechnotes.other.toString
import com.cytatec.stt.speechnotes.other.vibratePhone
import com.cytatec.stt.speechnotes.view.activity.MainActivity
import com.cytatec.tts.voice.chat.note.converter.roomhistory.HistoryModel

import java.util.Locale
import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment is its own click and seek-bar listener, so a single onClick tells its views apart
 * by identity and the seek bar reports straight to onProgressChanged.
 */
class TextToSpeechFragment : Fragment(),
    View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Created in onViewCreated and shut down in onDestroyView. Every call except Pause's uses a
     * safe call, so those calls do nothing while it is null.
     */
    private var tts: TextToSpeech? = null
    private var clipboardManager: ClipboardManager? = null
    /**
     * The volume seek bar drives this manager's STREAM_MUSIC volume directly.
     */
    private var audioManager: AudioManager? = null

    lateinit var binding: FragmentTextToSpeechBinding

    /**
     * A language code set by SpinnerClass. speakOut turns it into a Locale just before speaking.
     */
    var languageSpeak = "en"
    /**
     * Character offsets of the last range from onRangeStart, in whole-text coordinates. Null means
     * nothing has been spoken since the last onDone.
     */
    var endPos: Int? = null
    var startPos: Int? = null

    /**
     * A fresh random id is made for each speak call. The listener callbacks never compare against
     * it.
     */
    private var mostRecentUtteranceID: String? = null
    /**
     * Parameter map for the HashMap form of speak. It is reused, and its utterance id is
     * overwritten on each call.
     */
    private val params = HashMap<String, String>()
    /**
     * Set by the speed options and applied only when speakOut next runs, not to speech already in
     * progress.
     */
    private var speedRate = 1.0f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTextToSpeechBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback runs when initialization finishes. The listener is registered only if
        // initialization succeeds and the engine list is not empty. If tts or its engines are
        // still null, the comparison below is false and only the status decides.
        tts = TextToSpeech(context) { status: Int ->

            val noEngines = tts?.engines?.size == 0

            if (noEngines) {
                Toast.makeText(context, "No Engines Installed", Toast.LENGTH_LONG).show()
            } else {
                when (status) {
                    TextToSpeech.SUCCESS -> {
                        ttsInitialized()
                    }
                }
            }
        }

        // The shimmer stands in for the banner. A loaded ad makes it invisible, which keeps its
        // space; a failed ad removes both the shimmer and the ad view from the layout.
        binding.shimmerFrameLayout.startShimmer()
        AdsManager.instance!!.showAdMobBanner(requireActivity(), binding.adView,
            { isLoaded ->
                if (isLoaded) {
                    binding.shimmerFrameLayout.makeInvisible()
                } else {
                    binding.shimmerFrameLayout.makeGone()
                    binding.adView.makeGone()
                }
            })

        clipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Listeners are attached before the seek bar's progress is set below. Setting the progress
        // therefore fires onProgressChanged and really changes the music volume.
        initClickListener()

        audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

        binding.sbVolume.max = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0

        binding.sbVolume.progress =
            (audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0) / 2

        val languages = resources.getStringArray(R.array.language_list)
        val adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, languages)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter = adapter

        binding.spinner.onItemSelectedListener = SpinnerClass()
        // This is an index into R.array.language_list. Selecting it fires SpinnerClass, which sets
        // languageSpeak.
        binding.spinner.setSelection(4)
        binding.etOriginalText.requestFocus()
    }

    /**
     * The toolbar belongs to the host activity, which this cast requires to be MainActivity. Each
     * time the screen resumes, it hides the menu icon and sets the title.
     */
    override fun onResume() {
        super.onResume()

        (activity as MainActivity).binding.toolbar.ivMenu.makeInvisible()
        (activity as MainActivity).binding.toolbar.tvTitle.text =
            getString(R.string.text_to_speech)
    }

    /**
     * The engine is made with the view, so any speech is stopped and the engine released with it.
     */
    override fun onDestroyView() {
        tts?.stop()
        tts?.shutdown()
        super.onDestroyView()
    }

    /**
     * Every button goes to the same onClick, which chooses its branch by comparing the view
     * against the binding's views.
     */
    private fun initClickListener() {

        binding.sbVolume.setOnSeekBarChangeListener(this)

        binding.ivPlay.setOnClickListener(this)
        binding.ivPause.setOnClickListener(this)
        binding.ivVolume.setOnClickListener(this)
        binding.tvSpeed.setOnClickListener(this)
        binding.tvVerySlow.setOnClickListener(this)
        binding.tvSlow.setOnClickListener(this)
        binding.tvNormal.setOnClickListener(this)
        binding.tvFast.setOnClickListener(this)
        binding.tvVeryFast.setOnClickListener(this)
        binding.btnCopyOriginal.setOnClickListener(this)
        binding.ivDeleteOriginal.setOnClickListener(this)
        binding.ivShareOriginal.setOnClickListener(this)
    }

    /**
     * Called only from the init callback on SUCCESS, so progress callbacks exist only after a
     * successful initialization.
     */
    private fun ttsInitialized() {

        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {

            // Hides the progress bar that Play showed, spins the Play icon, and after 50 ms swaps
            // it for Pause.
            override fun onStart(utteranceId: String) {
                // Progress callbacks may arrive off the main thread, so view work is posted to the
                // main dispatcher on the fragment's scope, which may outlive its view.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.pbSpeak.makeGone()

                    binding.ivPlay.animate().rotation(360f).setDuration(50)
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.ivPlay.animate().rotation(0f)
                        binding.ivPause.makeVisible()
                        binding.ivPlay.makeInvisible()
                    }, 50)
                }
            }

            // A failed utterance ends the progress and shows Play again.
            @Suppress("DEPRECATION")
            override fun onError(utteranceId: String) {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.pbSpeak.makeGone()
                    binding.ivPlay.makeVisible()
                    binding.ivPause.makeInvisible()
                }
            }

            // Called before each range of the current utterance is spoken, with start and end
            // offsets into the string passed to speak.
            override fun onRangeStart(utteranceId: String, start: Int, end: Int, frame: Int) {
                super.onRangeStart(utteranceId, start, end, frame)
                lifecycleScope.launch(Dispatchers.Main) {

                    // The text is rebuilt from a plain string, so any earlier highlight is dropped
                    // and only the range set below is shown. setSpan needs 0 <= spanStart <=
                    // spanEnd <= text length.
                    val spannable = SpannableString(binding.etOriginalText.text.toString())
                    val backgroundSpan: BackgroundColorSpan
                    var spanStart = 0
                    var spanEnd = 0

                    // When not paused, both branches store the raw offsets. For example, the range
                    // 4 to 9 stores startPos 4 and endPos 9 and highlights 4 to 9.
                    if (endPos == null) {
                        startPos = start
                        spanStart = startPos ?: 0

                        endPos = end
                        spanEnd = endPos ?: 0
                    } else {
                        if (!isPaused) {
                            startPos = start
                            spanStart = startPos ?: 0

                            endPos = end
                            spanEnd = endPos ?: 0
                        }
                    }

                    // After a resume, the engine reports offsets relative to the substring that
                    // speakOut sent, so the place it was sent from is added. For example, sent
                    // from 13, the range 6 to 9 gives 19 to 22.
                    if (isPaused) {
                        startPos = sentFrom + start
                        endPos = sentFrom + end
                        spanStart = startPos ?: 0
                        spanEnd = endPos ?: 0
                    }

                    // The gray background is the highlight for the range now being spoken, and
                    // setText shows the rebuilt text.
                    backgroundSpan = BackgroundColorSpan(Color.GRAY)
                    spannable.setSpan(backgroundSpan, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    binding.etOriginalText.setText(spannable)
                }
            }

            // Restores the text color and the Play icon, clears the resume state and saves the
            // text to history once the utterance ends.
            override fun onDone(utteranceId: String) {
                lifecycleScope.launch(Dispatchers.Main) {

                    binding.etOriginalText.apply {
                        val spannable = SpannableString(text.toString())

                        // Only an explicit MODE_NIGHT_NO gives black text. Every other default
                        // mode, following the system included, gives white.
                        if (AppCompatDelegate.getDefaultNightMode() ==
                            AppCompatDelegate.MODE_NIGHT_NO
                        ) {
                            val foregroundSpan = ForegroundColorSpan(Color.BLACK)
                            spannable.setSpan(
                                foregroundSpan,
                                0,
                                text?.length ?: 0,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        } else {
                            val foregroundSpan = ForegroundColorSpan(Color.WHITE)
                            spannable.setSpan(
                                foregroundSpan,
                                0,
                                text?.length ?: 0,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }

                        setText(spannable)
                    }

                    binding.ivPlay.animate().rotation(360f).setDuration(50)
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.ivPlay.animate().rotation(0f)
                    }, 50)
                    binding.ivPlay.makeVisible()
                    binding.ivPause.makeInvisible()
                    // Clearing both positions and the pause makes the next play start from the
                    // beginning of the text and take the engine's offsets as they are.
                    startPos = null
                    endPos = null
                    isPaused = false

                    // Only non-empty text is saved. The row has the type "TEXT_TO_SPEECH", the
                    // spoken text, an empty fourth field and the formatted time.
                    if ((binding.etOriginalText.text?.length ?: 0) > 0) {
                        val currentDateTime = getCurrentDateTime().toString("dd/MM/yyyy HH:mm:ss")
                        val model = HistoryModel(
                            0,
                            "TEXT_TO_SPEECH",
                            "${binding.etOriginalText.text}",
                            "",
                            currentDateTime
                        )
                        // The database write runs on the IO dispatcher. If MyApp.database is null,
                        // nothing is stored.
                        lifecycleScope.launch(Dispatchers.IO) {
                            MyApp.database?.historyDao()?.addHistory(model)
                        }
                    }
                }
            }
        })
    }

    /**
     * Set by Pause and cleared only by onDone. While it is true, every reported range is shifted
     * by sentFrom, including all ranges of the resumed utterance.
     */
    var isPaused = false
    /**
     * The offset in the full text where the string last sent to the engine began. It is 0 whenever
     * the whole text was sent.
     */
    var sentFrom = 0
    private fun speakOut() {
        tts?.setSpeechRate(speedRate)
        tts?.language = Locale(languageSpeak)
        // The remainder keeps the sign of nextInt, so the id ranges from -9999998 to 9999998.
        mostRecentUtteranceID = (Random().nextInt() % 9999999).toString()
        params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = mostRecentUtteranceID!!
        Log.d("TEXT_TO_SPEECH", "$startPos $endPos")
        val toSpeak: String
        // A null endPos (nothing spoken yet, or reset by onDone) leaves startPos null too, so
        // speech starts at 0. A nonzero endPos resumes from the saved startPos, unless the text
        // was since made shorter than that, which starts again at 0. Only an endPos of 0 speaks
        // the whole text.
        if (endPos == null || endPos != 0) {
            // For example, with a text of length 20 and a saved startPos of 13, sentFrom is 13 and
            // characters 13 to 19 are spoken. A startPos of 25 falls back to 0. Resuming at
            // startPos repeats the range that was interrupted.
            sentFrom = startPos?.takeIf { it <= (binding.etOriginalText.text?.length ?: 0) } ?: 0
            toSpeak = binding.etOriginalText.text.toString().substring(sentFrom,
                binding.etOriginalText.text?.length ?: 0
            )
            // QUEUE_FLUSH drops whatever the engine is saying or has queued, so Play always
            // replaces any current speech.
            tts?.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, params)
        } else {
            sentFrom = 0
            toSpeak = binding.etOriginalText.text.toString()
            tts?.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, params)
        }
        Log.d("TEXT_TO_SPEECH", toSpeak)
    }

    /**
     * Toggled by the volume icon. It is true while the volume bar is gone.
     */
    var isVolumeHidden = false
    override fun onClick(v: View?) {

        when (v) {
            binding.ivPlay -> {
                // An empty text field gives a vibration as feedback.
                if (binding.etOriginalText.text?.length == 0) {
                    vibratePhone()
                }
                // onStart or onError hides this progress bar again.
                binding.pbSpeak.makeVisible()
                speakOut()
            }
            // isPaused is set before stop(), so the ranges after resuming take the paused branch
            // and are offset by where speakOut sent the text from.
            binding.ivPause -> {
                isPaused = true
                // Stopping keeps startPos and endPos, so the next Play resumes from startPos
                // through speakOut.
                tts!!.stop()
                binding.ivPlay.animate().rotation(360f).setDuration(50)
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.ivPlay.animate().rotation(0f)
                }, 50)
                binding.ivPlay.makeVisible()
                binding.ivPause.makeInvisible()
            }
            binding.ivVolume -> {
                // isVolumeHidden set to true hides the volume bar, and false shows it again.
                if (!isVolumeHidden) {
                    isVolumeHidden = true
                    binding.sbVolume.makeGone()
                } else {
                    isVolumeHidden = false
                    binding.sbVolume.makeVisible()
                }
            }
            // The speed button shows the speed panel, or hides it if it is already visible.
            binding.tvSpeed -> {

                if (binding.clSpeedRate.visibility == View.VISIBLE) {
                    slideGone(binding.clSpeedRate)
                } else {
                    slideVisible(binding.clSpeedRate)
                }
            }
            // Each speed option hides the panel, stores its rate and shows the matching label. The
            // new rate is applied on the next Play.
            binding.tvVerySlow -> {
                slideGone(binding.clSpeedRate)
                speedRate = 0.1f
                binding.tvSpeed.text = getString(R.string._0_1x)
            }
            binding.tvSlow -> {
                slideGone(binding.clSpeedRate)
                speedRate = 0.5f
                binding.tvSpeed.text = getString(R.string._0_5x)
            }
            binding.tvNormal -> {
                slideGone(binding.clSpeedRate)
                speedRate = 1.0f
                binding.tvSpeed.text = getString(R.string._1_0x)
            }
            binding.tvFast -> {
                slideGone(binding.clSpeedRate)
                speedRate = 1.5f
                binding.tvSpeed.text = getString(R.string._1_5x)
            }
            binding.tvVeryFast -> {
                slideGone(binding.clSpeedRate)
                speedRate = 2.0f
                binding.tvSpeed.text = getString(R.string._2_0x)
            }
            binding.btnCopyOriginal -> {
                // The text is copied as plain text with the label "text".
                val clipData = ClipData.newPlainText("text", binding.etOriginalText.text.toString())
                clipboardManager?.setPrimaryClip(clipData)

                context.showToast("Text Copied")
            }
            binding.ivDeleteOriginal -> {
                binding.etOriginalText.clear()
            }
            // Sharing offers a chooser with the text as a plain-text send intent. An empty field
            // only shows a toast.
            binding.ivShareOriginal -> {
                if (binding.etOriginalText.text.toString().isNotEmpty()) {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, binding.etOriginalText.text.toString())
                    shareIntent.type = "text/plain"
                    startActivity(Intent.createChooser(shareIntent, "Share via"))
                } else {
                    context.showToast("No Text Found")
                }
            }
        }
    }

    /**
     * Makes the panel visible and slides it in horizontally over 100 ms. It starts offset by twice
     * its height; a height of 120 px starts it 240 px to the right.
     */
    private fun slideVisible(view: ConstraintLayout?) {
        if (view != null) {
            view.makeVisible()
        }
        val animate = TranslateAnimation(view!!.height.toFloat() * 2f, 0f, 0f, 0f)
        animate.duration = 100
        animate.fillAfter = true
        view.startAnimation(animate)
    }

    /**
     * Slides the view off to the right by the screen width plus 5 px over 100 ms. fillAfter holds
     * it there until clSpeedRate is set gone 100 ms later, whatever view was passed in.
     */
    private fun slideGone(view: ConstraintLayout?) {
        val animate = TranslateAnimation(0f, getScreenWidth() + 5, 0f, 0f)
        animate.duration = 100
        animate.fillAfter = true
        view?.startAnimation(animate)
        Handler(Looper.getMainLooper()).postDelayed({
            binding.clSpeedRate.makeGone()
        }, 100)
    }

    private fun getScreenWidth(): Float {
        // The width comes from the system display metrics in pixels, not from this fragment's own
        // resources.
        return Resources.getSystem().displayMetrics.widthPixels.toFloat()
    }

    /**
     * Because the maximum matches the stream's maximum, the progress is used directly as the
     * volume index. A flags value of 0 shows no system volume UI.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        audioManager?.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            progress, 0
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Maps the language name shown in the spinner to the code that speakOut uses.
     */
    inner class SpinnerClass : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
            (parent?.getChildAt(0) as? TextView)?.setTextColor(Color.WHITE)
            // The match uses the displayed string, so any name not listed here, along with
            // "English", falls to "en".
            when (resources.getStringArray(R.array.language_list)[position]) {
                "English" -> {
                    languageSpeak = "en"
                }
                "Arabic" -> {
                    languageSpeak = "ar"
                }
                "Bengali" -> {
                    languageSpeak = "bn"
                }
                "Chinese" -> {
                    languageSpeak = "zh"
                }
                "Hindi" -> {
                    languageSpeak = "hi"
                }
                "Japanese" -> {
                    languageSpeak = "ja"
                }
                "Korean" -> {
                    languageSpeak = "ko"
                }
                "Tamil" -> {
                    languageSpeak = "ta"
                }
                "Urdu" -> {
                    languageSpeak = "ur"
                }
                "Persian" -> {
                    languageSpeak = "fa"
                }
                "French" -> {
                    languageSpeak = "fr"
                }
                "German" -> {
                    languageSpeak = "de"
                }
                "Italian" -> {
                    languageSpeak = "it"
                }
                "Spanish" -> {
                    languageSpeak = "es"
                }
                "Turkish" -> {
                    languageSpeak = "tr"
                }
                "Dutch" -> {
                    languageSpeak = "nl"
                }
                "Filipino" -> {
                    languageSpeak = "fil"
                }
                "Russian" -> {
                    languageSpeak = "ru"
                }
                else -> {
                    languageSpeak = "en"
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }
}
