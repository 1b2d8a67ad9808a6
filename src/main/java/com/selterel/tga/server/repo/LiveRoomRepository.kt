/*
 * Exposes live-room server requests as suspend functions, each passing its arguments unchanged to
 * one LiveRoomApi method inside SafeApiCall.safeCall. The class keeps no state of its own, so
 * every instance uses the one service held by its companion object.
 */
package com.selterel.tga.server.repo

import com.selterel.tga.http.RetrofitProvider
import com.selterel.tga.http.SafeApiCall
import com.selterel.tga.server.api.LiveRoomApi

class LiveRoomRepository {
    companion object {
        /**
         * Built once, when the companion is first initialized, and shared by every
         * LiveRoomRepository instance.
         */
        private val api = RetrofitProvider.createService(LiveRoomApi::class.java)
    }

    /**
     * Each return type is inferred from what safeCall yields for the wrapped api call, and the
     * nullable liveId is forwarded as is.
     */
    suspend fun getEndLive(liveId: String?) = SafeApiCall.safeCall { api.getEndLiveData(liveId) }

    suspend fun getGiftList() = SafeApiCall.safeCall { api.getGiftList() }

    suspend fun getHeatValue(roomId: String) = SafeApiCall.safeCall { api.getHeatValue(roomId) }

    suspend fun getLevelAndExp() = SafeApiCall.safeCall { api.getLevelAndExp() }

    suspend fun getPkInfo(roomId: String, pkId: String) = SafeApiCall.safeCall { api.getPkInfo(roomId, pkId) }

    suspend fun getRedPackets(roomId: String) = SafeApiCall.safeCall { api.getRedPackets(roomId) }

    suspend fun getRoomInfo(uid: String) = SafeApiCall.safeCall { api.getRoomInfo(uid) }

    /**
     * A single wrapped call chooses between two endpoints: enter true calls joinRoom, false calls
     * leaveRoom, and the result type is the common type of both branches.
     */
    suspend fun joinOrLeaveRoom(roomId: String, enter: Boolean) = SafeApiCall.safeCall {
        if (enter) api.joinRoom(roomId) else api.leaveRoom(roomId)
    }

    suspend fun getUserOperation(roomId: String, uid: String) = SafeApiCall.safeCall { api.getUserOperation(roomId, uid) }

    suspend fun getMutedUsers(uid: String?) = SafeApiCall.safeCall { api.getMutedUsers(uid) }

    /**
     * muteUser and unmuteUser take uid before roomId, the same order the api methods receive.
     */
    suspend fun muteUser(uid: String, roomId: String) = SafeApiCall.safeCall { api.muteUser(uid, roomId) }

    suspend fun unmuteUser(uid: String, roomId: String) = SafeApiCall.safeCall { api.unmuteUser(uid, roomId) }

    suspend fun getOnlineUsers(roomId: String) = SafeApiCall.safeCall { api.getOnlineUsers(roomId) }

    suspend fun grabRedPacket(roomId: String, packetId: String) = SafeApiCall.safeCall { api.grabRedPacket(roomId, packetId) }

    suspend fun getContributionRank(roomId: String, type: String) = SafeApiCall.safeCall { api.getContributionRank(roomId, type) }

    suspend fun getContributionRanks(roomId: String) = SafeApiCall.safeCall { api.getContributionRanks(roomId) }

    suspend fun getHistoryMessages(roomId: String) = SafeApiCall.safeCall { api.getHistoryMessages(roomId) }

    suspend fun getRank(rankEnum: String, rankType: String) = SafeApiCall.safeCall { api.getRank(rankEnum, rankType) }

    suspend fun searchHost(name: String) = SafeApiCall.safeCall { api.searchHost(name) }

    /**
     * roomId may be null and num stays a String, so neither is checked or parsed here.
     */
    suspend fun sendGift(roomId: String?, giftId: String, num: String) = SafeApiCall.safeCall { api.sendGift(roomId, giftId, num) }

    suspend fun sendMessage(roomId: String, msg: String) = SafeApiCall.safeCall { api.sendMessage(roomId, msg) }

    suspend fun shareRoom(roomId: String) = SafeApiCall.safeCall { api.shareRoom(roomId) }

    /**
     * add true calls addRoomManager, false calls removeRoomManager, both with roomId before uid.
     */
    suspend fun setRoomManager(add: Boolean, roomId: String, uid: String) = SafeApiCall.safeCall {
        if (add) api.addRoomManager(roomId, uid) else api.removeRoomManager(roomId, uid)
    }

    suspend fun blockUser(uid: String) = SafeApiCall.safeCall { api.blockUser(uid) }
}
