/*
 * Shows a static About Us screen from its view binding, and each time it resumes it hides the menu
 * icon on the host activity's shared toolbar and sets the toolbar title to the About Us string.
 */
package com.cytatec.stt.speechnotes.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cytatec.stt.speechnotes.R
import com.cytatec.stt.speechnotes.databinding.FragmentAboutUsBinding
import com.cytatec.stt.speechnotes.other.makeInvisible
import com.cytatec.stt.speechnotes.view.activity.MainActivity

class AboutUsFragment : Fragment() {

    private var binding: FragmentAboutUsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAboutUsBinding.inflate(layoutInflater)
        return binding?.root
    }

    /**
     * This runs on every resume, not once, so the shared toolbar is set again whenever this screen
     * comes back to the front. The cast requires the host activity to be MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).binding.toolbar.ivMenu.makeInvisible()
        (activity as MainActivity).binding.toolbar.tvTitle.text = getString(R.string.about_us)
    }

}
