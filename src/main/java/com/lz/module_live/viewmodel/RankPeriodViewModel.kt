/*
 * Holds the selected ranking period, starting as "daily", for screens to observe and switch.
 */
package com.lz.module_live.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

/**
 * 日周月切换
 */
class RankPeriodViewModel(app : Application) : AndroidViewModel(app) {

    private val type = MutableLiveData<String>("daily")

    fun getType(): LiveData<String> {
        // Observers are not notified again when the same period is set twice; each call wraps the
        // source in a new filtered LiveData.
        return type.distinctUntilChanged()
    }

    fun setType(type: String) {
        this.type.value = type
    }
}
