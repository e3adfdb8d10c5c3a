package com.cytatec.stt.speechnotes.view.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytatec.stt.speechnotes.databinding.FaqsItemDesignBinding
import com.cytatec.stt.speechnotes.model.FAQsModel
import com.cytatec.stt.speechnotes.other.makeGone
import com.cytatec.stt.speechnotes.other.makeVisible

class FAQsAdapter(private val faqsList: ArrayList<FAQsModel>?, val itemClick: ItemClickListener) : RecyclerView.Adapter<FAQsAdapter.ViewHolder>() {

    // Binding of the most recently created holder; holders are not recycled, so it matches the item being bound
    var binding: FaqsItemDesignBinding? = null

    /**
     * -1 means no row is selected, so every answer starts collapsed.
     */
    var selectedItem: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = FaqsItemDesignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(faqsList?.get(position))

        // Holders are never recycled, which keeps the shared binding field tied to the holder
        // being bound.
        holder.setIsRecyclable(false)

        Log.d("CLICK", "selectedItem : $selectedItem, position : $position ")

        // A tap toggles the selected row (onClick), and every other row is collapsed, so at most
        // one answer is open. For example, tapping row 2 opens it, tapping row 2 again closes it,
        // and tapping row 3 then closes 2 and opens 3. Binding again shows the same state.
        if (selectedItem == position) {
            if (faqsList?.get(position)?.isOpen == true) {
                binding?.clDesc?.makeVisible()
                binding?.tvPlus?.text = "-"
            } else {
                binding?.clDesc?.makeGone()
                binding?.tvPlus?.text = "+"
            }
        } else {
            faqsList?.get(position)?.isOpen = false
            binding?.clDesc?.makeGone()
            binding?.tvPlus?.text = "+"
        }
    }

    override fun getItemCount(): Int = faqsList?.size ?: 0

    /**
     * The binding must be non-null, because the !! on root throws otherwise.
     */
    inner class ViewHolder(private val binding: FaqsItemDesignBinding?) : RecyclerView.ViewHolder(binding?.root!!), View.OnClickListener {

        init {
            binding?.cvFaqs?.setOnClickListener(this)
            // Only the description at position 5 acts as a contact link
            binding?.tvDescription?.setOnClickListener {
                if (adapterPosition == 5) {
                    itemClick.onContactUsClick(faqsList?.get(adapterPosition))
                }
            }
        }

        fun bind(faQsModel: FAQsModel?) {
            binding?.tvNumber?.text = faQsModel?.number
            binding?.tvHeading?.text = faQsModel?.heading
            binding?.tvDescription?.text = faQsModel?.desc
        }

        override fun onClick(view: View?) {
            itemClick.onItemClick(faqsList?.get(adapterPosition))
            // The tapped answer flips (any other row was closed when bound), and selection is set
            // after the listener runs. Rebinding every row then collapses whichever row was open
            // before.
            faqsList?.get(adapterPosition)?.let { it.isOpen = !it.isOpen }
            selectedItem = adapterPosition
            notifyDataSetChanged()
        }
    }

    interface ItemClickListener {
        fun onItemClick(faQsModel: FAQsModel?)
        fun onContactUsClick(faQsModel: FAQsModel?)
    }
}
