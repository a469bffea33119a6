/*
 * Fills one tariff card with channel counts, name and price, then paints the name text with a
 * two-color linear gradient whose length follows the measured width of the text.
 */
package com.lorranix.omegatv.auth.ui.b2c.phoneinput

import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TariffItemBinding
import com.lorranix.omegatv.auth.ui.ResourceIds
import com.lorranix.omegatvb2c.domain.model.TariffInfo
import kotlin.math.cos
import kotlin.math.sin

class TariffViewHolder(private val binding: TariffItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(tariff: TariffInfo, colors: Pair<Int, Int>) {

        binding.channelCount.text = "${tariff.countChannel} ${itemView.context.getString(ResourceIds.channels)}"
        binding.hdChannelCount.text = "${tariff.countChannelHD} HD"
        binding.name.text = tariff.name
        // toInt truncates the fraction, so a price of 299.9 shows as 299.
        binding.price.text = "${tariff.pricePerMonth.toInt()}"

        // Width in pixels of the name text. For a width of 200 the gradient runs from (100,
        // height/2) to about (197, -35), since sin 100° ≈ 0.985 and cos 100° ≈ -0.174. CLAMP
        // repeats the end colors past both points.
        val len = binding.name.run {
            paint.measureText(this.text.toString())
        }

        // Gradient over the tariff name, directed at 100 degrees
        binding.name.paint.shader = LinearGradient(
            len / 2, binding.name.height / 2f,
            (len * sin(Math.toRadians(100.0))).toFloat(),
            (len * cos(Math.toRadians(100.0))).toFloat(),
            colors.first,
            colors.second,
            Shader.TileMode.CLAMP
        );
    }
}
