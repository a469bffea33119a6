/*
 * Shows tariffs in a RecyclerView, optionally grouped under "current" and "other" header rows.
 * submitList turns raw Tariff objects into TariffExtended items through TariffUtils.create, stores
 * them with the allowed ids, optionally reorders them and redraws the list. Each row's view type
 * is the layout resource it inflates: header items get plain text, other items get itemViewLayout
 * and a TariffItemViewHolder. Every item holder shares the adapter's activeIds list, so a new
 * submitList call changes which rows they enable on their next bind. Tapping a non-current tariff
 * reports it to the TariffActionHandler.
 */
package com.lorranix.omegatv.auth.ui.b2c.selecttariff

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.auth3.TextFormatter
import app.ui.binding.TextViewBinding
import com.lorranix.omegatv.auth.ui.ColorIds
import com.lorranix.omegatv.auth.ui.AuthDrawables
import com.lorranix.omegatv.auth.ui.LayoutIds
import com.lorranix.omegatv.auth.ui.ResourceIds
import com.lorranix.omegatv.auth.ui.AuthResourceIds
import com.lorranix.omegatvb2c.domain.model.HeaderTariffExtended
import com.lorranix.omegatvb2c.domain.model.Tariff
import com.lorranix.omegatvb2c.domain.model.TariffExtended
import com.lorranix.omegatvb2c.domain.model.TariffUtils

