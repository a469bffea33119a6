/*
 * Checks whether a view sits anywhere in a group's subtree by flattening every descendant into a
 * lazy sequence.
 */
package com.lorranix.ngtv.mediateka.share

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

fun ViewGroup.isContainerFor(v: View?): Boolean {
    // Все вложенные представления группы, включая вложенные группы
    fun toSequence(group: ViewGroup): Sequence<View> = group.children.flatMap {
        if (it is ViewGroup)
            toSequence(it) + it
        else
            sequenceOf(it)
    }

    // A null view is never contained; any stops at the first match.
    return if (v == null) false else toSequence(this).any { it == v }
}
