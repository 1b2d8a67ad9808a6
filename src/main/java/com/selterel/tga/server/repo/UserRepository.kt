/*
 * Exposes the user-account endpoints of UserApi as suspend functions that each return an
 * HttpResult. Every method reads the companion's api property and passes its arguments to one
 * UserApi call inside SafeApiCall.safeCall, returning whatever safeCall produces. Only
 * submitRequest reshapes its input first, turning the request object into a string map. The class
 * keeps no state of its own, so instances are interchangeable and the calls need no set order. The
 * endpoint each method reaches is the api call inside its body, which is not always the one its
 * own name suggests.
 */
package com.selterel.tga.server.repo

import com.google.gson.reflect.TypeToken
import com.selterel.tga.http.RetrofitProvider
import com.selterel.tga.http.SafeApiCall
import com.selterel.tga.server.api.UserApi
import com.selterel.tga.server.dto.GuardInfoDto
import com.selterel.tga.server.dto.NameCertifyDto
import com.selterel.tga.server.dto.RelationItemDto
import com.selterel.tga.server.dto.UploadImageDto
import com.selterel.tga.server.dto.UserInfoWrapperDto
import com.lz.lib.http.JsonHttpClient
import com.lz.lib.http.base.HttpResult
import com.lz.lib.http.base.PageData
import request.BindIdCardReq

class UserRepository {

    companion object {
        /**
         * This getter has no backing field, so every read of api calls createApi again. Each
         * request therefore goes through RetrofitProvider.createService, and all instances share
         * this one getter.
         */
        private val api: UserApi
            get() = createApi()

        private fun createApi() =
            RetrofitProvider.createService(UserApi::class.java)

    }

    /**
     * Forwards name, idCard and metaInfo, in that order, to api.verifyFace.
     */
    suspend fun verifyIdCard(name: String, idCard: String, metaInfo: String): HttpResult<NameCertifyDto> {
        return SafeApiCall.safeCall {
            api.verifyFace(name, idCard, metaInfo)

        }
    }

    suspend fun submitRequest(req: BindIdCardReq): HttpResult<Unit> {
        return SafeApiCall.safeCall {
            // round-trip through JSON to turn the request object into a string map
            val json = JsonHttpClient.getGson().toJson(req)
            // The anonymous TypeToken subclass keeps the Map<String, String> type argument at
            // runtime, which generics alone would erase, so Gson knows to build a map of strings
            // from the JSON object.
            val map = JsonHttpClient.getGson().fromJson<Map<String, String>>(
                json,
                object : TypeToken<Map<String, String>>() {}.type
            )
            // The map's keys are the field names Gson wrote for BindIdCardReq, so renaming those
            // fields changes what bindIdCard sends.
            api.bindIdCard(map)
        }
    }


    suspend fun bindThirdAccount(code: String, thirdName: String): HttpResult<Unit> {
        return SafeApiCall.safeCall {
            api.bindThirdParty(code, thirdName)
        }
    }

    suspend fun bindMobile(mobile: String, token: String): HttpResult<Unit> {
        return SafeApiCall.safeCall {
            api.checkOriginMobileSmsCode(mobile, token)
        }
    }

    /**
     * This sends a request to api.getFansList, passing id and pageIndex unchanged, while getFans
     * below uses api.getFollowList.
     */
    suspend fun getFollowings(id: String, pageIndex: Int): HttpResult<PageData<RelationItemDto>> {
        return SafeApiCall.safeCall {
            api.getFansList(id, pageIndex)
        }
    }

    suspend fun getFans(id: String, pageIndex: Int): HttpResult<PageData<RelationItemDto>> {
        return SafeApiCall.safeCall {
            api.getFollowList(id, pageIndex)
        }
    }

    /**
     * A null uid, which is the default, is passed straight through to api.getUserInfo.
     */
    suspend fun getUserInfo(uid: String? = null): HttpResult<UserInfoWrapperDto> {
        return SafeApiCall.safeCall {
            api.getUserInfo(uid)
        }
    }

