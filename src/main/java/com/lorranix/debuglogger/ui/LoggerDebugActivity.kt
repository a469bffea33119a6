package com.lorranix.debuglogger.ui

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lorranix.debuglogger.LoggerManager
import com.lorranix.debuglogger.data.Event
import com.lorranix.debuglogger.db.LoggerRepository
import com.lorranix.debuglogger.service.EventSenderService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import tv.hls.omegatv.box.R

/**
 * History of the debug logger: every event kept in the logger database, newest first, with a
 * button that hands them to the sender at once. Opened from the settings screen; the logger's
 * overlay is never laid over it.
 */
class LoggerDebugActivity : Activity() {

    @Inject
    lateinit var repository: LoggerRepository

    private val timeFormat = SimpleDateFormat("dd.MM HH:mm:ss", Locale.US)

    private lateinit var countView: TextView
    private lateinit var eventsView: TextView
    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoggerManager.getOrCreate(application).getDiComponent().injectLoggerDebugActivity(this)

        countView = TextView(this)
        eventsView = TextView(this).apply { textSize = 12f }
        val send = Button(this).apply {
            setText(R.string.debug_logger_send_now)
            setOnClickListener { EventSenderService.enqueue(this@LoggerDebugActivity) }
        }
        val refresh = Button(this).apply {
            setText(R.string.debug_logger_refresh)
            setOnClickListener { load() }
        }
        val buttons = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(send)
            addView(refresh)
        }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(24, 24, 24, 24)
            addView(countView)
            addView(buttons)
            addView(ScrollView(this@LoggerDebugActivity).apply { addView(eventsView) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        setContentView(root)
        send.requestFocus()
        load()
    }

    private fun load() {
        loading?.dispose()
        loading = repository.getAll()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::show, Throwable::printStackTrace)
    }

    private fun show(events: List<Event>) {
        countView.text = getString(R.string.debug_logger_stored_count, events.size)
        eventsView.text = events.joinToString("\n") {
            "${timeFormat.format(Date(it.timeStampMs))} ${it.flag} ${it.type} ${it.msg ?: ""}"
        }
    }

    override fun onDestroy() {
        loading?.dispose()
        super.onDestroy()
    }
}
