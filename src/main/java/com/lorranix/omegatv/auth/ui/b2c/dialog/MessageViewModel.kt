/*
 * ViewModel for a message dialog that runs a 60-second countdown on the main thread. Each second
 * it publishes the minutes and seconds left through LiveData. At zero it sets timerFinished to
 * true. The timerRunning flag stops startTimer from launching a second countdown while one runs.
 * onCleared cancels the job.
 */
package com.lorranix.omegatv.auth.ui.b2c.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessageViewModel : ViewModel() {
    private val titleLiveData = MutableLiveData<String?>()
    private val messageLiveData = MutableLiveData<String?>()
    private val buttonLiveData = MutableLiveData<String?>()
    private val subtitleLiveData = MutableLiveData<String?>()

    private val minutesLiveData = MutableLiveData<Int?>()
    private val secondsLiveData = MutableLiveData<Int?>()

    private var timerFinishedLiveData = MutableLiveData<Boolean>(false)

    val minutes: MutableLiveData<Int?>
        get() = minutesLiveData
    val seconds: MutableLiveData<Int?>
        get() = secondsLiveData
    val timerFinished: LiveData<Boolean>
        get() = timerFinishedLiveData

    private var timerRunning = false

    private var timerJob: Job? = null

    /**
     * Clearing the flag lets the next startTimer call launch a fresh countdown.
     */
    fun setTimerRunning(timerRunning: Boolean) {
        this.timerRunning = timerRunning
    }

    /**
     * Does nothing while timerRunning is true.
     */
    fun startTimer() {
        if (!timerRunning) {
            timerRunning = true
            var time = 60
            timerJob = GlobalScope.launch(Dispatchers.Main) {
                if (time > 0) {
                    delay(1000)
                } else {
                    setTimerRunning(false)
                    timerFinishedLiveData.value = true
                    return@launch
                }
                // Each pass decrements and then publishes. The first tick, one second in, gives
                // time 59, minutes 0 and seconds 59. The sixtieth tick gives 0 and 0, then the
                // timer stops.
                while (true) {
                    time--
                    val minutesLeft = time / 60
                    minutesLiveData.value = minutesLeft
                    // Equivalent to time modulo 60.
                    secondsLiveData.value = if (minutesLeft > 0) time - minutesLeft * 60 else time
                    if (time <= 0) {
                        setTimerRunning(false)
                        timerFinishedLiveData.value = true
                        break
                    }
                    delay(1000)
                }
            }
        }
    }

    /**
     * GlobalScope jobs are not tied to the ViewModel, so the countdown is cancelled here
     * explicitly.
     */
    override fun onCleared() {
        timerJob?.cancel()
        super.onCleared()
    }
}
