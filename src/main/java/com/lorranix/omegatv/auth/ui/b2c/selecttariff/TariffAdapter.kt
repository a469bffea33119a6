/*
 * Shows tariffs as fixed-width cards in a RecyclerView and forwards clicks to a
 * TariffActionHandler. updateTariffs replaces the list, keeps only tariffs whose ids are in
 * activeIds if that list is non-empty, and derives the card width as the given width divided by
 * 3.8. The adapter hands the same activeIds list instance to every holder, so a later update
 * changes what existing holders see. Each holder scales its card and fades its info block on
 * focus, and bind fills in texts, prices, badges, background and click handling for one tariff.
 */
package com.lorranix.omegatv.auth.ui.b2c.selecttariff

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.lorranix.omegatv.auth.ui.AuthResourceIds
import com.lorranix.omegatv.auth.ui.DrawableRes
import com.lorranix.omegatv.auth.ui.LayoutIds
import com.lorranix.omegatv.auth.ui.ResourceIds
import com.lorranix.omegatvb2c.domain.model.Tariff
import databinding.TariffItemBinding
import app.auth3.TextFormatter
import java.util.Locale

internal class TariffAdapter(
    private val tariffActionHandler: TariffActionHandler,
    private val density: Float,
    private val colorWhite: Int,
    private val renvoriaEnabled: Boolean,
    private val companyId: Int?,

    ) :
    RecyclerView.Adapter<TariffAdapter.TariffViewHolder>() {
    private val tariffList: ArrayList<Tariff> = ArrayList()
    /**
     * This list is cleared and refilled in place and never reassigned, because every holder keeps
     * a reference to it.
     */
    private var activeIds: ArrayList<Int> = ArrayList()

    /**
     * These defaults hold until updateTariffs passes non-zero sizes. Only itemViewWidth and
     * itemViewHeight ever reach the holders.
     */
    private var itemWidth = 1600
    private var itemViewWidth = 500
    private var itemViewHeight = 500


    companion object {
        /**
         * There is only one view type, and the layout id serves as its value.
         */
        private const val VIEW_TYPE_ITEM = LayoutIds.tariffItem
    }

    fun updateTariffs(
        tariffs: List<Tariff>,
        activeIds: List<Int>,
        itemWidth: Int,
        itemHeight: Int
    ) {
        val filteredList: MutableList<Tariff> = mutableListOf()

        this.tariffList.clear()
        this.activeIds.clear()
        this.activeIds.addAll(activeIds)

        // An empty activeIds means no restriction, so every tariff is shown. Otherwise, for
        // example, tariffs 1, 2 and 3 with activeIds [2] leave only tariff 2.
        if (activeIds.isEmpty()) {
            filteredList.addAll(tariffs)
        } else {
            for (tariff in tariffs) {
                if (activeIds.contains(tariff.id)) {
                    filteredList.add(tariff)
                }
            }
        }

        this.tariffList.addAll(filteredList)
        // Zero keeps the previous size. For example, an itemWidth of 1900 gives cards 500 px wide
        // (1900 / 3.8).
        if (itemWidth != 0) {
            this.itemWidth = itemWidth
            this.itemViewWidth = (itemWidth / 3.8).toInt()
        }

        if (itemHeight != 0) {
            this.itemViewHeight = itemHeight
        }

        // Sizes are passed to holders at creation; onBindViewHolder reapplies the current width
        // to every holder it binds.
        notifyDataSetChanged()


    }

    override fun getItemCount(): Int = tariffList.size
    override fun getItemViewType(position: Int): Int {

        return VIEW_TYPE_ITEM

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {

            VIEW_TYPE_ITEM -> {
                val binding = TariffItemBinding.inflate(inflater, parent, false)
                TariffViewHolder(
                    binding,
                    tariffActionHandler,
                    activeIds,
                    density,
                    colorWhite,
                    renvoriaEnabled,
                    itemViewWidth,
                    itemViewHeight,
                    companyId
                )

            }

            else -> {
                // This cannot be reached, because getItemViewType always returns VIEW_TYPE_ITEM.
                throw IllegalArgumentException("Invalid viewType")
            }
        }
    }


    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {

        holder.bind(tariffList[position])
        // This runs after bind, which sets the width the holder was created with, so the adapter's
        // current width wins.
        val lp = holder.itemView.layoutParams
        lp.width = itemViewWidth
        holder.itemView.layoutParams = lp

    }


    /**
     * Nested rather than inner, so it sees adapter state only through the values passed to its
     * constructor.
     */
    class TariffViewHolder(
        private val binding: TariffItemBinding,
        private var handler: TariffActionHandler,
        private var activeIds: ArrayList<Int>,
        private var density: Float,
        private val colorWhite: Int,
        private val renvoriaEnabled: Boolean,
        private val itemViewWidth: Int,
        private val itemViewHeight: Int,
        private val companyId: Int?,

        ) : RecyclerView.ViewHolder(binding.root) {

        init {

            // Cards start at 90% scale, the same size that losing focus animates back to.
            binding.root.scaleX = 0.9f
            binding.root.scaleY = 0.9f
            // The info block is dimmed only outside touch mode; in touch mode it stays opaque, and
            // animateScale skips its alpha animation as well.
            if (!binding.root.isInTouchMode) {
                binding.tariffInfoHolder.alpha = 0.3f
            }
            // The listener passes the card it belongs to, so only the card is scaled; the root's
            // 0.9 scale set above is left unchanged.
            binding.card.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
                this.onFocusChanged(
                    v,
                    hasFocus
                )
            }
        }


        private fun onFocusChanged(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                applyFocus(v, true)
            } else {
                applyFocus(v, false)
            }
        }

        private fun applyFocus(view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                // Gaining focus scales the card to full size and fades the info block from 0.3 to
                // 1; losing focus scales back to 0.9 and fades from 1 to 0.3.
                animateScale(view, 1f, 0.3f, 1f)

            } else {
                animateScale(view, 0.9f, 1f, 0.3f)

            }
        }

        private fun animateScale(
            view: View?,
            scale: Float,
            alphaFrom: Float,
            alphaTo: Float,
        ) {
            // ofFloat with a single value animates from the property's current value, so an
            // interrupted animation continues from where it stopped.
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", scale)
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", scale)
            val alpha = ObjectAnimator.ofFloat(binding.tariffInfoHolder, "alpha", alphaFrom, alphaTo)
            val animatorSet = AnimatorSet()
            val builder = animatorSet.play(scaleX).with(scaleY)
            // The alpha animation is added only for a non-null view outside touch mode, which
            // matches the dimming applied in init.
            if (view != null && !view.isInTouchMode) {
                builder.with(alpha)
            }
            animatorSet.setDuration(200)
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.start()
        }

        private fun onCardClick(tariff: Tariff, tariffViewHolder: TariffViewHolder, view: View) {


            // Clicking the current tariff does nothing. The handler is reached through the holder
            // argument, which is this same holder at every call site.
            if (tariff.isCurrent) {
                return
            }

            tariffViewHolder.handler.onTariffSelected(tariff)

        }

        private fun onActiveCardClick(
            tariffViewHolder: TariffViewHolder,
            tariff: Tariff,
            view: View
        ) {

            // Unlike onCardClick, there is no isCurrent check here, so even the current tariff is
            // forwarded.
            tariffViewHolder.handler.onTariffSelected(tariff)

        }


        fun bind(tariff: Tariff) {

            binding.tariffName.text = tariff.name.uppercase(Locale.getDefault())

            // Задаем ширину
            val lp = binding.root.layoutParams
            lp.width = itemViewWidth
            binding.root.setLayoutParams(lp)

            var formattedText = tariff.name

            // Only names containing "+" go through TextFormatter.insertLineBreaks; other names are
            // shown as they are, upper-cased below.
            if (tariff.name.contains("+")) {

                val formatter = TextFormatter()

                formattedText = formatter.insertLineBreaks(tariff.name)
            }


            // For companyId 1, both extra-info rows are hidden and the view with constrainedViewId
            // is anchored to the anchor view's top-right corner. promoBadge gets fresh
            // wrap-content params first, so the ConstraintSet cloned afterwards starts from those
            // params.
            if (companyId == 1) {
                binding.extraInfoFirst.visibility = View.GONE
                binding.extraInfoSecond.visibility = View.GONE

                // Новый LayoutParams
                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )

                binding.promoBadge.layoutParams = layoutParams


                val constraintLayout = binding.tariffInfoHolder

                val set = ConstraintSet()
                set.clone(constraintLayout)

                // Привязываем элемент к правому и верхнему краю опорного элемента
                set.connect(
                    AuthResourceIds.constrainedViewId,
                    ConstraintSet.RIGHT,
                    AuthResourceIds.anchorViewId,
                    ConstraintSet.RIGHT,
                    0
                )
                // The top margin of 10 is in pixels and is not scaled by density.
                set.connect(
                    AuthResourceIds.constrainedViewId,
                    ConstraintSet.TOP,
                    AuthResourceIds.anchorViewId,
                    ConstraintSet.TOP,
                    10
                )

                // Применяем изменения к ConstraintLayout
                set.applyTo(constraintLayout)


            }


            binding.tariffName.text = formattedText.uppercase(Locale.getDefault())
            binding.channelCount.text =
                tariff.countChannel.toString() + " " + binding.root.context.resources.getString(ResourceIds.channelsLabel)
            binding.channelCountHd.text =
                tariff.countChannelHD.toString() + " " + binding.root.context.resources.getString(
                    ResourceIds.hdChannelsLabel
                )
            // The price is truncated, not rounded: 299.9 shows as 299. Both branches below then
            // replace this text.
            binding.priceText.text = (tariff.pricePerMonth.toInt())
                .toString() + " " + binding.root.context.resources.getString(ResourceIds.currencyLabel)
            tariff.pricePerMonth
            binding.root.context.resources.getString(ResourceIds.currencyLabel)

            // A non-zero daysPromo, for example 7, formats the promo label with "7" and sets the
            // promo title; zero uses the monthly label instead.
            if (tariff.daysPromo != 0) {

                val promoString1 = (tariff.pricePerMonth.toInt()).toString() + " " + binding.root.context.resources.getString(
                    ResourceIds.promoPriceLabel, tariff.daysPromo.toString()
                )


                binding.promoTitle.text = binding.root.context.resources.getString(ResourceIds.promoTitle)

                binding.priceText.text = promoString1
            } else {

                val promoString1 = (tariff.pricePerMonth.toInt()).toString() + " " + binding.root.context.resources.getString(
                    ResourceIds.monthlyPriceLabel
                )
                binding.priceText.text = promoString1

            }

            // A new TariffMapper is created for each check; the label appears only for ids it
            // reports as promo.
            if (TariffMapper().isPromoTariff(tariff.id)) {
                binding.activeLabel.visibility = View.VISIBLE
                binding.activeLabel.text = binding.root.context.resources.getString(ResourceIds.promoLabel)


            } else {
                binding.activeLabel.visibility = View.GONE
            }

            // Only tariff id 1 shows promoBadge.
            if (tariff.id != 1) {
                binding.promoBadge.visibility = View.GONE
            } else {
                binding.promoBadge.visibility = View.VISIBLE
            }

            var showLock = false
            // With an empty activeIds, every card gets onCardClick. Ids missing from a non-empty
            // activeIds get a dimmed status colour and showLock, and listed ids get
            // onActiveCardClick.
            if (activeIds.isEmpty()) {


                binding.card.setBackgroundResource(
                    TariffMapper().getBackgroundRes(
                        tariff.id,
                        renvoriaEnabled,
                        false
                    )
                )

                binding.root.setOnClickListener { view: View -> onCardClick(tariff, this, view) }
            } else if (!activeIds.contains(tariff.id)) {

                binding.statusText.setTextColor(Color.parseColor("#80ACB8B7"))
                showLock = true
            } else {

                binding.card.setBackgroundResource(
                    TariffMapper().getBackgroundRes(
                        tariff.id,
                        renvoriaEnabled,
                        false
                    )
                )
                binding.root.setOnClickListener { view: View ->
                    onActiveCardClick(
                        this,
                        tariff,
                        view
                    )
                }
            }

            // The current tariff gets its badge background, cannot take focus, and shows its
            // status in white; a recycled card loses them first.
            binding.statusText.text = null
            binding.currentBadge.background = null
            // The current tariff's card cannot take focus, so focus navigation passes over it.
            if (tariff.isCurrent) {

                binding.currentBadge.setBackgroundResource(DrawableRes.currentTariffBackground)
                binding.card.setFocusable(false)
                binding.statusText.setText(binding.root.context.getString(ResourceIds.currentTariffStatus))
                binding.statusText.setTextColor(colorWhite)

            } else if (!showLock) {
                binding.card.setFocusable(true)
                // Only a card that is neither current nor locked asks for focus on currentBadge
                // during bind; locked cards stay focusable without this request.
                binding.currentBadge.requestFocus()
            } else {

                binding.card.setFocusable(true)
            }

            // Any count other than 3, 4 or 5, such as 2 or 6, falls back to the three-device icon.
            when (tariff.maxCountDevices) {
                3 -> binding.devicesIcon.setImageResource(DrawableRes.devicesIcon3)
                4 -> binding.devicesIcon.setImageResource(DrawableRes.devicesIcon4)
                5 -> binding.devicesIcon.setImageResource(DrawableRes.devicesIcon5)
                else -> binding.devicesIcon.setImageResource(DrawableRes.devicesIcon3)
            }

        }


    }


}
