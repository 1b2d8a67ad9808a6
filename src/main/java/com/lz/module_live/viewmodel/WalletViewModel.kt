/*
 * Loads the wallet summary and looks up a push order by quiz id. Wallet results go into one shared
 * MediatorLiveData, so loadWallet and getWalletLiveData hand out the same holder. Each push-order
 * call gets its own one-shot liveData.
 */
package com.lz.module_live.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.selterel.tga.server.dto.PushOrderItemDto
import com.selterel.tga.server.dto.WalletInfoDto
import com.selterel.tga.server.repo.PushOrderRepo
import com.selterel.tga.server.repo.WalletRepo

import com.lz.lib.http.base.HttpResult

import kotlinx.coroutines.launch

class WalletViewModel(app : Application) : AndroidViewModel(app) {

    private val walletRepo = WalletRepo()
    private val pushOrderRepo = PushOrderRepo()

    private val walletLiveData = MediatorLiveData<HttpResult<WalletInfoDto>>()

    fun loadWallet(): LiveData<HttpResult<WalletInfoDto>> {
        // Every call starts a new fetch into the same holder, which refreshes all current
        // observers. postValue lets the result be delivered to the main thread whichever thread
        // the fetch resumes on.
        viewModelScope.launch {
            val result = walletRepo.fetchWalletInfo()
            walletLiveData.postValue(result)
        }
        return walletLiveData
    }

    // 钱包
    fun getWalletLiveData(): MediatorLiveData<HttpResult<WalletInfoDto>> {
        return walletLiveData
    }

    // 订单
    fun getPushOrder(quizId: String) : LiveData<HttpResult<PushOrderItemDto>>  {
        return liveData {
            emit( pushOrderRepo.getPushOrder(quizId) )
        }
    }
}
