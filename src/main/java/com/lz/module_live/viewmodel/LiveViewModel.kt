/*
 * Holds the state of one live room screen and loads it from the room, PK, user, wallet and app
 * repositories. enterRoom starts everything: it records roomId, syncs the server clock, announces
 * the join after 500 ms, connects chat, loads room info (which also updates online users and, for
 * a pkId other than "0", PK info), starts heat polling, loads red packets and subscribes to the
 * global message bus. Many one-shot requests return a new liveData builder that emits the
 * repository result once. Others write into a shared field and return that field, so every caller
 * sees the latest result. applyPkStatus ties PK status to video mode, and onCleared disconnects
 * the socket and unsubscribes from the bus.
 */
package com.lz.module_live.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selterel.tga.Event
import com.selterel.tga.server.dto.GiftDto
import com.selterel.tga.server.dto.GiftItem
import com.selterel.tga.server.dto.OnlineUsers
import com.selterel.tga.server.dto.PkInfoDto
import com.selterel.tga.server.dto.PkResultDto
import com.selterel.tga.server.dto.PkScoreRespDto
import com.selterel.tga.server.dto.RedPacketDto
import com.selterel.tga.server.dto.RoomInfoDto
import com.selterel.tga.server.dto.WalletInfoDto
import com.selterel.tga.server.repo.AppRepository
import com.selterel.tga.server.repo.LiveRoomRepository
import com.selterel.tga.server.repo.PkRepository
import com.selterel.tga.server.repo.PushOrderRepo
import com.selterel.tga.server.repo.UserRepository
import com.selterel.tga.server.repo.WalletRepo
import com.lz.lib.http.base.HttpResult
import com.lz.lib.util.ServerClock
import com.lz.module_live.socket.connect.SocketConnector
import com.lz.module_live.socket.message.global.GlobalMsgAttachment
import com.lz.module_live.socket.message.live.MessageAttachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

/**
 * Implements Observer so the instance itself can be registered on the global message bus in
 * enterRoom and removed in onCleared.
 */
class LiveViewModel(app: Application) : AndroidViewModel(app), Observer<GlobalMsgAttachment> {

    private val liveRoomRepo = LiveRoomRepository()
    private val pushOrderRepo = PushOrderRepo()
    private val userRepo = UserRepository()
    private val walletRepo = WalletRepo()
    private val appRepo = AppRepository()
    private val pkRepo = PkRepository()

    var expanded: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Filled only by fetchWalletInfo through postValue; no sources are added to this mediator
     * here.
     */
    val walletInfo = MediatorLiveData<HttpResult<WalletInfoDto>>()
    val roomInfo = MutableLiveData<HttpResult<RoomInfoDto>>()
    val redPackets = MutableLiveData<List<RedPacketDto>>()
    val pkInfo = MutableLiveData<HttpResult<PkInfoDto>>()
    val pkScore = MutableLiveData<PkScoreRespDto>()
    val onlineUsers = MutableLiveData<OnlineUsers>()
    /**
     * Written only by fetchOnlineUsers, while onlineUsers is fed by loadRoomInfo and
     * updateOnlineUsers.
     */
    val refreshedOnlineUsers = MutableLiveData<OnlineUsers>()
    val heatValue = MutableLiveData<String>()
    val liveMessages = MutableLiveData<MessageAttachment>()

    val giftList = MutableLiveData<List<GiftDto>>()
    val nickEvent = MutableLiveData<Event<String>>()

    //视频状态
    enum class VIDEO_MODE {
        // Chosen by updateVideoMode: MOBILE_PK when PK is possible, MOBILE with video, PC
        // otherwise.
        PC, MOBILE, MOBILE_PK
    }

    private val videoModeData = MutableLiveData<VIDEO_MODE>()
    val videoMode: LiveData<VIDEO_MODE> get() = videoModeData
    /**
     * The getter builds a new distinctUntilChanged LiveData on every access, so an observer should
     * keep the instance it observes.
     */
    val videoModeDistinct: LiveData<VIDEO_MODE> get() = videoModeData.distinctUntilChanged()

    //pk状态
    enum class PK_STATUS {
        // applyPkStatus changes the video mode for every value except PK_READY.
        PK_NOT, PK_READY, PK_ING, PK_FINISH, PUNISH
    }

    /**
     * Exposed only as the return value of fetchPkResult.
     */
    private val pkResult = MutableLiveData<PkResultDto>()

    private val pkStatusData = MutableLiveData<PK_STATUS>(PK_STATUS.PK_NOT)

