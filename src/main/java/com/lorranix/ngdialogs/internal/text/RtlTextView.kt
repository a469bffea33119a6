/*
 * An AppCompat text view that calls makeRtlAware on itself once, during construction.
 */
package com.lorranix.ngdialogs.internal.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import viewutils.makeRtlAware

class RtlTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs){
    init {
        makeRtlAware()
    }
}
