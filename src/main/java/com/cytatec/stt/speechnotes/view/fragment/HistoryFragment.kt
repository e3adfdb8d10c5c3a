/*
 * Acts as a hub screen: it shows a native ad and three cards that open the speech-to-text,
 * text-to-speech and translation history screens through navigation actions. On each resume it
 * hides the host toolbar's menu icon and sets the title to the History string.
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
import com.cytatec.stt.speechnotes.databinding.FragmentHistoryBinding
import com.cytatec.stt.speechnotes.other.makeInvisible
import com.cytatec.stt.speechnotes.view.activity.MainActivity

class HistoryFragment : Fragment(), View.OnClickListener {

    private lateinit var binding: FragmentHistoryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The null-checked call skips the ad when getInstance() returns null. The same frame is
        // passed in both of the first two positions, together with the shimmer layout and the
        // ad_with_media layout resource.
        AdsManager.getInstance()?.showNativeAd(
            binding.flNativeAd,
            binding.flNativeAd,
            binding.shimmerLayout,
            layoutInflater,
            R.layout.ad_with_media
        )
        // All three cards share this fragment as their listener, and onClick tells them apart by
        // comparing view identity.
        binding.cvSpeechToText.setOnClickListener(this)
        binding.cvTextToSpeech.setOnClickListener(this)
        binding.cvWriteTranslator.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).binding.toolbar.ivMenu.makeInvisible()
        (activity as MainActivity).binding.toolbar.tvTitle.text = getString(R.string.history)
    }

    override fun onClick(v: View?) {
        // Each action ID must be defined from this destination in the navigation graph. Otherwise
        // navigate throws IllegalArgumentException.
        if (v == binding.cvSpeechToText){
            findNavController().navigate(R.id.action_historyFragment_to_speechToTextHistoryFragment)
        }else if (v == binding.cvTextToSpeech){
            findNavController().navigate(R.id.action_historyFragment_to_textToSpeechHistoryFragment)
        }else if (v==binding.cvWriteTranslator){
            findNavController().navigate(R.id.action_historyFragment_to_translateHistoryFragment)
        }
    }

}
