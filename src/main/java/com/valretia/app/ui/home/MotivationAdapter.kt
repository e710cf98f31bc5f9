/*
 * Shows a fixed list of quote strings as RecyclerView rows, one row for each string.
 * onCreateViewHolder inflates a row and onBindViewHolder gives the holder its quote to place in
 * the text view. There is no click handling, and the list cannot be replaced.
 */
package com.valretia.app.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valretia.app.databinding.ItemMotivationBinding

/**
 * MotivationAdapter - Adapter untuk carousel motivasi pemulihan.
 * diisi quote/testimoni singkat (bukan video).
 */
class MotivationAdapter(
    private val quotes: List<String>
) : RecyclerView.Adapter<MotivationAdapter.MotivationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MotivationViewHolder {
        val binding = ItemMotivationBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MotivationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MotivationViewHolder, position: Int) {
        holder.bind(quotes[position])
    }

    /**
     * The row count comes straight from the list, so an empty list shows no rows and positions
     * always stay in bounds.
     */
    override fun getItemCount(): Int = quotes.size

    inner class MotivationViewHolder(
        private val binding: ItemMotivationBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(quote: String) {
            binding.tvMotivationText.text = quote
        }
    }
}
