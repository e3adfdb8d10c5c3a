/*
 * Lists translation history rows, each showing a left text, a right text and the date, with copy,
 * share, speak and select buttons on both sides. Each holder attaches its listeners once in init
 * and finds its item by adapterPosition when tapped. Copying is done here, while share and speak
 * go to the caller's ItemClickListener. The selected flag is kept on the HistoryModel itself, so
 * bind can redraw it after the row is recycled.
 */
package com.cytatec.tts.voice.chat.note.converter.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.cytatec.stt.speechnotes.R
import com.cytatec.stt.speechnotes.databinding.ItemHistoryTranslateBinding
import com.cytatec.stt.speechnotes.other.showSnackBar
import com.cytatec.stt.speechnotes.view.fragment.TranslateHistoryFragment
import com.cytatec.tts.voice.chat.note.converter.roomhistory.HistoryModel

class TranslateHistoryAdapter(
    val itemList: List<HistoryModel>?,
    val itemClick: ItemClickListener

) :
    RecyclerView.Adapter<TranslateHistoryAdapter.ViewHolder>() {

    /**
     * Shared by all holders. Every new holder's init overwrites it with the clipboard service from
     * its own context.
     */
    private var clipboardManager: ClipboardManager? = null

    inner class ViewHolder(private val binding: ItemHistoryTranslateBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Listeners are attached once per holder and look up the row by adapterPosition at click
         * time, so a recycled holder acts on whichever item it currently shows. A tap while the row
         * has no position (it is being removed or the list is changing) does nothing.
         */
        init {

            clipboardManager =
                binding.root.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            binding.ivCopyLeft.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // If the item or its text is null, an empty string is copied, and the snackbar is
                // shown either way.
                val clip =
                    ClipData.newPlainText("text", itemList?.get(adapterPosition)?.textLeft ?: "")
                clipboardManager?.setPrimaryClip(clip)

                showSnackBar(binding.root, "Text Copied")

            }
            binding.ivCopyRight.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val clip =
                    ClipData.newPlainText("text", itemList?.get(adapterPosition)?.textRight ?: "")
                clipboardManager?.setPrimaryClip(clip)

                showSnackBar(binding.root, "Text Copied")
            }
            binding.ivShareLeft.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The callback may receive null when the list is null.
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
            binding.ivSelect.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                // Flips the flag on the model, not on the view. For a null item neither branch
                // changes anything, and the unselected icon is then shown.
                if (itemList?.get(adapterPosition)?.selected == true) {
                    itemList?.get(adapterPosition)?.selected = false
                } else {
                    itemList?.get(adapterPosition)?.selected = true
                }

                // The icon is redrawn from the flag just set, so it matches what bind will draw
                // later.
                if (itemList?.get(adapterPosition)?.selected == true) {
                    binding.ivSelect.load(R.drawable.selected)
                } else {
                    binding.ivSelect.load(R.drawable.un_select)
                }
            }


        }

        /**
         * Every field is set on each bind, so a recycled holder shows nothing left over from its
         * previous item.
         */
        fun bind(historyModel: HistoryModel?) {
            binding.tvLeft.text = historyModel?.textLeft
            binding.tvRight.text = historyModel?.textRight
            // Keeps the text before the first space, so "D T" becomes "D". A value with no space
            // is shown whole, and a null value clears the text.
            binding.tvDate.text = historyModel?.historyDateTime?.substringBefore(" ")
            if (historyModel?.selected == true) {
                binding.ivSelect.load(R.drawable.selected)
            } else {
                binding.ivSelect.load(R.drawable.un_select)
            }

            // Visibility is read from TranslateHistoryFragment on each bind, so a change there
            // only shows on rows that are bound again.
            binding.ivSelect.visibility = TranslateHistoryFragment.checkBoxVisibility

        }

        override fun onClick(v: View?) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHistoryTranslateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList?.get(position))
    }

    /**
     * A null list counts as empty, so no rows are shown.
     */
    override fun getItemCount(): Int = itemList?.size ?: 0
    interface ItemClickListener {
        fun onLeftShareClick(historyModel: HistoryModel?)
        fun onLeftSpeakClick(historyModel: HistoryModel?)
        fun onRightShareClick(historyModel: HistoryModel?)
        fun onRightSpeakClick(historyModel: HistoryModel?)
    }
}
