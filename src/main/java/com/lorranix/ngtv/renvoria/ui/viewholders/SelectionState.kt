package com.lorranix.ngtv.renvoria.ui.viewholders

/**
 * Selection of a list, owned by AbstractItemAdapter and read by every BaseViewHolder2 on bind:
 * [current] is the one selected (focused) item, [selectedItems] the items marked in a
 * multi-choice list (the chosen genres). A holder whose item is either is shown activated.
 */
class SelectionState<T> {
    var current: T? = null

    val selectedItems: MutableSet<T> = linkedSetOf()
}
