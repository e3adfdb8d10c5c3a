/*
 * Shows speech-to-text history rows in a RecyclerView, each with a left and a right text, a date
 * and a selection checkbox. Each ViewHolder wires its buttons once in init and finds its row at
 * tap time, while bind refills the views each time the holder is reused. Copy taps go to the
 * clipboard here. Share and speak taps pass the row's HistoryModel to the ItemClickListener.
 * Checkbox taps flip the model's selected flag in the list, which bind reads back.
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
import com.cytatec.stt.speechnotes.databinding.ItemHistorySttBinding
import com.cytatec.stt.speechnotes.other.showSnackBar
import com.cytatec.stt.speechnotes.view.fragment.SpeechToTextHistoryFragment
import com.cytatec.tts.voice.chat.note.converter.roomhistory.HistoryModel

/**
 * The list is never replaced. Selection changes are written into its HistoryModel objects in
 * place, so the caller sees them through its own reference. A null list shows no rows.
 */
class STTHistoryAdapter(
    private val itemList: List<HistoryModel>?,
    val itemClick: ItemClickListener
) :
    RecyclerView.Adapter<STTHistoryAdapter.ViewHolder>() {

    /**
     * All holders share this field, and each holder's init reassigns it from its own context.
     */
    private var clipboardManager: ClipboardManager? = null

    inner class ViewHolder(private val binding: ItemHistorySttBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            clipboardManager =
                binding.root.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // adapterPosition is read at tap time, not when the holder is built, because one
            // holder is rebound to many rows. A tap while the row has no position does nothing.
            binding.ivCopyLeft.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // If the row's textLeft is null, an empty string is copied.
                val clipData = ClipData.newPlainText("text", itemList?.get(adapterPosition)?.textLeft ?: "")
                clipboardManager?.setPrimaryClip(clipData)
                binding.root.showSnackBar("Text Copied")
            }
            binding.ivCopyRight.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                val clipData = ClipData.newPlainText("text", itemList?.get(adapterPosition)?.textRight ?: "")
                clipboardManager?.setPrimaryClip(clipData)
                binding.root.showSnackBar("Text Copied")
            }
            binding.ivShareLeft.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Only the tapped model is forwarded, and the listener does the sharing.
                itemClick.onLeftShareClick(itemList?.get(adapterPosition))
            }
            binding.ivSpeakLeft.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClick.onLeftSpeakClick(itemList?.get(adapterPosition))
            }
            binding.ivShareRight.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClick.onRightShareClick(itemList?.get(adapterPosition))
            }
            binding.ivSpeakRight.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClick.onRightSpeakClick(itemList?.get(adapterPosition))
            }

            // Toggle the item's selection and refresh the checkbox icon
            binding.ivSelect.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (itemList?.get(adapterPosition)?.selected == true) {
                    itemList?.get(adapterPosition)?.selected = false
                } else {
                    itemList?.get(adapterPosition)?.selected = true
                }
                // The icon follows the flag just written, so the view matches the model without a
                // rebind.
                if (itemList?.get(adapterPosition)?.selected == true) {
                    binding.ivSelect.load(R.drawable.selected)
                } else {
                    binding.ivSelect.load(R.drawable.un_select)
                }
            }
        }

        /**
         * Runs on every bind, so each view, including the checkbox icon and its visibility, must
         * be set here. Otherwise a recycled holder keeps the previous row's state.
         */
        fun bind(historyModel: HistoryModel?) {
            binding.tvLeft.text = historyModel?.textLeft
            binding.tvRight.text = historyModel?.textRight
            // Keeps the text before the first space: "A B" shows "A". A value with no space is
            // shown whole, and a null one leaves the view empty.
            binding.tvDate.text = historyModel?.historyDateTime?.substringBefore(" ")

            if (historyModel?.selected == true) {
                binding.ivSelect.load(R.drawable.selected)
            } else {
                binding.ivSelect.load(R.drawable.un_select)
            }
            // This value is a static on the fragment and is read only here, so rows already on
            // screen change only after they are bound again.
            binding.ivSelect.visibility = SpeechToTextHistoryFragment.checkBoxVisibility
        }

        override fun onClick(v: View?) {
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view itself. The parent is still
     * passed so the root's layout params are applied.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemHistorySttBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList?.get(position))
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder never indexes a null list.
        return itemList?.size ?: 0
    }

    interface ItemClickListener {
        fun onLeftShareClick(historyModel: HistoryModel?)

        fun onLeftSpeakClick(historyModel: HistoryModel?)
        fun onRightShareClick(historyModel: HistoryModel?)

        fun onRightSpeakClick(historyModel: HistoryModel?)
    }
}
