/*
 * Exposes user-account operations to the UI as LiveData; most methods wrap one UserRepository call
 * in a liveData builder that emits its HttpResult once. Each call returns a new LiveData whose
 * block starts only when it gets an active observer, not when the method is called. Image uploads
 * first read the file and Base64-encode it into a data URI on the IO dispatcher, then hand it to
 * the repository. Province and city names come from a bundled JSON asset, are parsed on IO and are
 * posted to provinceLiveData.
 */
package com.selterel.module_user.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selterel.module_user.bean.ProvinceBean
import com.selterel.tga.server.dto.GuardInfoDto
import com.selterel.tga.server.dto.NameCertifyDto
import com.selterel.tga.server.dto.UploadImageDto
import com.selterel.tga.server.dto.UserInfoWrapperDto
import com.selterel.tga.server.repo.UserRepository
import com.selterel.tga.util.AssetUtils
import com.lz.lib.http.base.HttpResult
import com.lz.lib.util.Base64Utils
import recharge.ProvinceCityVO
import request.BindIdCardReq

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = UserRepository()

    // 省市列表
    val provinceLiveData = MutableLiveData<ProvinceCityVO>()


    /**
     * 提交实名认证（返回 HttpResult）
     */
    fun submitIdentity(
        name: String,
        idCard: String,
        metaInfo: String
    ) = liveData<HttpResult<NameCertifyDto>> {
        // The builder emits exactly one value, so an observer sees a single result per returned
        // LiveData.
        emit(repository.verifyIdCard(name, idCard, metaInfo))
    }

    /**
     * 上传身份证（Base64 编码放后台线程）
     */
    fun uploadIdCard(
        cardNo: String,
        name: String,
        frontPath: String,
        backPath: String
    ) = liveData<HttpResult<Unit>>(Dispatchers.IO) {
        // Reading and encoding both image files happens here, so large files never block the main
        // thread.
        val request = withContext(Dispatchers.IO) {
            // Both images get the same fixed "data:image/png;base64," prefix before the encoded
            // content, whatever the source file type.
            BindIdCardReq(
                name,
                cardNo,
                "data:image/png;base64," + Base64Utils.fileToBase64(frontPath),
                "data:image/png;base64," + Base64Utils.fileToBase64(backPath)
            )
        }
        emit(repository.submitRequest(request))
    }

    fun bindThirdParty(code: String, thirdName: String) = liveData<HttpResult<Unit>> {
        emit(repository.bindThirdAccount(code, thirdName))
    }

    fun bindMobile(mobile: String, token: String) = liveData<HttpResult<Unit>> {
        emit(repository.bindMobile(mobile, token))
    }

    fun getUserInfo(uid: String? = null) = liveData<HttpResult<UserInfoWrapperDto>> {
        emit(repository.getUserInfo(uid))
    }

    fun getGuardInfo() = liveData<HttpResult<GuardInfoDto>> {
        emit(repository.getGuardInfo())
    }

    /**
     * 省市列表
     */
    fun loadProvinces() {
        // Launched in viewModelScope, so the parse is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch(Dispatchers.IO) {
            val names = mutableListOf<String>()
            val allCities = mutableListOf<List<String>>()
            // Asset reading and Gson parsing are blocking work, which is why this coroutine runs
            // on IO.
            val jsonStr = AssetUtils.readAssetText(getApplication(), "province.json")
            // The TypeToken keeps the generic List<ProvinceBean> type so Gson builds ProvinceBean
            // elements.
            val result: List<ProvinceBean> = Gson().fromJson(
                jsonStr,
                object : TypeToken<List<ProvinceBean>>() {}.type
            )
            for (p in result) {
                names.add(p.name)
                val cities = mutableListOf<String>()
                // A province with a null cityList still adds an empty list, so with provinces [A,
                // B] where B has no cities the result is [[...], []] and indices stay aligned with
                // names.
                p.cityList?.forEach { c -> cities.add(c.name) }
                allCities.add(cities)
            }
            // postValue is used because this coroutine is off the main thread; setValue would
            // throw here.
            provinceLiveData.postValue(ProvinceCityVO(names, allCities))
        }
    }

    fun loginByToken(token: String) = liveData<HttpResult<Unit>> {
        emit(repository.refreshToken(token))
    }

    fun checkAccount(account: String) = liveData<HttpResult<Unit>> {
        emit(repository.checkAccount(account))
    }

    /**
     * The builder runs on Main, and only the Base64 step is moved to IO before the repository
     * call.
     */
    fun uploadBackground(path: String) = liveData<HttpResult<UploadImageDto>>(Dispatchers.Main) {
        val params = withContext(Dispatchers.IO) {
            mapOf("backgroundImage" to "data:image/png;base64," + Base64Utils.fileToBase64(path))
        }
        emit(repository.submitExtra(params))
    }

    fun updateUserField(action: String, value: String) = liveData<HttpResult<Unit>> {
        emit(repository.recordAction(action, value))
    }

    fun changeMobile(
        mobile: String,
        token: String,
        newMobile: String,
        newToken: String
    ) = liveData<HttpResult<Unit>> {
        emit(repository.changeMobile(mobile, token, newMobile, newToken))
    }

    fun updateNick(nick: String) = liveData<HttpResult<Unit>> {
        emit(repository.updateNickname(nick))
    }

    fun updatePassword(psw: String, token: String) = liveData<HttpResult<Unit>> {
        emit(repository.resetPassword(psw, token))
    }

    fun sendSmsCode(mobile: String) = liveData<HttpResult<Unit>> {
        emit(repository.checkMobile(mobile))
    }

    fun getAccountInfo() = liveData<HttpResult<Unit>> {
        emit(repository.fetchConfig())
    }

    fun followUser(id: String, follow: Boolean): LiveData<HttpResult<Unit>> {
        // The flag chooses which repository call the returned LiveData will run: true follows the
        // user, false unfollows.
        return if (follow) {
            liveData { emit(repository.followUser(id)) }
        } else {
            liveData { emit(repository.unfollowUser(id)) }
        }
    }

    fun verifyMobile(mobile: String) = liveData<HttpResult<Unit>> {
        emit(repository.sendVerifyCode(mobile))
    }

    fun sendVerifyCode(mobile: String) = liveData<HttpResult<Unit>> {
        emit(repository.checkMobileRegistered(mobile))
    }

    fun bindPhone(mobile: String) = liveData<HttpResult<Unit>> {
        emit(repository.sendBindCode(mobile))
    }

    fun unbindThirdParty(thirdName: String) = liveData<HttpResult<Unit>> {
        emit(repository.unbindThirdAccount(thirdName))
    }

    fun uploadAvatar(path: String) = liveData<HttpResult<UploadImageDto>>(Dispatchers.Main) {
        // Same encoding path as uploadBackground, but the data URI is sent under the "avatar" key.
        val params = withContext(Dispatchers.IO) {
            mapOf("avatar" to "data:image/png;base64," + Base64Utils.fileToBase64(path))
        }
        emit(repository.reportEvent(params))
    }
}
