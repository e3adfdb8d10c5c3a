/*
 * Shows a nullable list of drawer titles as rows and reports a tapped row's title through
 * ItemClickListener. A null list yields zero rows. The last row swaps its arrow for the build's
 * version name.
 */
package com.cytatec.stt.speechnotes.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytatec.stt.speechnotes.BuildConfig
import com.cytatec.stt.speechnotes.databinding.ItemDrawerDesignBinding

class DrawerAdapter(private val itemList: ArrayList<String>?, val itemClick: ItemClickListener) : RecyclerView.Adapter<DrawerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDrawerDesignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList?.get(position))
    }

    /**
     * A null list counts as zero rows, so onBindViewHolder is never asked for a position.
     */
    override fun getItemCount(): Int = itemList?.size ?: 0

    inner class ViewHolder(private val binding: ItemDrawerDesignBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            // The whole row container is the tap target, with the holder itself as listener.
            binding.clDrawer.setOnClickListener(this)
        }

        /**
         * With 5 titles, size minus 1 is 4, so only the row at position 4 gets the version. With a
         * null list the comparison is against null and never matches.
         */
        fun bind(title: String?) {
            binding.tvTitle.setText(title)
            // The last entry shows the version instead of an arrow
            if (adapterPosition == itemList?.size?.minus(1)){
                binding.ivArrow.visibility = View.GONE
                binding.tvVersion.visibility = View.VISIBLE
                binding.tvVersion.text = BuildConfig.VERSION_NAME
            }
        }

        override fun onClick(view: View?) {
            // Reads the position at tap time rather than bind time, so the title matches the row's
            // current place.
            itemClick.onItemClick(itemList?.get(adapterPosition))
        }
    }

    interface ItemClickListener {
        fun onItemClick(value: String?)
    }
}
