/*
 * Holds what a telecast info panel shows: title, description, poster and tag lists, and several
 * true/false flags, all writable only through the nested Builder. A caller chains Builder setters,
 * each writing straight into one shared TelecastInfo and returning the same Builder, then calls
 * build to get that instance.
 */
package com.lorranix.ngtv.ui.channelmenu.infotelecast

import com.lorranix.ngtv.widgets.tagview.TagView
import qa.GalleryItem

class TelecastInfo {

    /**
     * Title, description and both lists are lateinit, so reading one the Builder never set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var title: String
        private set

    lateinit var description: String
        private set

    /**
     * Any flag not set through the Builder stays false.
     */
    var canPlayProgram: Boolean = false
        private set

    var needFocusOnTitle: Boolean = false
        private set

    var onlyOneImageOrImageMissing: Boolean = false
        private set

    var needFocusOnDescription: Boolean = false
        private set

    /**
     * Stored exactly as given; nothing checks it against arrayPosters, so the caller must keep the
     * flag and the list in step.
     */
    var atLeastOneImage: Boolean = false
        private set

    lateinit var arrayPosters: ArrayList<GalleryItem>
        private set

    var atLeastOneTag: Boolean = false
        private set

    lateinit var arrayTags: ArrayList<TagView.TagItem>
        private set

    class Builder {

        /**
         * Each Builder has one instance, and build hands it out as is, so a setter called after
         * build changes the object already returned, and a second build returns that same object.
         */
        private val product = TelecastInfo()

        fun build(): TelecastInfo = product

        fun setArrayPosters(arrayPosters: ArrayList<GalleryItem>): Builder {
            product.arrayPosters = arrayPosters
            return this
        }

        fun setArrayTags(arrayTags: ArrayList<TagView.TagItem>): Builder {
            product.arrayTags = arrayTags
            return this
        }

        fun setCanPlayProgram(canPlayProgram: Boolean): Builder {
            product.canPlayProgram = canPlayProgram
            return this
        }

        fun setDescription(description: String): Builder {
            product.description = description
            return this
        }

        fun setAtLeastOneImage(isAtLeastOneImage: Boolean): Builder {
            product.atLeastOneImage = isAtLeastOneImage
            return this
        }

        fun setAtLeastOneTag(isAtLeastOneTag: Boolean): Builder {
            product.atLeastOneTag = isAtLeastOneTag
            return this
        }

        fun setOnlyOneImageOrImageMissing(isOnlyOneImageOrImageMissing: Boolean): Builder {
            product.onlyOneImageOrImageMissing = isOnlyOneImageOrImageMissing
            return this
        }

        fun setNeedFocusOnDescription(needFocusOnDescription: Boolean): Builder {
            product.needFocusOnDescription = needFocusOnDescription
            return this
        }

        fun setNeedFocusOnTitle(needFocusOnTitle: Boolean): Builder {
            product.needFocusOnTitle = needFocusOnTitle
            return this
        }

        fun setTitle(title: String): Builder {
            product.title = title
            return this
        }
    }
}
