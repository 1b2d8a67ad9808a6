/*
 * Drives a chat input view for four integer chat types, 0 to 3. The presenter keeps the current
 * room id from RoomViewModel updates. It resets the view to type 0 whenever InputDialogViewModel
 * publishes new params. showHint builds the hint text and length for each type. sendMessage sends
 * through the matching use case, records the outcome with AdvertStats and ChatInputEvent.reporter,
 * and closes the input. loadHornCard and loadMedal fetch server data asynchronously and push it to
 * the view only while the view is attached, and both depend on roomId or login state set
 * elsewhere.
 */
package com.selterel.livecore.live.chatinput

import androidx.lifecycle.LifecycleRegistry
import com.selterel.livearch.usecase.GiftListRequest
import com.selterel.livearch.presenter.BasePresenter
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.livecore.stats.AdvertStats
import com.selterel.livecore.domain.model.RoomModel
import com.selterel.livecore.domain.usecase.callback.GiftSendCallback
import com.selterel.livecore.domain.usecase.callback.MedalCallback
import com.selterel.livecore.domain.usecase.chat.HornUseCase
import com.selterel.livecore.domain.usecase.chat.SendBulletUseCase
import com.selterel.livecore.domain.usecase.chat.SendCardUseCase
import com.selterel.livecore.domain.usecase.chat.SendDanmuUseCase
import com.selterel.livecore.domain.usecase.medal.MedalUseCase
import com.selterel.livecore.domain.usecase.req.InviteRequest
import com.selterel.livecore.domain.usecase.req.SendGiftReq
import com.selterel.livecore.domain.usecase.req.SendMessageRequest
import com.selterel.livecore.gift.GiftManager
import com.selterel.livecore.gift.model.SendException
import com.selterel.livecore.live.chatinput.data.ChatDataParams
import com.selterel.livecore.live.chatinput.data.ChatDataViewModel
import com.selterel.livecore.live.chatinput.data.InputDialogParams
import com.selterel.livecore.live.chatinput.data.InputDialogViewModel
import com.selterel.livecore.live.room.RoomViewModel
import com.selterel.livenet.bean.HornInfoData
import com.selterel.livenet.bean.InputMedal
import com.selterel.livenet.bean.SendResult
import com.selterel.tga.data.DataCacheManager
import com.selterel.utils.android.LogUtil2

