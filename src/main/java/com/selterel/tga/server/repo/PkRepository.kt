/*
 * Wraps PK-related server endpoints in suspend methods, each of which runs one PkApi call inside
 * SafeApiCall.safeCall and returns the resulting HttpResult. All instances share a single PkApi
 * service held in the companion object. Arguments go to the API unchanged, except in the invite
 * reply, which turns a Boolean into a state string. The class itself imposes no order between
 * calls.
 */
package com.selterel.tga.server.repo

import com.selterel.tga.http.RetrofitProvider
import com.selterel.tga.http.SafeApiCall
import com.selterel.tga.server.api.PkApi
import com.selterel.tga.server.dto.PkMatchItemDto
import com.selterel.tga.server.dto.PkResultDto
import com.selterel.tga.server.dto.PkScoreRespDto
import com.selterel.tga.server.dto.PushInfoDto
import com.lz.lib.http.base.HttpResult

/** PK 系统仓库。 */
class PkRepository {

    companion object {
        /**
         * Created once through RetrofitProvider when the companion is first used, then reused by
         * every PkRepository instance.
         */
        private val api: PkApi = RetrofitProvider.createService(PkApi::class.java)
    }

    /**
     * 取消/结束 PK。
     */
    suspend fun endPk() = SafeApiCall.safeCall { api.endLive() }

    /**
     * 获取推流信息。
     */
    suspend fun getPushInfo(): HttpResult<PushInfoDto> =
        SafeApiCall.safeCall { api.getPushInfo() }

    /**
     * PK 结算获取结果。
     */
    suspend fun getPkResult(roomId: String?, pkId: String?): HttpResult<PkResultDto> =
        SafeApiCall.safeCall { api.getPkSettlement(roomId, pkId) }

    /**
     * PK 得分查询。
     */
    suspend fun getPkScore(pkId: String?): HttpResult<PkScoreRespDto> =
        SafeApiCall.safeCall { api.getPkProgress(pkId) }

    /**
     * 发起 PK 邀请（指定对手）。
     */
    suspend fun joinPk(hostId: String?, fromType: String?): HttpResult<Unit> =
        SafeApiCall.safeCall { api.invitePk(hostId, fromType) }

    /** 随机申请 PK。 */
    suspend fun quitPk(): HttpResult<Unit> =
        SafeApiCall.safeCall { api.invitePkRandom() }

    /**
     * Passes matchType to getPkMatchList as given, even when it is null, and returns the match
     * items wrapped in HttpResult.
     */
    suspend fun getMatchList(matchType: String?): HttpResult<List<PkMatchItemDto>> =
        SafeApiCall.safeCall { api.getPkMatchList(matchType) }

    /**
     * Calls surrenderInterflow with no arguments. The HttpResult carries no payload, only whether
     * the call succeeded.
     */
    suspend fun refreshPk(): HttpResult<Unit> =
        SafeApiCall.safeCall { api.surrenderInterflow() }

    /** 回复 PK 邀请。agree=true 传 state="1"，否则 state="2"。 */
    suspend fun respondInvite(logId: String?, agree: Boolean): HttpResult<Unit> {
        val state = if (agree) "1" else "2"
        return SafeApiCall.safeCall { api.replyInterflow(logId, state) }
    }

    /**
     * Sends the values to the startLive endpoint. Here categoryId must be non-null, while cover
     * and title may be null.
     */
    suspend fun updateRoomInfo(cover: String?, title: String?, categoryId: String): HttpResult<Unit> =
        SafeApiCall.safeCall { api.startLive(cover, title, categoryId) }
}