    suspend fun getGuardInfo(): HttpResult<GuardInfoDto> {
        return SafeApiCall.safeCall {
            api.getGuardCount()
        }
    }

    /**
     * Sends the token to api.destroyAccount.
     */
    suspend fun refreshToken(token: String): HttpResult<Unit> {
        return SafeApiCall.safeCall {
            api.destroyAccount(token)
        }
    }

    /**
     * Sends the account string to api.modifyAccount.
     */
    suspend fun checkAccount(account: String): HttpResult<Unit> {
        return SafeApiCall.safeCall {
            api.modifyAccount(account)
        }
    }

    /**
     * The map goes to api.modifyAvatar as given, and the result carries an UploadImageDto.
     */
    suspend fun reportEvent(map: Map<String, String>): HttpResult<UploadImageDto> {
        return SafeApiCall.safeCall {
            api.modifyAvatar(map)
        }
    }

    /**
     * The map goes to api.modifyBackgroundImage as given.
     */
    suspend fun submitExtra(map: Map<String, String>): HttpResult<UploadImageDto> {
        return SafeApiCall.safeCall {
            api.modifyBackgroundImage(map)
        }
    }

    /**
     * Forwards action and value to api.modifyExtra.
     */
    suspend fun recordAction(action: String, value: String): HttpResult<Unit> {
        return SafeApiCall.safeCall {
            api.modifyExtra(action, value)
        }
    }

    suspend fun changeMobile(
        mobile: String,
        token: String,
        newMobile: String,
        newToken: String,
    ): HttpResult<Unit> {
        // The four Strings are passed by position, so the compiler cannot catch a swap between the
        // old and new pairs.
        return SafeApiCall.safeCall {
            api.modifyMobile(mobile, token, newMobile, newToken)
        }
    }

    suspend fun updateNickname(nick: String): HttpResult<Unit> {
        return SafeApiCall.safeCall {
            api.modifyNickname(nick)
        }
    }

    suspend fun resetPassword(psw: String, token: String): HttpResult<Unit> {
        return SafeApiCall.safeCall {
            api.changePassword(psw, token)
        }
    }

    suspend fun checkMobile(mobile: String): HttpResult<Unit> {
        return SafeApiCall.safeCall {
            api.sendPasswordSmsCode(mobile)
        }
    }

    /**
     * Reaches api.verifyResult, which takes no arguments.
     */
    suspend fun fetchConfig(): HttpResult<Unit> {
        return SafeApiCall.safeCall {
            api.verifyResult()
        }
    }

    //<editor-fold desc="follow">

    suspend fun followUser(id: String): HttpResult<Unit> {
        // Sends the target user's id to api.follow, and unfollowUser below mirrors it with
        // api.unfollow.
        return SafeApiCall.safeCall {
            api.follow(id)
        }
    }

    suspend fun unfollowUser(id: String): HttpResult<Unit> {
        return SafeApiCall.safeCall {
            api.unfollow(id)
        }
    }

    //</editor-fold>
    suspend fun sendVerifyCode(mobile: String): HttpResult<Unit> {
        // Each of the next three methods sends an SMS code to mobile through a different endpoint:
        // the destroy, new-mobile and origin-mobile codes.
        return SafeApiCall.safeCall {
            api.sendDestroySmsCode(mobile)
        }
    }

    suspend fun checkMobileRegistered(mobile: String): HttpResult<Unit> {
        return SafeApiCall.safeCall {
            api.sendNewMobileSmsCode(mobile)
        }
    }
    suspend fun sendBindCode(mobile: String): HttpResult<Unit> {
        return SafeApiCall.safeCall {
            api.sendOriginMobileSmsCode(mobile)
        }
    }
    /**
     * Only thirdName is sent, whereas bindThirdAccount also sends a code.
     */
    suspend fun unbindThirdAccount(thirdName: String): HttpResult<Unit> {
        return SafeApiCall.safeCall {
            api.unbindThirdParty(thirdName)
        }
    }


}
