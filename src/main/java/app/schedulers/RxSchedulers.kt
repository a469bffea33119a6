package app.schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The scheduler network calls run on when no other is asked for: RxJava's I/O pool.
 */
object RxSchedulers {
    @JvmStatic
    fun defaultScheduler(): Scheduler = Schedulers.io()
}
