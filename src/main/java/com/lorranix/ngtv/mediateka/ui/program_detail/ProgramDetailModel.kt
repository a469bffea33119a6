/*
 * Carries everything the program detail screen shows and is filled in through the nested Builder.
 * Most properties have private setters that only Builder writes, while the ratings, quality,
 * isShows, seasons and episodes stay publicly mutable. The six lateinit properties throw if read
 * before their with call has run, so poster, title, description, channel logo, tags and posters
 * must all be set before the built model is read.
 */
package com.lorranix.ngtv.mediateka.ui.program_detail

import com.lorranix.ngtv.mediateka.data.model.MediatekaSeason
import com.lorranix.ngtv.mediateka.data.model.Quality
import com.lorranix.ngtv.widgets.tagview.TagView
import qa.GalleryItem

class ProgramDetailModel {
    lateinit var poster: String; private set
    var canPlay: Boolean = false; private set
    lateinit var title: String; private set
    lateinit var description: String; private set
    lateinit var channelLogo: String; private set
    lateinit var arrayTags: ArrayList<TagView.TagItem>; private set
    lateinit var arrayPosters: ArrayList<GalleryItem>; private set
    var ratingImdb: Float = 0f
    var ratingSecondary: Float = 0f
    var quality: Quality = Quality.SD
    var isShows: Boolean = false
    var seasons: List<MediatekaSeason> = listOf()
    var episodes: List<EpisodeItem> = listOf()
    /**
     * These flags are stored exactly as the caller passes them and are not derived from arrayTags
     * or arrayPosters, so they can disagree with those lists.
     */
    var hasTags: Boolean = false; private set
    var onlyOneImageOrMissing: Boolean = false; private set
    var atLeastOneImage: Boolean = false; private set
    /**
     * No Builder method sets this, so a built model always reports false.
     */
    var isFavorite: Boolean = false; private set
    var needFocusOnTitle: Boolean = false; private set
    var needFocusOnDescription: Boolean = false; private set


    class Builder {

        /**
         * The builder keeps one instance for its whole lifetime. build returns it without copying,
         * so with calls made after build change the model that was already returned.
         */
        private var model = ProgramDetailModel()

        // A missing poster falls back to the "stub" marker
        fun withPoster(poster: String?) = apply { model.poster = if(poster.isNullOrEmpty()) "stub" else poster }
        fun withTitle(title: String) = apply { model.title = title }
        fun withDescription(description: String) = apply { model.description = description }
        /**
         * A null logo is stored as an empty string, not the poster's stub marker.
         */
        fun withChannelLogo(channelLogo: String?) = apply { model.channelLogo = channelLogo ?: "" }
        fun withCanPlay(canPlayProgram: Boolean) = apply { model.canPlay = canPlayProgram }
        fun withArrayTags(arrayTags: ArrayList<TagView.TagItem>) = apply { model.arrayTags = arrayTags }
        fun withArrayPosters(arrayPosters: ArrayList<GalleryItem>) = apply { model.arrayPosters = arrayPosters }
        /**
         * Null ratings become 0f, the same as the default, so an unrated program cannot be told
         * apart from one rated zero.
         */
        fun withRatingImdb(rating: Float?) = apply { model.ratingImdb = rating ?: 0f }
        fun withRatingSecondary(rating: Float?) = apply { model.ratingSecondary = rating ?: 0f }
        fun withQuality(quality: Quality) = apply { model.quality = quality }
        fun withShows(isShows: Boolean) = apply { model.isShows = isShows }
        fun withSeasons(seasons: List<MediatekaSeason>) = apply { model.seasons = seasons }
        fun withEpisodes(episodes: List<EpisodeItem>) = apply { model.episodes = episodes }
        fun withHasTags(isAtLeastOneTag: Boolean) = apply { model.hasTags = isAtLeastOneTag }
        fun withOnlyOneImageOrMissing(isOnlyOneImageOrImageMissing: Boolean) = apply { model.onlyOneImageOrMissing = isOnlyOneImageOrImageMissing }
        fun withAtLeastOneImage(isAtLeastOneImage: Boolean) = apply { model.atLeastOneImage = isAtLeastOneImage }
        fun withNeedFocusOnTitle(needFocusOnTitle: Boolean) = apply { model.needFocusOnTitle = needFocusOnTitle }
        fun withNeedFocusOnDescription(needFocusOnDescription: Boolean) = apply { model.needFocusOnDescription = needFocusOnDescription }

        fun build() = model
    }
}
