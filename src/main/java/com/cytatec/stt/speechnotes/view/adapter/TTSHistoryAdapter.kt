/*
 * Shows text-to-speech history rows in a RecyclerView, each with one text, a date and a selection
 * checkbox. Holders set their click handlers once in init and look up the row by adapterPosition
 * at tap time, while bind refills the views on every reuse. Copy is handled here, speak and share
 * go to the ItemClickListener, and the checkbox toggles the model's selected flag stored in the
 * list.
 */
package com.cytatec.stt.speechnotes.view.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.api.load

import com.cytatec.stt.speechnotes.R
import com.cytatec.stt.speechnotes.databinding.ItemHistoryTtsBinding
import com.cytatec.stt.speechnotes.other.showSnackBar
import com.cytatec.stt.speechnotes.view.fragment.TextToSpeechHistoryFragment
import com.cytatec.tts.voice.chat.note.converter.roomhistory.HistoryModel

/**
 * The rows are this list's HistoryModel objects, and selection is written into them in place. A
 * null list yields no rows.
 */
class TTSHistoryAdapter(val itemList: List<HistoryModel>?, val itemClick: ItemClickListener) :
    RecyclerView.Adapter<TTSHistoryAdapter.ViewHolder>() {

    /**
     * Each holder's init overwrites this with the clipboard service from its own context.
     */
    private var clipboardManager: ClipboardManager? = null

    inner class ViewHolder(private val binding: ItemHistoryTtsBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            clipboardManager =
                binding.root.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // adapterPosition is read at tap time because one holder is rebound to many rows. A tap
            // while the row has no position does nothing.
            binding.ivCopy.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // This copies textLeft, the same field the row displays, or an empty string if it
                // is null.
                val clipData = ClipData.newPlainText("text", itemList?.get(adapterPosition)?.textLeft ?: "")
                clipboardManager?.setPrimaryClip(clipData)
                binding.root.showSnackBar("Text Copied")
            }

            binding.ivSpeak.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClick.onSpeakClick(itemList?.get(adapterPosition))
            }

            binding.ivShare.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                // The adapter does no sharing itself and only hands the tapped model to the
                // listener.
                itemClick.onShareClick(itemList?.get(adapterPosition))
            }
            // Toggle the item's selection and refresh the checkbox icon
            binding.ivSelect.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (itemList?.get(adapterPosition)?.selected == true) {
                    itemList?.get(adapterPosition)?.selected = false
                } else {
                    itemList?.get(adapterPosition)?.selected = true
                }

                // The icon is read back from the flag just set, so the view matches the model
                // without a rebind.
                if (itemList?.get(adapterPosition)?.selected == true) {
                    binding.ivSelect.load(R.drawable.selected)
                } else {
                    binding.ivSelect.load(R.drawable.un_select)
                }
            }
        }

        /**
         * Every view must be set on each call, because a recycled holder still shows the previous
         * row until this runs.
         */
        fun bind(historyModel: HistoryModel?) {
            binding.tvText.text = historyModel?.textLeft
            // Shows only the part before the first space, so "A B" becomes "A". A value without a
            // space is shown whole.
            binding.tvDate.text = historyModel?.historyDateTime?.substringBefore(" ")
            if (historyModel?.selected == true) {
                binding.ivSelect.load(R.drawable.selected)
            } else {
                binding.ivSelect.load(R.drawable.un_select)
            }
            // This static fragment value is read only during bind, so a change appears on visible
            // rows only after they are rebound.
            binding.ivSelect.visibility = TextToSpeechHistoryFragment.checkBoxVisibility
        }

        override fun onClick(v: View?) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemHistoryTtsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list is non-null whenever this is called, because getItemCount returns zero for a
        // null list.
        holder.bind(itemList?.get(position))
    }

    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }

    /**
     * The host implements this. Each callback receives the HistoryModel of the row that was
     * tapped.
     */
    interface ItemClickListener {
        fun onItemClick(historyModel: HistoryModel?)
        fun onShareClick(historyModel: HistoryModel?)
        fun onSpeakClick(historyModel: HistoryModel?)
    }
}
