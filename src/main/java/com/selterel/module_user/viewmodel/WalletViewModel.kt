/*
 * Exposes wallet data and wallet actions to the UI as LiveData, with WalletRepo making the network
 * calls. Wallet info and withdraw info are posted into MediatorLiveData fields that the view model
 * holds, so every caller watches the same object. Pay orders, withdrawals, wallet details and bind
 * info come from one-shot builders instead. Tab selection and input text are kept on the main
 * thread and exposed through distinctUntilChanged views.
 */
package com.selterel.module_user.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import recharge.ChargeItem
import com.selterel.tga.PayOrderDto
import com.selterel.tga.server.dto.BindInfoDto
import com.selterel.tga.server.dto.WalletDetailDto
import com.selterel.tga.server.dto.WalletInfoDto
import com.selterel.tga.server.dto.WithDrawDto
import com.selterel.tga.server.repo.WalletRepo
import com.selterel.tga.server.req.WalletDetailReq
import com.selterel.tga.server.req.WithDrawReq
import request.MakeOrderReq
import com.lz.lib.http.base.HttpResult
import com.lz.lib.http.base.PageData
import kotlinx.coroutines.launch

class WalletViewModel(app: Application) : AndroidViewModel(app) {

    private val repo = WalletRepo()
    val withDrawResult: MediatorLiveData<HttpResult<WithDrawDto>> =
        MediatorLiveData<HttpResult<WithDrawDto>>()
    val walletInfoLive: MediatorLiveData<HttpResult<WalletInfoDto>> = MediatorLiveData()
    /**
     * Private, so the UI reads this text only through distinctInputText.
     */
    private var inputText = MediatorLiveData<String>()
    val tabIndex:MediatorLiveData<Int> = MediatorLiveData()
    val firstTabSelected:MediatorLiveData<Boolean> = MediatorLiveData()
    val secondTabSelected:MediatorLiveData<Boolean> = MediatorLiveData()
    fun observeFirstTabSelected(): LiveData<Boolean> {
        return Transformations.distinctUntilChanged(firstTabSelected)
    }

    fun observeSecondTabSelected(): LiveData<Boolean> {
        return Transformations.distinctUntilChanged(secondTabSelected)
    }
    /**
     * Drops repeated values, so calling setInputText("5") twice delivers "5" to observers once.
     */
    var distinctInputText: LiveData<String> = Transformations.distinctUntilChanged(inputText);
    fun getWalletDetail(req: WalletDetailReq): LiveData<HttpResult<PageData<WalletDetailDto>>> {
        // Each call builds a new LiveData whose block runs once it has an active observer and
        // emits a single result.
        return liveData {
            emit(repo.queryWalletDetail(req))
        }
    }

    fun loadWalletInfo(): LiveData<HttpResult<WalletInfoDto>> {
        // The fetch runs in the background while the shared field is returned at once, so
        // observers get the result later; postValue hands it to the main thread.
        viewModelScope.launch {
            val walletInfo = repo.fetchWalletInfo()
            walletInfoLive.postValue(walletInfo)
        }
        return walletInfoLive
    }

    fun createPayOrder(req:MakeOrderReq):LiveData<HttpResult<PayOrderDto>> {
        return liveData {
            emit(repo.createPayOrder(req))
        }
    }

    fun withDraw(req:WithDrawReq):LiveData<HttpResult<Unit>> {
        return liveData {
            emit(repo.withdraw(req))
        }
    }

    fun setInputText(text: String?) {
        // Setting value directly means this must be called on the main thread.
        inputText.value = text
    }

    // Tab 1 selects the first tab, any other index selects the second one
    fun selectTab(i: Int) {
        tabIndex.value = i
        // Both flags are written together so exactly one is true, e.g. selectTab(0) makes the
        // second tab selected.
        if(i==1){
            firstTabSelected.setValue(true)
            secondTabSelected.setValue(false)
        }else{
            firstTabSelected.setValue(false)
            secondTabSelected.setValue(true)
        }
    }

    fun getBindInfo():LiveData<HttpResult<BindInfoDto>> {
        return liveData {
            emit(repo.fetchBindInfo())
        }
    }

    fun loadWithDrawInfo(): LiveData<HttpResult<WithDrawDto>> {
        viewModelScope.launch {
            // Same pattern as loadWalletInfo, with the result posted into withDrawResult.
            var result = repo.fetchWithDrawInfo()
            withDrawResult.postValue(result)
        }
        return withDrawResult
    }

    fun getRechargeOptions(): MutableList<ChargeItem> {
        // A new list is built on each call, so checked changes are not kept between calls and the
        // first option always starts checked.
        val result = mutableListOf<ChargeItem>()
        val chargeItem1 = ChargeItem("100","10")
        chargeItem1.checked = true
        result.add(chargeItem1)
        result.add(ChargeItem("500","50"))
        result.add(ChargeItem("1000","100"))
        result.add(ChargeItem("5000","500"))
        result.add(ChargeItem("10000","1000"))
        return result
    }



}
