/*
 * A WorkManager worker that, on TV devices only, makes sure two preview channels exist in the TV
 * provider and fills one with programs fetched from MediatekaDataSource. doWork calls
 * setupChannels, which trims extra channels, then renames or creates channels and ends in
 * createAppChannel. createAppChannel starts loadGenres, which feeds loadRecommendedPrograms; that
 * step stores and publishes the programs and queues the next run 24 hours later. Channel ids live
 * in two fields during a run and in AppPreferences between runs.
 */
package com.lorranix.ngtv.initializereciever

import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.ChannelLogoUtils
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.annotation.WorkerThread
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lorranix.ngtv.App
import com.lorranix.ngtv.data.database.db.AppDatabase
import com.lorranix.ngtv.data.models.channel.RecommendedProgram
import com.lorranix.ngtv.mediateka.MediatekaDataSource
import com.lorranix.ngtv.mediateka.data.model.Genre
import com.lorranix.ngtv.mediateka.data.model.MediatekaProgram
import com.lorranix.ngtv.mediateka.data.model.MediatekaSortType
import app.channel.dao.RecommendStore
import app.auth3.DeviceTypeChecker
import q9.SortSettings
import io.reactivex.SingleObserver
import schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.logging.Logger
import app.prefs3.AppPreferences
import app.contract.PreferenceStore
import tv.hls.omegatv.box.R
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RecommendedProgramsUpdater(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

	@Inject
	lateinit var database: AppDatabase
	@Inject
	lateinit var channelWorker: ChannelResolver
	@Inject
	lateinit var sharedPrefManager: AppPreferences
	@Inject
	lateinit var programsRepository: MediatekaDataSource
	@Inject
	lateinit var recommendChannelHelper: RecommendChannelHelper
	@Inject
	lateinit var appPreferences: PreferenceStore
	@Inject
	lateinit var allFiltersMediateka: SortSettings

	/**
	 * Checked once at construction. When false, doWork does nothing, so no channels are made and
	 * no next run is queued.
	 */
	private val isSupported = DeviceTypeChecker().isTv(context)
	private val contentResolver = context.contentResolver
	/**
	 * A value of -1 means not found or not created, the value setupChannels compares lookups
	 * against. Lookups and the create methods overwrite both fields.
	 */
	private var appChannelId = -1L
	private var mediatekaChannelId = -1L

	/**
	 * lazy is needed because property initializers run before the init block, so reading database
	 * eagerly would hit the lateinit before injection.
	 */
	val recommendedDao: RecommendStore by lazy {  database.recommendChannelDao() }

	init {
		(context.applicationContext as App).getAppComponent().injectRecommendedProgramsUpdater(this)
	}

	/**
	 * Gives the channel at appChannelId the mediateka display name and stores that id as the
	 * homescreen channel id, which loadRecommendedPrograms reads back.
	 */
	private fun renameMediatekaChannel() {
		val builder = Channel.Builder()
		contentResolver.update(
			TvContractCompat.buildChannelUri(appChannelId),
			builder.setDisplayName(applicationContext.getString(R.string.mediateka_name)).build().toContentValues(), null, null
		)
		sharedPrefManager.setHomescreenChannelId(appChannelId)
	}

	@WorkerThread
	private fun setupChannels() {
		val channels = channelWorker.getAllChannels()
		// Only the first two channels are kept
		if (channels.size > 2) {
			for ((index, channel) in channels.withIndex()) {
				if (index > 1) {
					contentResolver.delete(TvContractCompat.buildChannelUri(channel.id), null, null)
				}
			}
		}

		appChannelId = channelWorker.findChannelIdByName(applicationContext.getString(R.string.app_name))
		mediatekaChannelId = channelWorker.findChannelIdByName(applicationContext.getString(R.string.mediateka_name))
		// If the app-named channel is found and the mediateka-named one is missing, the rename
		// branch runs. Otherwise createChannels runs, where createMediatekaChannel inserts only
		// when appChannelId is -1 and createAppChannel only when mediatekaChannelId is -1, so with
		// both found the run goes straight to loadGenres.
		if (appChannelId != -1L && mediatekaChannelId == -1L) {
			// The app-named channel gets the mediateka name and a new app channel is created
			recommendChannelHelper.deleteAllRecommendChannels()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnComplete {
					renameMediatekaChannel()
					createAppChannel()
				}
				.subscribe()
		} else {
			createChannels()
		}
	}

	private fun scheduleDelayedUpdate() {
		startDelay(applicationContext, 24)
	}

	/**
	 * Errors are only logged. The chain then stops, so this call neither publishes programs nor
	 * queues a next run.
	 */
	private fun loadGenres() {
		programsRepository.getGenres().subscribe(object : SingleObserver<List<Genre>> {
			override fun onSubscribe(d: Disposable) {}

			override fun onError(e: Throwable) {
				e.printStackTrace()
				Logger.log("Error - $e")
			}

			override fun onSuccess(t: List<Genre>) {
				loadRecommendedPrograms(t)
			}
		})
	}

	private fun createChannels() {
		createMediatekaChannel()
		createAppChannel()
	}

	/**
	 * Inserts a preview channel with the mediateka name, keeps its row id in appChannelId and
	 * makes it the homescreen channel id. If insert returns null, the field stays at -1.
	 */
	private fun createMediatekaChannel() {
		if (appChannelId == -1L) {
			val builder = Channel.Builder()
			builder.setType("TYPE_PREVIEW")
				.setDisplayName(applicationContext.getString(R.string.mediateka_name))


			val channelUri = contentResolver.insert(
				TvContractCompat.Channels.CONTENT_URI,
				builder.build().toContentValues()
			)

			if (channelUri != null) {
				try {
					appChannelId = ContentUris.parseId(channelUri)

					ChannelLogoUtils.storeChannelLogo(
						applicationContext, appChannelId,
						Uri.parse("android.resource://tv.hls.omegatv.box/" + R.drawable.logo_mediateca)
					)
					sharedPrefManager.setHomescreenChannelId(appChannelId)

					TvContractCompat.requestChannelBrowsable(applicationContext, appChannelId)

				} catch (e: NullPointerException) {
					e.printStackTrace()
					Logger.log("Recommend Program ignored")
				}
			}

		}
	}

	/**
	 * Inserts an app-named channel into mediatekaChannelId and stores it as the homescreen
	 * programs id. The preference checks and loadGenres below run whether or not an insert
	 * happened.
	 */
	private fun createAppChannel() {
		if (mediatekaChannelId == -1L) {
			val builder = Channel.Builder()
			builder.setType("TYPE_PREVIEW")
				.setDisplayName(applicationContext.getString(R.string.app_name))


			val channelUri = contentResolver.insert(
				TvContractCompat.Channels.CONTENT_URI,
				builder.build().toContentValues()
			)

			if (channelUri != null) {
				try {
					mediatekaChannelId = ContentUris.parseId(channelUri)

					ChannelLogoUtils.storeChannelLogo(
						applicationContext, mediatekaChannelId,
						Uri.parse("android.resource://tv.hls.omegatv.box/" + R.drawable.logo_mediateca)
					)

					TvContractCompat.requestChannelBrowsable(applicationContext, mediatekaChannelId)
					sharedPrefManager.setHomescreenProgramsId(mediatekaChannelId)
				} catch (e: NullPointerException) {
					e.printStackTrace()
					Logger.log("Recommend Program ignored")
				}
			}

		}

		// Falls back to the channel from this method when the stored homescreen channel id reads
		// -1.
		if (sharedPrefManager.getHomescreenChannelId() == -1L) {
			sharedPrefManager.setHomescreenChannelId(mediatekaChannelId)
		}

		if (sharedPrefManager.currentTimeMillis() == -1L) {
			sharedPrefManager.setHomescreenProgramsId(appChannelId)
		}

		loadGenres()
	}

	fun loadRecommendedPrograms(list: List<Genre>) {
		// Expects a genre with id 4 in the list; without one, [0] throws on the empty filter
		// result.
		val genre = list.filter { it.id == 4 }[0]
		allFiltersMediateka.setSortType(MediatekaSortType("RATE", null, "За рейтингом"))
		programsRepository.getProgramsPage(genre, 1, 3, allFiltersMediateka)
			.subscribe(object : SingleObserver<Pair<List<MediatekaProgram>, Int>> {
				override fun onSubscribe(d: Disposable) {}

				override fun onError(e: Throwable) {
					e.printStackTrace()
					Logger.log("Error - $e")
				}

				// The stored list is replaced first, then deleteByChannelId runs on the homescreen
				// channel id. The programs are then inserted into that same id, and only after
				// that is the 24-hour run queued.
				override fun onSuccess(result: Pair<List<MediatekaProgram>, Int>) {
					val programs = result.first.map { RecommendedProgram(it) }
					recommendedDao.replaceRecommended(programs)
					channelWorker.deleteByChannelId(sharedPrefManager.getHomescreenChannelId())
					insertRecommendedPrograms(sharedPrefManager.getHomescreenChannelId(), programs)
					scheduleDelayedUpdate()
				}
			})
	}

	/**
	 * Inserts one preview program per entry with a non-empty title. Each launch intent carries the
	 * program id as a Long under RECOMMENDED_PROGRAM_KEY, and a null poster or logo string gives a
	 * null URI.
	 */
	fun insertRecommendedPrograms(programsId: Long, programs: List<RecommendedProgram>) {
		programs.forEach {
			if (!it.title.equals("")) {
				val builder = PreviewProgram.Builder()
				builder.setChannelId(programsId)
					.setType(0)
					.setTitle(it.title)
					.setPosterArtAspectRatio(5)
				val intent = applicationContext.packageManager.getLaunchIntentForPackage("tv.hls.omegatv.box")
				intent?.putExtra(RecommendedProgram.RECOMMENDED_PROGRAM_KEY, it.programId.toLong())
				builder.setIntent(intent)
					.setPosterArtUri(it.posterUri?.toUri())
					.setLogoUri(it.channelLogoUri?.toUri())
				contentResolver.insert(TvContractCompat.PreviewPrograms.CONTENT_URI, builder.build().toContentValues())
			}
		}
	}

	/**
	 * Always returns success, because setupChannels only starts asynchronous work, so the result
	 * does not show whether anything was published.
	 */
	@WorkerThread
	override fun doWork(): Result {
		Log.d("test_recommended", "RecommendedProgramsUpdater.doWork()")
		if (isSupported) {
			setupChannels()
		}
		return Result.success()
	}

	companion object {
		private val workName: String = "recommened_programs_channel_updater"
		private val delayedWorkName = "recommened_programs_channel_updater_deleyed"
		fun getWorkName(): String {
			return workName
		}

		fun getDelayedWorkName(): String {
			return delayedWorkName
		}

		/**
		 * REPLACE keeps a single delayed run pending: each call cancels the earlier one, so the
		 * 24-hour wait restarts from the latest successful load.
		 */
		private fun startDelay(context: Context, hours: Long) {
			Log.d("test_recommended", "RecommendedProgramsUpdater.startDelay($hours)")

			WorkManager.getInstance(context)
				.beginUniqueWork(
					getDelayedWorkName(), ExistingWorkPolicy.REPLACE,
					OneTimeWorkRequest
						.Builder(RecommendedProgramsUpdater::class.java)
						.setInitialDelay(
							hours, TimeUnit.HOURS
						)
						.build()
				).enqueue()
		}

		/**
		 * Queues a run 2 seconds out under KEEP, so a pending or running update with the same name
		 * wins over this request. The observer is attached by request id before enqueue and lives
		 * as long as lifecycleOwner.
		 */
		fun start(context: Context, lifecycleOwner: LifecycleOwner) {
			val request = OneTimeWorkRequest
				.Builder(RecommendedProgramsUpdater::class.java)
				.setInitialDelay(2, TimeUnit.SECONDS)
				.build()
			WorkManager.getInstance(context)
				.getWorkInfoByIdLiveData(request.id)
				.observe(lifecycleOwner) { workInfo: WorkInfo? ->
					// Null while the request is not enqueued, as when KEEP leaves an earlier update running.
					if (workInfo?.state == WorkInfo.State.SUCCEEDED) {
						Logger.log("Successful update Movies On TV channel")
					}
				}
			WorkManager.getInstance(context)
				.beginUniqueWork(getWorkName(), ExistingWorkPolicy.KEEP, request).enqueue()
		}
	}
}