class ChatSendPresenter(lifecycleRegistry: LifecycleRegistry, chatSendView: ChatSendView)
    : BasePresenter<ChatSendView>(lifecycleRegistry, chatSendView) {

    /**
     * Null until the first non-null RoomModel arrives. For types 1 and 2, sendMessage turns a null
     * id into the string "null". Type 3 refuses a null id, and loadMedal skips both null and 0.
     */
    var roomId: Int? = null
    /**
     * Each use case is registered with the base presenter in init.
     */
    private var sendDanmuUseCase: SendDanmuUseCase? = SendDanmuUseCase()
    private var sendBulletUseCase: SendBulletUseCase? = SendBulletUseCase()
    private var hornUseCase: HornUseCase? = HornUseCase()
    private var sendCardUseCase: SendCardUseCase? = SendCardUseCase()
    private var medalUseCase: MedalUseCase? = MedalUseCase()
    /**
     * The horn price and card count used in the type-3 hint keep these defaults until loadHornCard
     * applies server values.
     */
    var price = 2000
    var hornCardCount = 0
    /**
     * Cleared once horn info has been applied to an attached view, so later loadHornCard calls
     * make no request.
     */
    var hornEnabled = true

    private var roomViewModel: RoomViewModel? = null

    init {
        addUseCase(sendDanmuUseCase)
        addUseCase(sendBulletUseCase)
        addUseCase(hornUseCase)
        addUseCase(sendCardUseCase)
        addUseCase(medalUseCase)
        roomViewModel = ViewModelProvider.get(view?.context, RoomViewModel::class.java)
        // Only non-null room models update roomId, so a null update keeps the previous room.
        roomViewModel?.subscribe(view?.context, object : DataCallback<RoomModel?> {
            override fun run(data: RoomModel?) {
                val model = data
                if (model != null) {
                    roomId = model.roomId
                }
            }
        })

        // Any new input dialog params reset the view to chat type 0 with no text and pass on the
        // force-open flag. Null params, and updates that arrive while the view is detached, are
        // ignored.
        ViewModelProvider.get(view?.context, InputDialogViewModel::class.java)
                ?.subscribe(view?.context, object : DataCallback<Any?> {
                    override fun run(data: Any?) {
                        val params = data as InputDialogParams?
                        params?.let {
                            if (isViewAttached) {
                                view?.applyChatState(0, null)
                                view?.onPkModeChanged(params.isForceOpen())
                            }
                        }
                    }

                })
    }

    /**
     * Restores the input state from the values currently held by ChatDataViewModel and
     * InputDialogViewModel, reading them once instead of subscribing.
     */
    fun refreshChatType() {
        val chatData: ChatDataViewModel? = ViewModelProvider.get(view?.context, ChatDataViewModel::class.java)
        val chatDataViewModel = chatData?.liveData?.value as ChatDataParams?
        val inputDialogViewModel: InputDialogViewModel? = ViewModelProvider.get(view?.context, InputDialogViewModel::class.java)
        val inputViewModel = inputDialogViewModel?.liveData?.value as InputDialogParams?
        if (isViewAttached) {
            val fromType = chatDataViewModel?.chatType
            val chatType = chatDataViewModel?.text
            val forceOpen = inputViewModel?.isForceOpen()
            // fall back to the plain chat type unless a card message (3) is pending
            val chat = if (fromType == null || fromType != 3 && forceOpen == true) 0 else fromType
            LogUtil2.debug("checkChatType=$chat")
            view?.onPkModeChanged(forceOpen)
            view?.applyChatState(chat, chatType)
        }

    }

    /**
     * The second argument to onHintChanged is 50 for types 0 to 2 and 30 for type 3. Any other
     * type shows no hint.
     */
    fun showHint(type: Int, isChatStart: Boolean) {
        when (type) {
            0 -> {
                val msg = if (isChatStart) "快来跟主播聊天吧" else "说点什么吧!"
                view?.onHintChanged(0, 50, msg)
            }

            1 -> {

                // When the gift lookup returns null, the fixed default price below is shown
                // unchanged.
                val cost = GiftManager.getInstance().getGift("appbs")
                var bulletPrice = 1000
                if (cost != null) {
                    // costValue is scaled by 100 and rounded. For example, 10.0 gives 1000, the
                    // same as the default used when the gift is not found.
                    bulletPrice = Math.round(cost.costValue * 100).toInt()
                }
                val msg = String.format("房间飞屏%d龙币/条", bulletPrice)
                view?.onHintChanged(1, 50, msg)
            }
            2 -> {
                val cost = GiftManager.getInstance().getGift("shijiefeiping")
                // This default is shown when the gift is missing. Otherwise the cost is scaled by
                // 100 and rounded, as for type 1.
                var bulletPrice = 188888
                if (cost != null) {
                    bulletPrice = Math.round(cost.costValue * 100).toInt()
                }
                val msg = String.format("世界飞屏%d龙币/条", bulletPrice)
                view?.onHintChanged(2, 50, msg)
            }
            3 -> {
                // loadHornCard works asynchronously, so this hint first shows the current price
                // and count, and its callback may replace the hint with server values later.
                loadHornCard()
                var msg = String.format("%d龙币/条,卡券剩余%d张", price, hornCardCount)
                view?.onHintChanged(3, 30, msg)
            }
        }
    }

    /**
     * These three trackers pass the current roomId, which may still be null, to the link-mic
     * stats.
     */
    fun trackInputOpen() {
        AdvertStats.linkMicStats.onInputOpen(roomId)
    }

    fun trackInputClose() {
        AdvertStats.linkMicStats.onInputClose(roomId)
    }

    fun trackInputSwitch() {
        AdvertStats.linkMicStats.onInputSwitch(roomId)
    }

    /**
     * Type 0 only reports the text and closes at once. Types 1 to 3 send through a use case and
     * close from its callback, whether the send succeeds or fails. The stats call records 0 for
     * success and 1 for failure.
     */
    fun sendMessage(type: Int, msg: String) {
        when (type) {
            0 -> {
                ChatInputEvent.reporter.report(view?.context, type, msg)
                view?.onCloseRequested()
            }
            1 -> {
                sendDanmuUseCase?.execute(SendMessageRequest(roomId.toString(), msg), object : GiftSendCallback() {
                    // Progress is ignored, and only the final outcome is recorded.
                    override fun onProgress(count: Int) {

                    }

                    override fun onSendSuccess(req: SendGiftReq?, msgResult: SendResult) {
                        AdvertStats.linkMicStats.onSendMessage(roomId, type, 0)
                        ChatInputEvent.reporter.reportResult(view?.context, type, msg, msgResult)
                        view?.onCloseRequested()

                    }

                    override fun onSendFailed(exception: SendException) {
                        AdvertStats.linkMicStats.onSendMessage(roomId, type, 1)
                        ChatInputEvent.reporter.reportError(view?.context, type, exception)
                        view?.onCloseRequested()
                    }

                })
            }
            2 -> {
                sendBulletUseCase?.execute(SendMessageRequest(roomId.toString(), msg), object : GiftSendCallback() {
                    override fun onProgress(count: Int) {

                    }

                    override fun onSendSuccess(req: SendGiftReq?, msgResult: SendResult) {
                        AdvertStats.linkMicStats.onSendMessage(roomId, type, 0)
                        ChatInputEvent.reporter.reportResult(view?.context, type, msg, msgResult)
                        view?.onCloseRequested()

                    }

                    override fun onSendFailed(exception: SendException) {
                        AdvertStats.linkMicStats.onSendMessage(roomId, type, 1)
                        ChatInputEvent.reporter.reportError(view?.context, type, exception)
                        view?.onCloseRequested()


                    }

                })
            }
            3 -> {
                // The value is copied to a local val so the null check can smart-cast it, because
                // a mutable property cannot be smart-cast.
                val cardRoomId = roomId
                if (cardRoomId == null) {
                    // Without a room, the send is counted as failed, reported with a new
                    // SendException, and the input closes.
                    AdvertStats.linkMicStats.onSendMessage(roomId, type, 1)
                    ChatInputEvent.reporter.reportError(view?.context, type, SendException())
                    view?.onCloseRequested()
                    return
                }
                sendCardUseCase?.execute(SendCardUseCase.SendCardRequest(cardRoomId, msg), object : SendCardUseCase.SendCardCallback {
                    override fun onSuccess(result: SendResult?) {
                        AdvertStats.linkMicStats.onSendMessage(roomId, type, 0)
                        // A null result or exception is still counted in the stats, but it skips
                        // the reporter call.
                        result?.let {
                            ChatInputEvent.reporter.reportResult(view?.context, type, msg, it)
                        }
                        view?.onCloseRequested()
                    }

                    override fun onFailed(e: SendException?) {
                        AdvertStats.linkMicStats.onSendMessage(roomId, type, 1)
                        e?.let {
                            ChatInputEvent.reporter.reportError(view?.context, type, e)
                        }
                        view?.onCloseRequested()
                    }

                })
            }
        }
    }

    /**
     * Requests horn info only while hornEnabled is set and the user is logged in. Any pending horn
     * request is cancelled first, so a stale callback cannot overwrite the hint. Exceptions thrown
     * while starting the request are swallowed.
     */
    private fun loadHornCard() {
        try {
            if (hornEnabled && DataCacheManager.getInstance().getUserCache().isLoggedIn()) {
                hornUseCase?.cancel()
                hornUseCase?.execute(GiftListRequest(), object : HornUseCase.HornCallback() {
                    override fun onHornInfo(data: HornInfoData.Data) {
                        if (isViewAttached) {
                            price = data.price
                            hornCardCount = data.hornCardCount
                            val msg = String.format("%d龙币/条,卡券剩余%d张", price, hornCardCount)
                            view?.onHintChanged(3, 30, msg)
                            // Set only after an update reaches an attached view, so if the view
                            // was detached the next call fetches again.
                            hornEnabled = false
                        }
                    }

                })
            }
        } catch (e: Exception) {
            // ignored, the default hint stays
        }
    }

    /**
     * Loads the user's medal for the current room. Nothing happens for a missing or zero room id
     * or a logged-out user, and the result reaches the view only while it is attached.
     */
    fun loadMedal() {
        if (roomId != null && roomId != 0) {
            if (DataCacheManager.getInstance().getUserCache().isLoggedIn()) {
                val inviteRequest = InviteRequest()
                // roomId was checked non-null above, but as a var property it still needs this
                // cast.
                inviteRequest.setRoomId(roomId as Int)
                medalUseCase?.execute(inviteRequest, object : MedalCallback() {
                    override fun onMedalLoaded(medal: InputMedal?) {
                        if (isViewAttached) {
                            view?.updateMedalInfo(medal)
                        }
                    }

                })
            }
        }

    }
}
