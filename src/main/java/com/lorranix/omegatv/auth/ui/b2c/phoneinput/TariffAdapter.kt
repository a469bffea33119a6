/*
 * RecyclerView adapter that shows at most three tariffs as cards. setTariffs replaces the list and
 * redraws every row. Each bound row gets a gradient color pair picked by its position, with -1 to
 * -1 used for any position past the color table.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TariffItemBinding
import com.lorranix.omegatvb2c.domain.model.TariffInfo

class TariffAdapter : RecyclerView.Adapter<TariffViewHolder>() {
    private val tariffs = ArrayList<TariffInfo>()

    override fun getItemCount(): Int = tariffs.size

    /**
     * Start and end gradient colors by row position; the three entries match the three-item cap in
     * setTariffs.
     */
    private val tariffColors = listOf(
        Color.parseColor("#EEEEEE") to Color.parseColor("#EEEEEE"),
        Color.parseColor("#FFDF76") to Color.parseColor("#FFD344"),
        Color.parseColor("#E4D7FF") to Color.parseColor("#B693FF")
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {

        val binding = TariffItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TariffViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        holder.bind(tariffs[position], tariffColors.getOrElse(position) { -1 to -1 })
    }

    fun setTariffs(data: List<TariffInfo>) {
        with(tariffs) {
            clear()
            // Only the first three items are kept in the caller's order, so five tariffs show as
            // three.
            addAll(data.take(3))
        }
        notifyDataSetChanged()
    }
}
