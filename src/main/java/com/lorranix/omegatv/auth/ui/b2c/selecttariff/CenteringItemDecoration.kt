/*
 * Centres a row of one to three items by changing the RecyclerView's own left padding, not the
 * item's offsets. The padding is computed only when the item at adapter position 0 is measured,
 * from the adapter's item count and the parent's width.
 */
package com.lorranix.omegatv.auth.ui.b2c.selecttariff

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Декоратор для центрирования, если элементов от 1 до 3
class CenteringItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemCount = parent.adapter?.itemCount ?: 0  // Получаем количество элементов

        // Если элементов от 1 до 3, центрируем их отступом слева
        if (parent.getChildAdapterPosition(view) == 0) {
            val leftPadding = if (itemCount in 1..3) {

                val leftMargin =
                    (0.5 - (itemCount / 3.8) / 2) * parent.width
                leftMargin.toInt()

            } else {

                // For any other count, including an empty or missing adapter, the left padding
                // copies the current right padding.
                parent.paddingRight
            }


            // This sets the parent's padding, so it shifts the whole row rather than the first
            // item alone.
            parent.setPadding(
                leftPadding, parent.paddingTop, parent.paddingRight,
                parent.paddingBottom
            )
        }
    }
}
