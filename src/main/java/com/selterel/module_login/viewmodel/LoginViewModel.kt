/*
 * Exposes the login screen's server calls as LiveData and holds which login form is shown. Each
 * request method wraps one LoginRepo call in a liveData builder, which emits the single HttpResult
 * once that call returns. The request starts only when the returned LiveData gains an active
 * observer. Calling a method again creates a new LiveData and sends a new request.
 */
package com.selterel.module_login.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import com.selterel.tga.server.dto.LoginInfoDto
import com.selterel.tga.server.repo.LoginRepo
import com.lz.lib.http.base.HttpResult

class LoginViewModel(app: Application) : AndroidViewModel(app) {

  private val repository = LoginRepo()

  val loginMethod = MediatorLiveData<LoginMethod>()

  enum class LoginMethod {
    LOGIN_BY_PSW,
    LOGIN_BY_CODE
  }

  init {
    // Observers of loginMethod get a value before any switch happens, with code login as the
    // starting form.
    loginMethod.value = LoginMethod.LOGIN_BY_CODE
  }

  fun loginByMobileToken(mobile: String,
      token: String): LiveData<HttpResult<LoginInfoDto>> {
    return liveData {
      emit(repository.loginByMobileToken(mobile, token))
    }
  }

  fun loginByPassword(account: String, psw: String): LiveData<HttpResult<LoginInfoDto>> {
    return liveData {
      emit(repository.loginByAccount(account, psw))
    }
  }

  fun loginByThirdParty(thirdName: String, code: String): LiveData<HttpResult<LoginInfoDto>> {
    return liveData {
      emit(repository.loginByThirdParty(thirdName, code))
    }
  }

  fun loginByToken(token: String): LiveData<HttpResult<LoginInfoDto>> {
    return liveData {
      emit(repository.loginByToken(token))
    }
  }

  fun requestSmsCode(mobile: String): LiveData<HttpResult<Unit>> {
    return liveData {
      emit(repository.sendSmsCode(mobile))
    }
  }

  /**
   * The voice request goes through sendCaptchaCode rather than sendSmsCode, and its HttpResult
   * carries no payload.
   */
  fun requestVoiceCode(mobile: String): LiveData<HttpResult<Unit>> {
    return liveData {
      emit(repository.sendCaptchaCode(mobile))
    }
  }

  fun bindThirdPartyPhone(mobile: String, code: String, token: String,
      thirdName: String): LiveData<HttpResult<LoginInfoDto>> {
    return liveData {
      emit(repository.bindPhone(mobile, code, token, thirdName))
    }
  }
}