class TariffAdapter2(
    private val tariffActionHandler: TariffActionHandler,
    private val renvoriaEnabled: Boolean,
    private val companyId: Int?,
    private val itemViewLayout: Int = LayoutIds.tariffItem,
) :
    RecyclerView.Adapter<TariffAdapter2.TariffViewHolder>() {

    /**
     * Both lists are changed only in place; activeIds is the same ArrayList instance handed to
     * every item holder, which is why submitList clears and refills it rather than building a new
     * list.
     */
    private val listTariffs = ArrayList<TariffExtended>()
    private val activeIds = ArrayList<Int>()

    // Puts the current tariff first, between the "current" and "other" section headers.
    private fun moveCurrentToTop(tariffsList: List<TariffExtended>): List<TariffExtended> {
        val list = tariffsList.toMutableList()
        // Only the first item with isCurrent is moved; with none, the list comes back unchanged
        // and no headers are added.
        val current = list.firstOrNull { it.isCurrent }
        if (current != null) {
            list.remove(current)
            // Each insert at index 0 pushes earlier ones down, so [A, B(current), C] ends as
            // [header current, B, header other, A, C].
            list.add(0, HeaderTariffExtended(ResourceIds.headerOther))
            list.add(0, current)
            list.add(0, HeaderTariffExtended(ResourceIds.headerCurrent))
        }
        return list
    }

    override fun getItemCount(): Int = listTariffs.size

    override fun getItemViewType(position: Int): Int {
        // The returned value is also the layout resource id that onCreateViewHolder inflates for
        // tariff rows.
        return if (listTariffs[position] is HeaderTariffExtended) LayoutIds.header else itemViewLayout
    }

    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        holder.bind(listTariffs[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == LayoutIds.header) {
            val binding = TextViewBinding.inflate(layoutInflater, parent, false)
            HeaderViewHolder(binding)
        } else {
            val itemView: View = layoutInflater.inflate(viewType, parent, false)
            TariffItemViewHolder(
                itemView,
                tariffActionHandler,
                activeIds,
                renvoriaEnabled,
                companyId,
                viewType == LayoutIds.tariffItem
            )
        }
    }

    fun submitList(
        tariffs: List<Tariff>,
        activeId: List<Int>,
        context: Context,
        needMoveCurrentToTop: Boolean = false,
    ) {
        // Clearing first makes each call replace the previous contents rather than append;
        // notifyDataSetChanged then rebinds every visible row, including its enabled state from
        // the new ids.
        listTariffs.clear()
        activeIds.clear()
        val preparedItems = TariffUtils.create(tariffs, context)
        activeIds.addAll(activeId)
        val tariffsList =
            if (needMoveCurrentToTop) moveCurrentToTop(preparedItems) else preparedItems
        listTariffs.addAll(tariffsList)
        notifyDataSetChanged()
    }

    /** [submitList] under the names the tariff screens call it by. */
    fun submitTariffs(
        data: List<Tariff>,
        allowedTariffs: List<Int>,
        context: Context,
        needMoveCurrentToTop: Boolean = false,
    ) = submitList(data, allowedTariffs, context, needMoveCurrentToTop)

    abstract class TariffViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(tariff: TariffExtended)
    }

    class HeaderViewHolder(private val binding: TextViewBinding) : TariffViewHolder(binding.root) {

        override fun bind(tariff: TariffExtended) {
            // A non-header item gets empty text, so a recycled header holder does not keep an
            // earlier title.
            if (tariff is HeaderTariffExtended) {
                binding.text.setText(tariff.textId)
            } else {
                binding.text.text = ""
            }
        }
    }

    class TariffItemViewHolder(
        view: View,
        private val tariffActionHandler: TariffActionHandler,
        private val activeId: ArrayList<Int>,
        private val renvoriaEnabled: Boolean,
        private val companyId: Int?,
        private val fixedHeight: Boolean
    ) : TariffViewHolder(view) {

        init {
            view.clipToOutline = true
        }

        /**
         * Each child is looked up once per holder and may be null, because this holder serves
         * whatever layout itemViewLayout names; every later use goes through ?. so missing views
         * are skipped.
         */
        private val name: TextView? =
            view.findViewById(AuthResourceIds.tariffName)
        private val channelCount: TextView? =
            view.findViewById(AuthResourceIds.channelCount)
        private val channelHD: TextView? =
            view.findViewById(AuthResourceIds.channelCountHd)
        private val price: TextView? =
            view.findViewById(AuthResourceIds.price)
        private val priceMonth: TextView? =
            view.findViewById(AuthResourceIds.priceMonth)
        private val promoDaysCount: TextView? =
            view.findViewById(AuthResourceIds.promoDaysCount)
        private val promoPeriod: TextView? = view.findViewById(AuthResourceIds.promoPeriod)
        private val itemDivider: View? =
            view.findViewById(AuthResourceIds.itemDivider)
        private val logo: ImageView? =
            view.findViewById(AuthResourceIds.logo)
        private val description: TextView? =
            view.findViewById(AuthResourceIds.description)
        private val additionalInfo: TextView? =
            view.findViewById(AuthResourceIds.additionalInfo)
        private val currentTv: View? = view.findViewById(AuthResourceIds.currentLabel)
        private val coloredViews = listOf(name, price, priceMonth, promoDaysCount)

        private fun applyTextColor(currentState: Boolean) {
            // True selects the highlighted color list; bind passes true both for whiteTextStyle
            // items and for disabled rows.
            val colorResId =
                if (currentState) ColorIds.textHighlighted else ColorIds.textDefault
            val textColor = ResourcesCompat.getColorStateList(
                itemView.resources, colorResId, null
            )

            coloredViews.forEach {
                it?.setTextColor(textColor)
            }
        }

        private fun onItemClick(
            tariff: TariffExtended,
            holder: TariffItemViewHolder,
            view: View,
        ) {
            // Tapping the current tariff does nothing; any other tariff is passed to the handler.
            if (!tariff.isCurrent) {
                holder.tariffActionHandler.onTariffSelected(tariff)
            }
        }

        /**
         * Tariff ids 1 and 8 have their own logos; any other id falls back to the default
         * drawable.
         */
        private fun iconForId(id: Int): Int = when (id) {
            1 -> AuthDrawables.logoId1
            8 -> AuthDrawables.logoId8
            else -> AuthDrawables.logoDefault
        }

        override fun bind(tariff: TariffExtended) {
            applyTextColor(tariff.whiteTextStyle)

            // Names containing "+" skip capitalization and go unchanged into insertLineBreaks
            // instead.
            var tariffName = tariff.name.capitalize()
            if (tariff.name.contains("+")) {
                val textFormatter =
                    TextFormatter()
                tariffName = textFormatter.insertLineBreaks(tariff.name)
            }
            name?.text = tariffName
            // Counts, prices, logo and the click listener are filled only when a companyId was
            // given; without it only name, description, additional info, enabled state and the
            // current label are updated.
            if (companyId != null) {
                name?.text = tariffName
                channelCount?.text = tariff.countChannel.toString()
                channelHD?.text = tariff.countChannelHD.toString() + " HD"
                // Without a promotion the price shows in toInt() form with any fractional part
                // dropped; the promo branch below replaces it with the full toString() value.
                price?.text = tariff.pricePerMonth.toInt().toString()
                priceMonth?.setText(ResourceIds.monthLabel)
                promoDaysCount?.setText(ResourceIds.promoDaysLabel)

                if (tariff.daysPromo != 0) {
                    promoPeriod?.setText(ResourceIds.promoLabel)
                    price?.text = tariff.pricePerMonth.toString()
                    // Replaces the plain days label set above with the formatted string holding
                    // the number of promo days.
                    promoDaysCount?.text =
                        itemView.context.resources.getString(
                            ResourceIds.promoDaysFormat, tariff.daysPromo.toString()
                        )
                } else {
                    // Cleared so a recycled holder does not keep a promo label from an earlier
                    // tariff.
                    promoPeriod?.text = ""
                }

                itemDivider?.visibility = View.GONE

                logo?.setImageDrawable(
                    ResourcesCompat.getDrawable(itemView.resources, iconForId(tariff.id), null)
                )
                itemView.setOnClickListener { view ->
                    onItemClick(tariff, this, view)
                }
            }
            description?.text = tariff.description
            additionalInfo?.text = tariff.additionalInfo
            description?.visibility =
                if (!tariff.description.isNullOrBlank()) View.VISIBLE else View.GONE
            // In fixed-height mode a blank additional-info view keeps its space so rows line up;
            // otherwise it is removed and the row shrinks, as the description always is when
            // blank.
            if (fixedHeight) {
                additionalInfo?.visibility =
                    if (!tariff.additionalInfo.isNullOrBlank()) View.VISIBLE else View.INVISIBLE
            } else {
                additionalInfo?.visibility =
                    if (!tariff.additionalInfo.isNullOrBlank()) View.VISIBLE else View.GONE
            }

            // An empty id list enables every tariff; otherwise only listed ids are enabled, so
            // with [3, 5] tariff 5 is enabled and tariff 4 is not.
            itemView.isEnabled = activeId.isEmpty() || activeId.contains(tariff.id)
            // Disabled rows get the highlighted color list, overriding the color chosen from
            // whiteTextStyle at the start of bind.
            if (itemView.isEnabled.not()) {
                applyTextColor(true)
            }

            // The label is visible for the current tariff. For the others it is hidden,
            // keeping its space only in fixed-height mode.
            if (fixedHeight && !tariff.isCurrent) currentTv?.visibility = View.INVISIBLE
            else if (!fixedHeight && !tariff.isCurrent) currentTv?.visibility = View.GONE
            else currentTv?.visibility = View.VISIBLE
        }
    }
}
