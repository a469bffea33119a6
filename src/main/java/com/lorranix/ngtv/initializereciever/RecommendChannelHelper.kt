/*
 * Publishes a fixed set of five recommendation specs as preview programs in the Android TV
 * provider and records each successful insert as a RecommendChannel row in the local database.
 * putChannelsToRecommend reads the stored rows and clears the table. After the clear completes, it
 * publishes every spec through publishMissingChannels, which calls createRecommendChannel for each
 * spec and saves the results in one batch. Database work runs on Schedulers.io(), and callbacks
 * run on the main thread, so the provider inserts happen there.
 */
package com.lorranix.ngtv.initializereciever

import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import com.lorranix.ngtv.data.database.db.AppDatabase
import com.lorranix.ngtv.data.models.channel.ChannelItem
import com.lorranix.ngtv.data.models.channel.RecommendChannel
import io.reactivex.Completable
import io.reactivex.Single
import schedulers.AndroidSchedulers
import tv.hls.omegatv.box.R
import io.reactivex.schedulers.Schedulers

class RecommendChannelHelper(
	val context: Context,
	private val appDatabase: AppDatabase,
	val channelWorker: ChannelResolver
) {

	/**
	 * Builds the five specs in publish order. Each pairs a numeric id, which goes into the launch
	 * intent and the stored row, with a localized name, a description and a drawable used as
	 * poster art.
	 */
	@Suppress("SpellCheckingInspection")
	private fun defaultChannelItems(): List<ChannelSpec> {
		val channels = ArrayList<ChannelSpec>()
		var channelName: String = context.resources.getString(R.string.channel_name1)
		var channelDescription: String = context.resources.getString(R.string.channel_description1)
		channels.add(ChannelSpec(4706, channelName, channelDescription, R.drawable.rc_animal_planet))
		channelName = context.resources.getString(R.string.channel_name3)
		channelDescription = context.resources.getString(R.string.channel_description3)
		channels.add(ChannelSpec(4709, channelName, channelDescription, R.drawable.rc_discovery))
		channelName = context.resources.getString(R.string.channel_name4)
		channelDescription = context.resources.getString(R.string.channel_description4)
		channels.add(ChannelSpec(244, channelName, channelDescription, R.drawable.rc_history))
		channelName = context.resources.getString(R.string.channel_name7)
		channelDescription = context.resources.getString(R.string.channel_description7)
		channels.add(ChannelSpec(206, channelName, channelDescription, R.drawable.rc_sci))
		channelName = context.resources.getString(R.string.channel_name8)
		channelDescription = context.resources.getString(R.string.channel_description8)
		channels.add(ChannelSpec(307, channelName, channelDescription, R.drawable.rc_travel))
		return channels
	}


	/**
	 * The query runs on Schedulers.io(), and the result is delivered on the main thread.
	 */
	private fun loadExistingRecommendChannels(): Single<List<RecommendChannel>> {
		return appDatabase.recommendChannelDao()
			.getChannels()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * This is fire-and-forget: subscribe() subscribes and returns at once, so callers cannot wait for the
	 * save or see its errors.
	 */
	private fun insertRecommendChannels(list: List<RecommendChannel>) {
		Completable
			.fromAction { appDatabase.recommendChannelDao().saveChannels(list) }
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe()
	}

	/**
	 * Clears the recommend table through the DAO's refreshAll. Nothing runs until the caller
	 * subscribes, and completion arrives on the main thread, where both callers chain their next
	 * steps.
	 */
	fun deleteAllRecommendChannels(): Completable {
		return appDatabase.recommendChannelDao()
			.refreshAll()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * Inserts one preview program under homescreenChannelId and returns a RecommendChannel
	 * describing it. When the provider returns no URI, setInfo is skipped and the object stays as
	 * constructed; publishMissingChannels keeps only results with a non-null channelId.
	 */
	private fun createRecommendChannel(channelItem: ChannelSpec, homescreenChannelId: Long): RecommendChannel {
		val builder = PreviewProgram.Builder()
		// This is null when the package has no launch intent. The extra is then skipped, and the
		// program is built with a null intent.
		val intent = context.packageManager.getLaunchIntentForPackage("tv.hls.omegatv.box")
		val id = channelItem.id
		val name = channelItem.name
		val description = channelItem.description
		val iconResourceId = channelItem.iconRes

		val resources = context.resources
		val logoUri =
			Uri.Builder()
				.scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
				.authority(resources.getResourcePackageName(iconResourceId))
				.appendPath(resources.getResourceTypeName(iconResourceId))
				.appendPath(resources.getResourceEntryName(iconResourceId))
				.build()

		// Opening the program launches the app with the spec id under "recommended", e.g. 244 for
		// the rc_history spec.
		intent?.putExtra("recommended", id)

		builder.setChannelId(homescreenChannelId)
			.setType(6)
			.setTitle(name)
			.setPosterArtAspectRatio(0)
			.setDescription(description)
			.setIntent(intent)
			.setPosterArtUri(logoUri)

		val recommendedUri = context.contentResolver.insert(TvContractCompat.PreviewPrograms.CONTENT_URI, builder.build().toContentValues())

		val recommendChannel = RecommendChannel()
		if (recommendedUri != null) {
			// The provider row id is the last path segment of the returned URI, and it is stored
			// next to the full URI string.
			val parseId = ContentUris.parseId(recommendedUri)
			recommendChannel.setInfo(
				id,
				homescreenChannelId,
				name,
				description,
				logoUri.toString(),
				parseId,
				recommendedUri.toString()
			)
		}

		return recommendChannel
	}

	/**
	 * Publishes every spec whose id is not in recommendedIds, then saves the successful inserts in
	 * one batch. With the empty list that putChannelsToRecommend passes, all five specs are tried.
	 */
	private fun publishMissingChannels(
		recommendedIds: List<Int>,
		channels: List<ChannelItem>,
		specs: List<ChannelSpec>,
		homescreenChannelId: Long
	) {
		val insertedChannels = ArrayList<RecommendChannel>()
		specs.forEach {
			if (recommendedIds.contains(it.id).not()) {
				val recommendChannel = createRecommendChannel(it, homescreenChannelId)
				if (recommendChannel.channelId != null) {
					insertedChannels.add(recommendChannel)
				}
			}
		}
		if (insertedChannels.isNotEmpty()) {
			insertRecommendChannels(insertedChannels)
		}
	}

	/**
	 * The order matters: existing ids are read first, then the table is cleared, and only after
	 * that are the app channel's entries removed and the specs published. As the clear and the
	 * removal leave nothing recorded or shown, no spec is skipped.
	 */
	fun putChannelsToRecommend(channelItemList: List<ChannelItem>, homescreenChannelSecondId: Long) {
		val specs = defaultChannelItems()
		loadExistingRecommendChannels().doOnSuccess { recommendedList ->
			val recommendedIds = ArrayList<Int>()
			recommendedList.forEach { recommendedChannel ->
				recommendedChannel.channelId?.let {
					recommendedIds.add(it)
				}
			}
			// Looked up by the localized app name; the id is captured here and used only after the
			// clear completes.
			val appChannelId = channelWorker.findChannelIdByName(context.getString(R.string.app_name))
			deleteAllRecommendChannels()
				.doOnComplete {
					channelWorker.deleteByChannelId(appChannelId)
					publishMissingChannels(emptyList(), channelItemList, specs, homescreenChannelSecondId)
				}.subscribe()
		}.subscribe()
	}


}
