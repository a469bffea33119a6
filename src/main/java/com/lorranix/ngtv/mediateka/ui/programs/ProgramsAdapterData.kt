package com.lorranix.ngtv.mediateka.ui.programs

import adapter2.SelectableListAdapter

/**
 * The adapter's own backing list (SelectableListAdapter.getItems), changed in place by
 * ProgramsAdapter when it appends pages or the progress row.
 */
internal val <T> SelectableListAdapter<T>.data: MutableList<T>
    get() = items
