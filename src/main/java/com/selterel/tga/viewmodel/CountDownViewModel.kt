/*
 * Counts down whole seconds from a given start and publishes the remaining count and a running
 * flag as LiveData. startCountDown resets both values and replaces any earlier coroutine, which
 * then ticks once a second until zero. cancelCountDown stops the ticking but leaves both values
 * where they were.
 */
package com.selterel.tga.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *  <pre>
 *      desc   : 倒计时
 *  </pre>
 */
class CountDownViewModel(application: Application) : AndroidViewModel(application) {
    private val countdown = MutableLiveData<Int>()
    val countdown_: LiveData<Int>
        get() = countdown

    /**
     * Starts false, is set true by startCountDown, and goes back to false when the count reaches
     * zero.
     */
    private val finished = MutableLiveData(false)
    val finished_: LiveData<Boolean>
        get() = finished

    private var job: Job? = null

    fun cancelCountDown() {
        job?.cancel()
    }

    fun startCountDown(time: Int) {
        // Zero or negative input does nothing and leaves any running countdown alone.
        if (time <= 0) {
            return
        }

        finished.value = true
        countdown.value = time

        job?.cancel()
        var seconds = time
        // Runs on the main thread, so values are set directly and reach observers in order.
        // For time 3 it sets 2, 1, 0 one second apart.
        job = viewModelScope.launch(Dispatchers.Main) {
            (1..time).forEach { _ ->
                delay(1000)
                seconds--
                countdown.value = seconds
                if (seconds == 0) {
                    job?.cancel()
                    finished.value = false
                }
            }
        }
    }
}
