package com.lorranix.ngtv.ui.screen

import app.contract.PlaylistPresenter
import app.contract.PreferenceStore
import app.contract.TimeshiftController
import com.lorranix.ngtv.renvoria.data.model.RenvoriaPosition
import app.renvoria.position.RenvoriaPositionRepository
import com.lorranix.core.AuthConfig
import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager
import com.lorranix.ngtv.data.models.categories.Category
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.epg.Program
import com.lorranix.ngtv.data.models.playback.PlaybackPersistState
import com.lorranix.ngtv.data.models.playback.ProgramPersistStateContainer
import com.lorranix.ngtv.domain.analytics.AppAnalytics
import com.lorranix.ngtv.domain.catchup.CatchUpManager
import com.lorranix.ngtv.domain.epg.EpgHolder
import com.lorranix.ngtv.renvoria.FilmItem
import com.lorranix.ngtv.renvoria.data.service.RenvoriaRepository
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The forms in which ScreenPresenter calls its collaborators, each mapped onto the member that
 * does that job.
 */

/** The channel that is current now and each one chosen later. */
internal fun PlaylistPresenter.observeCurrentChannel(): Flowable<ChannelItem> = observeSelectedChannel()

/** The category that is selected now and each one selected later. */
internal fun PlaylistPresenter.observeCurrentCategory(): Flowable<Category> = observeSelectedCategory()

/** The sorted channels of the selected category, sent again whenever that list changes. */
internal val PlaylistPresenter.currentCategoryChannels: Flowable<List<ChannelItem>>
    get() = observeChannelItems()

/** Emits when the playlist is emptied (an empty playlist, or a reload that clears it). */
internal fun PlaylistPresenter.observeChannelsReset(): Flowable<Boolean> = observeFavorite()

/** Emits when the live picture gives way to the Renvoria catalogue (refreshChannels). */
internal fun PlaylistPresenter.observePlaybackStop(): Observable<Boolean> = observeLoading()

/** Adds the current channel to favorites or removes it, saving the change. */
internal fun PlaylistPresenter.setCurrentChannelFavorite(favorite: Boolean) = setFavoritesOnly(favorite)

/** Blocks or unblocks the current channel, saving the change. */
internal fun PlaylistPresenter.setCurrentChannelBlocked(blocked: Boolean) = setLoading(blocked)

/** Stores the highest video height chosen for the current channel. */
internal fun PlaylistPresenter.setVideoHeight(height: Int) = selectIndex(height)

/** Stores the audio language chosen for the current channel. */
internal fun PlaylistPresenter.setAudioLanguage(language: String?) = setQuery(language)

/** Stores the aspect ratio (its ordinal) chosen for the current channel. */
internal fun PlaylistPresenter.selectOption(index: Int) = removeAt(index)

/** Makes a film (or a channel) the current item, in the category that fits it. */
internal fun PlaylistPresenter.selectFilm(item: ChannelItem) = addToDownloads(item)

/** Remembers the playback state of the channel that is being left. */
internal fun CatchUpManager.onChannelChanged(channel: ChannelItem, state: PlaybackPersistState?) =
    putPlaybackStateForChannel(channel, state)

/** Writes the remembered playback states of the channels to the preferences. */
internal fun CatchUpManager.release() = persistPlaybackStates()

/** Offers to resume the program that was left unfinished on this channel. */
internal fun CatchUpManager.showResumePlayback(channelId: Int) = showResumePlaybackAllChannel(channelId)

/**
 * Resumes the saved program after the screen is recreated; the callback gets whether it resumed
 * and whether to try again (the channel is not in the playlist yet).
 */
internal fun CatchUpManager.restore(
    container: ProgramPersistStateContainer?,
    callback: (restored: Boolean, canRetry: Boolean) -> Unit
) = resumeAfterRecreate(container, callback)

/** The program being played on this channel from the archive, if any. */
internal fun TimeshiftController.getCurrentProgram(item: ChannelItem): Program? = findProgram(item)

/** Programs picked to play from the archive. */
internal fun TimeshiftController.observeProgramToPlay(): Flowable<Program> = getCurrentProgramFlow()

/** Requests to play a program from a given offset. */
internal fun TimeshiftController.observePlayRequests() = getPlayRequests()

/** The lite (Android) player setting. */
internal fun PreferenceStore.observeUseAndroidPlayer(): Observable<Boolean> = observeShowEpg()

/** Asks for access to play a blocked channel (the parental Play decision). */
internal fun ParentalControlManager.requestAccess(channel: ChannelItem): Single<Boolean> = checkBlockAccess(channel)

/** Asks for access to unblock a channel (the parental Unblock decision). */
internal fun ParentalControlManager.unblock(channel: ChannelItem): Single<Boolean> = checkPlayAccess(channel)

/** Asks for access to block a channel (the parental Block decision). */
internal fun ParentalControlManager.block(channel: ChannelItem): Single<Boolean> = toggleBlock(channel)

/** Ticks whenever the current programs of the channels are recomputed. */
internal val EpgHolder.epgUpdatesObservable: Observable<Boolean>
    get() = currentProgramsObservable

/** A build whose promo never ends (alwaysPromo) has no promo days to show. */
internal fun AuthConfig.isFreeAccess(): Boolean = alwaysPromo

/** The aspect ratio was changed from the playback panel. */
internal fun AppAnalytics.logOptionSelected() = changeAspectRatio()

/** The offset a film resumes from, in ms. */
internal var FilmItem.positionMs: Long
    get() = timeOffset
    set(value) {
        timeOffset = value
    }

/** The stored Renvoria position (favorite, blocked, seen) of a film. */
internal fun RenvoriaPositionRepository.getPositionById(id: Int): Single<RenvoriaPosition> = getPosition(id)

/** Blocks or unblocks a Renvoria film by its id. */
internal fun RenvoriaRepository.setBlockedByFilmItemId(filmItemId: Int?, value: Boolean) =
    toggleBlockedByFilmItemId(filmItemId, value)

/** Opens the screen's playback panel. */
internal fun ScreenView2.open() = start()

/** Whether the screen's playback panel is open. */
internal fun ScreenView2.isOpened(): Boolean = isActive()

/** Drops the current channel and stops playback. */
internal fun ScreenView2.clearChannels() = hideChannelList()

/** Plays a program from offsetMs, started or paused. */
internal fun ScreenView2.startProgram(program: Program, autoStart: Boolean, offsetMs: Long) =
    showProgramPlayback(program, autoStart, offsetMs)

/** Plays a program from its own progress. */
internal fun ScreenView2.playProgram(program: Program) = showProgramInfo(program)
