/*
 * Shows the home screen, where four cards each lead to a feature screen through the navigation
 * graph and a native ad loads into a placeholder. onCreateView builds the binding, onViewCreated
 * wires the card clicks and starts the ad load, and onResume resets the host activity's toolbar
 * whenever the screen comes back to the front.
 */
package com.cytatec.stt.speechnotes.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cytatec.stt.speechnotes.R
import com.cytatec.stt.speechnotes.admob.AdsManager
import com.cytatec.stt.speechnotes.databinding.FragmentHomeBinding
import com.cytatec.stt.speechnotes.other.makeVisible
import com.cytatec.stt.speechnotes.view.activity.MainActivity

class HomeFragment : Fragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView, so it may only be read from onViewCreated or later callbacks.
     */
    private lateinit var binding: FragmentHomeBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListener()
        binding.shimmerLayout.startShimmer()
        // The shimmer starts before the ad request so the placeholder animates while the ad loads.
        // If getInstance returns null, no ad is requested.
        AdsManager.getInstance()?.showNativeAd(binding.flNativeAd,binding.flNativeAd,binding.shimmerLayout,layoutInflater,R.layout.ad_with_media)
    }

    /**
     * Other screens share this toolbar, so the title and menu icon are set again on every resume.
     * The cast throws if the host is not MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).binding.toolbar.tvTitle.text =
            getString(R.string.text_to_speech_convertor)
        (activity as MainActivity).binding.toolbar.ivMenu.makeVisible()
    }

    private fun initClickListener() {
        binding.cvSpeechToText.setOnClickListener(this)
        binding.cvTextToSpeech.setOnClickListener(this)
        binding.cvWriteTranslator.setOnClickListener(this)
        binding.cvHistory.setOnClickListener(this)

    }

    /**
     * A single listener serves all four cards, so the clicked view is compared by identity with
     * each card. Any other view is ignored.
     */
    override fun onClick(v: View?) {
        if (v == binding.cvSpeechToText) {
            findNavController().navigate(R.id.action_homeFragment_to_speechToTextFragment)
        } else if (v == binding.cvTextToSpeech) {
            findNavController().navigate(R.id.action_homeFragment_to_textToSpeechFragment)
        } else if (v == binding.cvWriteTranslator) {
            findNavController().navigate(R.id.action_homeFragment_to_translateFragment)
        } else if (v == binding.cvHistory) {
            findNavController().navigate(R.id.action_homeFragment_to_historyFragment)
        }
    }
}
