/*
 * Runs the same countdown as CountDownViewModel, but writes each tick and each cancel to LogUtils.
 * The coroutine runs on viewModelScope's default main dispatcher, so LiveData values are set
 * directly.
 */
package com.selterel.tga.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LogCountDownViewModel(application: Application) : AndroidViewModel(application) {
    private val countdown = MutableLiveData<Int>()
    private val finished = MutableLiveData(false)


    val countdown_: LiveData<Int>
        get() = countdown

    val finished_: LiveData<Boolean>
        get() = finished

    private var job: Job? = null

    fun cancelCountDown() {
        job?.cancel()
        LogUtils.d("cancel倒计时")
    }

    fun startCountDown(time: Int) {
        if (time <= 0) {
            return
        }
        finished.value = true
        countdown.value = time

        job?.cancel()
        var seconds = time
        // The loop count reads countdown, which was set to time just above, so the loop runs time
        // times; for time 2 it logs 1 and then 0.
        job = viewModelScope.launch {
            (1..countdown.value!!).forEach { _ ->
                delay(1000)
                seconds--
                LogUtils.d("倒计时：${seconds}")
                countdown.value = seconds
                // At zero the flag goes back to false on this last pass.
                if (seconds == 0) {
                    job?.cancel()
                    finished.value = false
                }
            }
        }
    }
}
