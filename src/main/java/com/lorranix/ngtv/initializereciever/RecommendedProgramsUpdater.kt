package com.lorranix.ngtv.initializereciever

import a1.c_2
import a1.d_2
import a1.f_2
import a1.h_2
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
import gc.SingleObserver
import schedulers.AndroidSchedulers
import jc.Disposable
import logging.Logger
import prefs.AppPreferences
import app.contract.PreferenceStore
import tv.hls.omegatv.box.R
import uc.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Runs only on TV devices. It keeps two preview channels, fills one with top-rated programs, and
 * then reschedules itself 24 hours later.
 */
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
	 * This is evaluated at construction. On other devices doWork does nothing but still reports
	 * success.
	 */
	private val isSupported = DeviceTypeChecker().isTv(context)
	private val contentResolver = context.contentResolver
	/**
	 * -1 means the channel was not found or has not been created yet.
	 */
	private var appChannelId = -1L
	private var mediatekaChannelId = -1L

	val recommendedDao: RecommendStore by lazy {  database.recommendChannelDao() }

	/**
	 * Fields are injected here so they are set before doWork runs.
	 */
	init {
		(context.applicationContext as App).appComponent.inject(this)
	}

	/**
	 * The existing app-named channel takes the mediateka name and becomes the stored homescreen
	 * channel.
	 */
	private fun renameMediatekaChannel() {
		val builder = c_2.a_2()
		contentResolver.update(
			h_2.a(appChannelId),
			builder.j(applicationContext.getString(R.string.mediateka_name)).a().e(), null, null
		)
		sharedPrefManager.setHomescreenChannelId(appChannelId)
	}

	@WorkerThread
	private fun setupChannels() {
		val channels = channelWorker.allChannels
		// Only the first two channels are kept
		if (channels.size > 2) {
			// Every channel after the first two, in the order allChannels returns them, is
			// deleted.
			for ((index, channel) in channels.withIndex()) {
				if (index > 1) {
					contentResolver.delete(h_2.a(channel.c()), null, null)
				}
			}
		}

		appChannelId = channelWorker.findChannelIdByName(applicationContext.getString(R.string.app_name))
		mediatekaChannelId = channelWorker.findChannelIdByName(applicationContext.getString(R.string.mediateka_name))
		if (appChannelId != -1L && mediatekaChannelId == -1L) {
			// The app-named channel gets the mediateka name and a new app channel is created
			recommendChannelHelper.deleteAllRecommendChannels()
				.t(Schedulers.c())
				.o(AndroidSchedulers.mainThread())
				.h {
					// mediatekaChannelId is still -1 here, so createAppChannel inserts a fresh
					// app-named channel.
					renameMediatekaChannel()
					createAppChannel()
				}
				.p()
		} else {
			createChannels()
		}
	}

	private fun scheduleDelayedUpdate() {
		startDelay(applicationContext, 24)
	}

	private fun loadGenres() {
		programsRepository.genres.c(object : SingleObserver<List<Genre>> {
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

	private fun createMediatekaChannel() {
		if (appChannelId == -1L) {
			val builder = c_2.a_2()
			builder.F("TYPE_PREVIEW")
				.j(applicationContext.getString(R.string.mediateka_name))


			val channelUri = contentResolver.insert(
				h_2.a_2.a,
				builder.a().e()
			)

			if (channelUri != null) {
				// A NullPointerException from these steps is logged and the remaining steps are
				// skipped. The inserted channel row is not removed.
				try {
					appChannelId = ContentUris.parseId(channelUri)

					d_2.c(
						applicationContext, appChannelId,
						Uri.parse("android.resource://tv.hls.omegatv.box/" + R.drawable.logo_mediateca)
					)
					sharedPrefManager.setHomescreenChannelId(appChannelId)

					h_2.c(applicationContext, appChannelId)

				} catch (e: NullPointerException) {
					e.printStackTrace()
					Logger.log("Recommend Program ignored")
				}
			}

		}
	}

	private fun createAppChannel() {
		if (mediatekaChannelId == -1L) {
			val builder = c_2.a_2()
			builder.F("TYPE_PREVIEW")
				.j(applicationContext.getString(R.string.app_name))


			val channelUri = contentResolver.insert(
				h_2.a_2.a,
				builder.a().e()
			)

			if (channelUri != null) {
				try {
					mediatekaChannelId = ContentUris.parseId(channelUri)

					d_2.c(
						applicationContext, mediatekaChannelId,
						Uri.parse("android.resource://tv.hls.omegatv.box/" + R.drawable.logo_mediateca)
					)

					h_2.c(applicationContext, mediatekaChannelId)
					sharedPrefManager.setHomescreenProgramsId(mediatekaChannelId)
				} catch (e: NullPointerException) {
					e.printStackTrace()
					Logger.log("Recommend Program ignored")
				}
			}

		}

		// This is a fallback for when no homescreen channel id has been stored yet.
		if (sharedPrefManager.getHomescreenChannelId() == -1L) {
			sharedPrefManager.setHomescreenChannelId(mediatekaChannelId)
		}

		if (sharedPrefManager.currentTimeMillis() == -1L) {
			sharedPrefManager.setHomescreenProgramsId(appChannelId)
		}

		// Runs on every pass, even when no channel was created.
		loadGenres()
	}

	fun loadRecommendedPrograms(list: List<Genre>) {
		// If no genre has id 4, [0] throws inside onSuccess.
		val genre = list.filter { it.id == 4 }[0]
		allFiltersMediateka.setSortType(MediatekaSortType("RATE", null, "За рейтингом"))
		programsRepository.getProgramsPage(genre, 1, 3, allFiltersMediateka)
			.c(object : SingleObserver<Pair<List<MediatekaProgram>, Int>> {
				override fun onSubscribe(d: Disposable) {}

				override fun onError(e: Throwable) {
					e.printStackTrace()
					Logger.log("Error - $e")
				}

				override fun onSuccess(result: Pair<List<MediatekaProgram>, Int>) {
					// The order is: persist the programs, clear the homescreen channel's old
					// entries, insert the new ones, then schedule the next run. On error no next
					// run is scheduled.
					val programs = result.first.map { RecommendedProgram(it) }
					recommendedDao.saveRecommended(programs)
					channelWorker.deleteByChannelId(sharedPrefManager.getHomescreenChannelId())
					insertRecommendedPrograms(sharedPrefManager.getHomescreenChannelId(), programs)
					scheduleDelayedUpdate()
				}
			})
	}

	fun insertRecommendedPrograms(programsId: Long, programs: List<RecommendedProgram>) {
		programs.forEach {
			// Programs with an empty title are skipped.
			if (!it.title.equals("")) {
				val builder = f_2.a_2()
				builder.j(programsId)
					.h(0)
					.c(it.title)
					.g(5)
				val intent = applicationContext.packageManager.getLaunchIntentForPackage("tv.hls.omegatv.box")
				intent?.putExtra(RecommendedProgram.RECOMMENDED_PROGRAM_KEY, it.programId.toLong())
				builder.d(intent)
					.b(it.posterUri?.toUri())
					.f(it.channelLogoUri?.toUri())
				contentResolver.insert(h_2.b_2.a, builder.i().b())
			}
		}
	}

	@WorkerThread
	override fun doWork(): Result {
		Log.d("test_recommended", "RecommendedProgramsUpdater.doWork()")
		if (isSupported) {
			setupChannels()
		}
		// Success is returned before the asynchronous genre and program loading finishes.
		return Result.success()
	}

	companion object {
		/**
		 * These are unique-work keys. Renaming them detaches already enqueued work.
		 */
		private val workName: String = "recommened_programs_channel_updater"
		private val delayedWorkName = "recommened_programs_channel_updater_deleyed"
		fun getWorkName(): String {
			return workName
		}

		fun getDelayedWorkName(): String {
			return delayedWorkName
		}

		private fun startDelay(context: Context, hours: Long) {
			Log.d("test_recommended", "RecommendedProgramsUpdater.startDelay($hours)")

			// REPLACE keeps at most one pending delayed run. Each schedule replaces the previous
			// one.
			WorkManager.getInstance(context)
				.a(
					getDelayedWorkName(), ExistingWorkPolicy.REPLACE,
					OneTimeWorkRequest
						.Builder(RecommendedProgramsUpdater::class.java)
						.f(
							hours, TimeUnit.HOURS
						)
						.build()
				).a()
		}

		/**
		 * KEEP leaves an already enqueued or running update in place, so repeated calls do not
		 * start another one.
		 */
		fun start(context: Context, lifecycleOwner: LifecycleOwner) {
			val request = OneTimeWorkRequest
				.Builder(RecommendedProgramsUpdater::class.java)
				.f(2, TimeUnit.SECONDS)
				.build()
			WorkManager.getInstance(context)
				.i(request.a())
				.observe(lifecycleOwner) { workInfo: WorkInfo ->
					if (workInfo.b() == WorkInfo.State.SUCCEEDED) {
						Logger.log("Successful update Movies On TV channel")
					}
				}
			WorkManager.getInstance(context)
				.a(getWorkName(), ExistingWorkPolicy.KEEP, request).a()
		}
	}
}
