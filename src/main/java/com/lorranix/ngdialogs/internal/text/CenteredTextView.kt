/*
 * An AppCompat text view that calls makeCentered on itself during construction, so XML inflation
 * needs no extra setup.
 */
package com.lorranix.ngdialogs.internal.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import viewutils.makeCentered

internal class CenteredTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs){
    init {
        makeCentered()
    }
}
