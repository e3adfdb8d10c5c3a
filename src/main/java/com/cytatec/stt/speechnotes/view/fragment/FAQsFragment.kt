/*
 * Builds a fixed list of six numbered question-and-answer entries from string resources and shows
 * them in a RecyclerView through FAQsAdapter. The fragment passes itself to the adapter as its
 * click listener. On each resume it hides the host toolbar's menu icon and sets the title to the
 * FAQs string.
 */
package com.cytatec.stt.speechnotes.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cytatec.stt.speechnotes.R
import com.cytatec.stt.speechnotes.databinding.FragmentFAQsBinding
import com.cytatec.stt.speechnotes.model.FAQsModel
import com.cytatec.stt.speechnotes.other.makeInvisible
import com.cytatec.stt.speechnotes.view.activity.MainActivity
import com.cytatec.stt.speechnotes.view.adapter.FAQsAdapter

class FAQsFragment : Fragment(), FAQsAdapter.ItemClickListener {

    private var binding: FragmentFAQsBinding? = null
    private var faqsAdapter: FAQsAdapter? = null
    /**
     * The list is kept in a field and the adapter is given this same list instance. It is filled
     * in onViewCreated.
     */
    private var faqsList = ArrayList<FAQsModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFAQsBinding.inflate(layoutInflater)
        return binding?.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each entry pairs a display number such as "1." with a question and an answer. The
        // strings are resolved from resources here, so they follow the current locale.
        faqsList.add(FAQsModel("1.",getString(R.string.q_1),getString(R.string.a_1)))
        faqsList.add(FAQsModel("2.",getString(R.string.q_2),getString(R.string.a_2)))
        faqsList.add(FAQsModel("3.",getString(R.string.q_3),getString(R.string.a_3)))
        faqsList.add(FAQsModel("4.",getString(R.string.q_4),getString(R.string.a_4)))
        faqsList.add(FAQsModel("5.",getString(R.string.q_5),getString(R.string.a_5)))
        faqsList.add(FAQsModel("6.",getString(R.string.q_6),getString(R.string.a_6)))
        // The fragment passes itself as the listener, which routes item and contact clicks back to
        // the two callbacks below.
        faqsAdapter = FAQsAdapter(faqsList,this)
        // The null-checked call skips attaching the adapter if the binding is null.
        binding?.rvFaqs?.adapter = faqsAdapter

    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).binding.toolbar.ivMenu.makeInvisible()
        (activity as MainActivity).binding.toolbar.tvTitle.text = getString(R.string.faqs)
    }

    override fun onItemClick(faQsModel: FAQsModel?) {

    }

    override fun onContactUsClick(faQsModel: FAQsModel?) {

    }

}