    val pkStatus: LiveData<PK_STATUS> get() = pkStatusData
    val pkStatusDistinct: LiveData<PK_STATUS> get() = pkStatusData.distinctUntilChanged()

    private val statusTextData = MutableLiveData<String>()

    val statusText: LiveData<String> get() = statusTextData
    val statusTextDistinct: LiveData<String> get() = statusTextData.distinctUntilChanged()


    val pendingCount = MutableLiveData<Int>()
    val secondaryCount = MutableLiveData<Int>()

    val giftItem = MutableLiveData<GiftItem>()

    /** The gift panel: shown or not, its tab and gift page, and the user a gift goes to (null: the host). */
    val showGift = MutableLiveData<Boolean>()
    val currentTab = MutableLiveData<Int>()
    val giftPage = MutableLiveData<Int>()
    val giftTarget = MutableLiveData<String?>()

    /** The stream the room plays: its own, or the PK stream while a PK runs. */
    val playUrl = MutableLiveData<String?>()
    /**
     * Set only by enterRoom; until then every method that reads it does nothing.
     */
    var roomId: String? = null
        private set
    /**
     * Read by fetchPkScore, loadPkInfo and fetchPkResult; applyPkStatus(PK_NOT) clears it, and
     * loadRoomInfo never assigns it.
     */
    var pkId: String? = null

    /**
     * Kept so a new startHeatPolling call can cancel the loop of the previous room.
     */
    private var heatJob: Job? = null

    /**
     * 选中的礼物
     */
    fun selectGift(gift: GiftItem) {
        giftItem.value = gift
    }

    /**
     *  获取礼物列表
     */
    fun fetchGiftList() = liveData {
        emit(liveRoomRepo.getGiftList())
    }

    /**
     *  更新礼物列表
     */
    fun updateGiftList(list: List<GiftDto>?) {
        giftList.value = list
    }

    /**
     *  获取用户房间信息
     */
    fun fetchRoomInfo(uid: String) = liveData {
        emit(liveRoomRepo.getRoomInfo(uid))
    }

    /**
     *  通知服务端有用户进入房间
     */
    private fun setRoomEnterDelayed() {
        // Reads roomId when called, then waits 500 ms on the IO dispatcher before reporting the
        // join.
        roomId?.let {
            viewModelScope.launch(Dispatchers.IO) {
                delay(500L)
                liveRoomRepo.joinOrLeaveRoom(it,true)
            }
        }
    }

    /**
     *   同步时间
     */
    private fun syncServerTime() {
        viewModelScope.launch {
            val result = appRepo.fetchTime()
            if (result.isSuccess) {
                val time = result.data?.time
                // The server time is taken as seconds and stored in milliseconds: a value of 5
                // becomes 5000.
                time?.let { ServerClock.setServerTime(it.toLong() * 1000) }
            }
        }
    }

