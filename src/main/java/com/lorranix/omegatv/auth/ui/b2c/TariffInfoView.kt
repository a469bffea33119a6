/*
 * A compound LinearLayout that inflates a tariff-details layout into itself and fills it through
 * TariffInfoBinding. setup is the only public entry. It first decides whether the tariff is a test
 * tariff, which means a monthly price of exactly 0f. That single flag then drives the status
 * label, the price text and colour, and the feature icons, while the channel and device counts are
 * copied in as text.
 */
package com.lorranix.omegatv.auth.ui.b2c

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.lorranix.omegatv.auth.ui.ColorIds
import com.lorranix.omegatv.auth.ui.DrawableRes
import com.lorranix.omegatv.auth.ui.LayoutIds
import com.lorranix.omegatv.auth.ui.ResourceIds
import com.lorranix.omegatvb2c.domain.model.TariffInfo
import app.ui.binding.TariffInfoBinding

class TariffInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * With this view as the root, the inflated children are attached here, so the binding finds
     * its views inside this layout.
     */
    private val view = inflate(context, LayoutIds.featuresOfTariff, this)

    private val binding = TariffInfoBinding.bind(view)

    /**
     * A test tariff shows the free status in the accent colour, and any other tariff shows the
     * paid status in the secondary colour.
     */
    private fun bindStatus(info: TariffInfo, isTest: Boolean) {
        when {
            isTest -> {
                binding.statusText.setText(resources.getText(ResourceIds.statusFree))
                binding.statusText.setTextColor(
                    resources.getColor(ColorIds.accent)
                )
            }
            else -> {
                binding.statusText.setTextColor(
                    resources.getColor(ColorIds.secondary)
                )
                binding.statusText.setText(resources.getText(ResourceIds.statusPaid))
            }
        }
    }

    /**
     * A paid price passes pricePerMonth truncated to Int into the format string, so 299.9f is
     * shown as 299.
     */
    private fun bindPrice(info: TariffInfo, isTest: Boolean) {
        when {
            isTest -> {
                binding.priceText.setTextColor(
                    resources.getColor(ColorIds.muted)
                )
                binding.priceText.setText(ResourceIds.priceFree)
            }
            else -> {
                binding.priceText.setTextColor(
                    resources.getColor(ColorIds.accent)
                )
                binding.priceText.text = resources.getString(
                        ResourceIds.priceFormat,
                        info.pricePerMonth.toInt()
                    )
            }
        }
    }

    /**
     * The flag swaps which icons are marked active: a test tariff marks only the first feature
     * active, and a paid tariff marks the second and third active and the first inactive.
     */
    private fun setDefaultFeatures(test: Boolean) {
        when {
            test -> {
                binding.iconFirst.setImageResource(DrawableRes.iconActive)
                binding.iconThird.setImageResource(DrawableRes.iconInactive)
                binding.iconSecond.setImageResource(DrawableRes.iconInactive)
            }
            else -> {
                binding.iconFirst.setImageResource(DrawableRes.iconInactive)
                binding.iconThird.setImageResource(DrawableRes.iconActive)
                binding.iconSecond.setImageResource(DrawableRes.iconActive)
            }
        }
    }

    fun setup(tariff: TariffInfo) {
        // The comparison is exact, so only a price of exactly 0f counts as a test tariff. A price
        // of 0.5f is treated as paid and shows 0 after truncation.
        val isTest = tariff.pricePerMonth == 0f

        with(tariff) {
            bindStatus(tariff, isTest)
            bindPrice(tariff, isTest)
            // These are the receiver's own fields inside the with block, converted straight to
            // decimal text with no formatting.
            binding.channelsCount.text = countChannel.toString()
            binding.hdChannelsCount.text = countChannelHD.toString()
            binding.devicesCount.text = maxCountDevices.toString()
        }


        // This runs after the text is bound, and it sets every icon on each call, so calling setup
        // again leaves no icon state from the earlier tariff.
        setDefaultFeatures(isTest)
    }

}
