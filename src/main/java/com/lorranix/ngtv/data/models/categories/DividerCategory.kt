package com.lorranix.ngtv.data.models.categories

/**
 * The separator row of a category list: no name, no channels; adapters draw it as a divider and
 * never focus it.
 */
class DividerCategory : PredefinedCategory("") {

    init {
        isDivider = true
    }
}