    /**
     *   更新房间状态
     */
    private fun syncRoomState(roomId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The chat connection is opened on the IO dispatcher.
            connectChat(roomId)
        }
    }

    /**
     *   更新房间人气值
     *   30秒更新一次
     */
    private fun startHeatPolling(roomId: String) {
        heatJob?.cancel()
        heatJob = viewModelScope.launch(Dispatchers.IO) {
            // The loop ends when viewModelScope is cancelled in onCleared or when enterRoom
            // starts polling another room. A failed fetch is
            // skipped and retried on the next 30 000 ms tick.
            while (isActive) {
                val result = liveRoomRepo.getHeatValue(roomId)
                // isActive is checked again so that a result arriving after cancellation is not
                // posted; postValue is used because this runs on IO.
                if (result.isSuccess && isActive) {
                    heatValue.postValue(result.data?.readHeatValue())
                }
                delay(1000L * 30)
            }
        }
    }

    /**
     *   获取红包值
     */
    fun fetchRedPacket(roomId: String, packetId: String) = liveData {
        emit(liveRoomRepo.grabRedPacket(roomId, packetId))
    }

    /**
     *   关注或取消关注用户
     */
    fun followUser(id: String, follow: Boolean): LiveData<HttpResult<Unit>> {
        // The flag chooses between the follow and unfollow calls; each branch emits its result
        // once.
        return if (follow) {
            liveData {
                emit(userRepo.followUser(id))
            }
        } else {
            liveData {
                emit(userRepo.unfollowUser(id))
            }
        }
    }


    /**
     *   获取PK比分
     */
    fun fetchPkScore(): LiveData<PkScoreRespDto> {
        // Runs on the main dispatcher and sets the shared pkScore; on failure the previous score
        // stays.
        viewModelScope.launch {
            val result = pkRepo.getPkScore(pkId)
            if (result.isSuccess) {
                pkScore.value = result.data
            }
        }
        return pkScore
    }

    /**
     *   发送聊天消息
     */
    fun sendChatMessage(roomId: String, msg: String) = liveData {
        emit(liveRoomRepo.sendMessage(roomId,msg))
    }


    /**
     *   获取贡献榜列表
     */
    fun fetchContributions(roomId: String) = liveData {
        emit(liveRoomRepo.getContributionRanks(roomId))
    }

    /**
     *   获取房间成员
     */
    fun fetchOnlineUsers(): LiveData<OnlineUsers> {
        viewModelScope.launch {
            // Without a room the coroutine ends and refreshedOnlineUsers keeps its old value.
            val roomId = this@LiveViewModel.roomId ?: return@launch
            val onlineUsers = liveRoomRepo.getOnlineUsers(roomId)
            if (onlineUsers.isSuccess) {
                refreshedOnlineUsers.value = onlineUsers.data
            }
        }
        return refreshedOnlineUsers
    }

    /**
     *   按类型获取贡献列表
     */
    fun fetchContributionsByType(roomId: String, type: String) = liveData {
        emit(liveRoomRepo.getContributionRank(roomId, type))
    }

    /**
     *   获取排行榜列表
     */
    fun fetchRankList(rankEnum: String, rankType: String) = liveData {
        emit(liveRoomRepo.getRank(rankEnum, rankType))
    }

    /**
     *   发送礼物
     */
    fun sendGiftAction(roomId: String?, giftId: String, counts: Int) = liveData {
        // The count is sent as text: 3 becomes "3".
        emit(liveRoomRepo.sendGift(roomId,giftId,counts.toString()))
    }


    /**
     *   设置备注
     */
    fun setNick(nick: String) {
        nickEvent.value = Event(nick)
    }

    /**
     *  拉取钱包信息，结果同时写入 walletInfo
     */
    fun fetchWalletInfo(): LiveData<HttpResult<WalletInfoDto>> {
        // Unlike the other loaders, this posts failed results too, so observers must check
        // isSuccess.
        viewModelScope.launch {
            val result = walletRepo.fetchWalletInfo()
            walletInfo.postValue(result)
        }
        return walletInfo
    }


    /**
     *  获取直播结束信息
     */
    fun fetchEndLive(roomId: String?) = liveData {
        emit(liveRoomRepo.getEndLive(roomId))
    }

    fun enterRoom(roomId: String) {
        this.roomId = roomId

        syncServerTime()
        setRoomEnterDelayed()
        syncRoomState(roomId)
        loadRoomInfo(roomId)
        startHeatPolling(roomId)
        loadRedPacketList(roomId)

        // Registered after the loads start; each attachment is forwarded by onChanged.
        LiveEventBus.get<GlobalMsgAttachment>("GLOBAL_MSG_ATT").observeForever(this)
    }

    /** Tells the server the room was shared, then reloads the room (its heat and counts change after a share). */
    fun refresh() {
        // Does nothing before enterRoom. loadRoomInfo starts its own coroutine only after
        // shareRoom returns.
        roomId?.let {
            viewModelScope.launch {
                liveRoomRepo.shareRoom(it)
                loadRoomInfo(it)
            }
        }
    }

    fun loadRedPacketList(roomId: String) {
        viewModelScope.launch {
            val result = liveRoomRepo.getRedPackets(roomId)
            if (result.isSuccess) {
                result.data?.let { redPackets.value = it }
            }
        }
    }

    fun loadRoomInfo(roomId: String) {
        viewModelScope.launch {
            val result = liveRoomRepo.getRoomInfo(roomId)
            // Posted whether or not the request succeeded.
            roomInfo.postValue(result)
            // 同步房间人数
            if (result.isSuccess) {
                val info = result.data
                updateOnlineUsers(info?.onlineUsers)
                val pkIdTemp = info?.pkId
                // A null pkId and the value "0" both mean no PK, so no PK info is fetched.
                if (pkIdTemp != null && pkIdTemp != "0") {
                    val pkInfoTemp = liveRoomRepo.getPkInfo(roomId, pkIdTemp)
                    pkInfo.postValue(pkInfoTemp)
                }
            }
        }
    }

    /**
     * Loads the current PK of this room (pkId) into pkInfo; without a room or a PK, or with that PK's info already
     * loaded, it does nothing (the score panel turns loaded info into a PK-ready message, which calls this again).
     */
    fun loadPkInfo() {
        val room = roomId ?: return
        val id = pkId ?: return
        // Skips the request when pkInfo already holds the PK with this id.
        if (pkInfo.value?.data?.id == id) return
        viewModelScope.launch { pkInfo.value = liveRoomRepo.getPkInfo(room, id) }
    }

    fun loadDanmu(roomId: String) {
        viewModelScope.launch {
            val result = liveRoomRepo.getHistoryMessages(roomId)
            if (result.isSuccess) {
                // Each history item goes through danmuMapper and then danmuCollector. flowOn moves
                // only the upstream emission to IO, and mapLatest cancels the mapping of an item
                // when the next one arrives first.
                result.data?.let { items ->
                    val flow = items
                        .asSequence()
                        .asFlow()
                        .flowOn(Dispatchers.IO)
                        .mapLatest(danmuMapper())
                    flow.collect(danmuCollector())
                }
            }
        }
    }

    /**
     *  拉取推流列表
     */
    fun fetchPushOrders(uid: String) = liveData {
        emit(pushOrderRepo.getPushOrders(uid))
    }


    /**
     *  拉取经验等级
     */
    fun fetchLevelExp() = liveData {
        emit(liveRoomRepo.getLevelAndExp())
    }

    fun setStatusText(text: String?) {
        // Null is accepted and clears the text for observers.
        statusTextData.value = text
    }


    /**
     *  刷新pk
     */
    fun fetchPkRefresh() = liveData {
        emit(pkRepo.refreshPk())
    }


    /**
     *  更新在线用户
     */
    fun updateOnlineUsers(users: OnlineUsers?) {
        // postValue lets this be called from loadRoomInfo's coroutine and from other threads.
        onlineUsers.postValue(users)
    }

    /**
     *  切换播放器模式
     */
    fun updateVideoMode(hasVideo: Boolean, canPk: Boolean) {
        // canPk is checked first, so (hasVideo = false, canPk = true) gives MOBILE_PK.
        if (canPk) {
            videoModeData.value = VIDEO_MODE.MOBILE_PK
        } else if (hasVideo) {
            videoModeData.value = VIDEO_MODE.MOBILE
        } else {
            videoModeData.value = VIDEO_MODE.PC
        }
    }

    /**
     *  拉取挑战结果
     */
    fun fetchPkResult(): MutableLiveData<PkResultDto> {
        // Only roomId is checked; pkId is passed as it is, even when null.
        if (this@LiveViewModel.roomId != null) {
            viewModelScope.launch(Dispatchers.IO) {
                val result = pkRepo.getPkResult(roomId, pkId)

                if (result.isSuccess) {
                    // postValue because this coroutine runs on the IO dispatcher.
                    pkResult.postValue(result.data)
                    LogUtils.d("获取到PK结果")
                }
            }
        }
        return pkResult
    }

    /**
     *  退出直播间
     */
    fun leaveRoomAll() {
        // Reports the leave for the current room; does nothing when no room was entered.
        viewModelScope.launch {

            roomId?.let {
                liveRoomRepo.joinOrLeaveRoom(it, false)
            }
        }
    }

    /**
     *  更新PK状态
     */
    fun applyPkStatus(status: PK_STATUS) {
        // PK_NOT switches to MOBILE and clears pkId. PK_ING, PK_FINISH and PUNISH switch to
        // MOBILE_PK, and PK_READY keeps the current mode.
        when (status) {
            PK_STATUS.PK_NOT -> {
                updateVideoMode(true, false)
                pkId =null
            }
            PK_STATUS.PK_ING -> updateVideoMode(true, true)
            PK_STATUS.PK_FINISH -> updateVideoMode(true, true)
            PK_STATUS.PUNISH -> updateVideoMode(true, true)
            else -> {}
        }
        // Set after the video mode, so observers of pkStatus already see the new mode.
        pkStatusData.value = status
    }

    override fun onChanged(t: GlobalMsgAttachment?) {
        // Null attachments are dropped; others are posted to liveMessages.
        t?.let {
            liveMessages.postValue(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disconnects the socket and unsubscribes from the bus. viewModelScope, cancelled by the
        // framework, stops the heat loop and any pending requests.
        SocketConnector.disconnect()
        LiveEventBus.get<GlobalMsgAttachment>("GLOBAL_MSG_ATT").removeObserver(this)
    }
}
