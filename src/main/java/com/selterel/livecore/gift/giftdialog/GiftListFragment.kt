/*
 * Shows a live room's gift grid, lets the user pick and send gifts, and keeps the grid in step
 * with room, target user, balance, stock and birthday updates. initView finds the views, obtains
 * the shared GetRoomItemConfigs, registers for GiftEvent2 and reads the arguments, and initData
 * and loadData then build on those fields. Sending goes through the host's GiftWindowListener:
 * canSend and trySendGift gate a request made by buildSendRequest, and sendGift passes it to
 * sendGiftWithCallback and updates free or stock counts on success. Events reach dispatchEvent
 * through run and handleEvent. selectedGift, targetBean, roomId and windowFrom are shared by every
 * send path, and resetSelection clears them.
 */
package com.selterel.livecore.gift.giftdialog

import android.content.res.Configuration
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.selterel.livearch.fragment.MvpFragment
import com.selterel.livearch.utils.ToastUtils
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.livecore.R
import com.selterel.livecore.stats.AdvertStats
import com.selterel.livecore.animload.AnimCallback2
import com.selterel.livecore.animload.AnimLoaderFactory
import com.selterel.livecore.animload.task.AnimParams
import com.selterel.livecore.animload.task.AnimTaskImpl
import com.selterel.livecore.animload.player.AnimPlayer
import com.selterel.livecore.animload.entity.AnimResult
import com.selterel.livecore.animload.entity.GiftFrameAnim
import com.selterel.livecore.domain.usecase.callback.GiftSendCallback
import com.selterel.livecore.domain.usecase.req.SendGiftReq
import com.selterel.livecore.gift.GetRoomItemConfigs
import com.selterel.livecore.gift.GiftConstants
import com.selterel.livecore.gift.GiftEvent2
import com.selterel.livecore.gift.GiftManager
import com.selterel.livecore.gift.GiftNotifier
import com.selterel.livecore.gift.giftlist.GiftGridAdapter
import com.selterel.livecore.gift.giftlist.GiftListView
import com.selterel.livecore.gift.giftlist.GiftViewPager
import com.selterel.livecore.gift.giftlist.GiftViewPagerAdapter
import com.selterel.livecore.gift.model.Gifts
import com.selterel.livecore.gift.model.RoomGifts
import com.selterel.livecore.gift.model.SendException
import com.selterel.livecore.gift.model.TargetBean
import com.selterel.livecore.gift.sendwindow.ComboView
import com.selterel.livecore.gift.window.ThemeDispatcher
import com.selterel.livenet.bean.SendResult
import com.selterel.tga.data.AppDataStore
import com.selterel.tga.data.cache.SharedPrefs
import com.selterel.utils.android.ImageUtils
import com.selterel.utils.android.LogUtil2
import com.selterel.utils.android.ScreenUtil
import com.selterel.utils.android.StringUtil

/**
 * Acts both as the gift panel's MVP view and as the GiftEvent2 receiver, so UI callbacks and
 * pushed events both write the same selection and room fields.
 */
class GiftListFragment : MvpFragment<GiftListPresenter>(), DataCallback<GiftEvent2>, GiftDialogView {

    private var giftListView: GiftListView? = null
    private var comboView: ComboView? = null
    private var fullPanel: RelativeLayout? = null
    private var viewGuideLeft: View? = null
    private var viewGuideRight: View? = null
    private var frameGuideTop: FrameLayout? = null
    private var lineGuide: LinearLayout? = null
    private var lineGuideArrow: LinearLayout? = null
    private var lineGuideLand: View? = null
    private var describeLayout: RelativeLayout? = null

    private var giftNameView: TextView? = null
    private var giftCostView: TextView? = null
    private var giftExpView: TextView? = null
    private var giftDescribeView: TextView? = null

    /**
     * When set, sendGift aims the request at this user and clears sports, and the birthday gift is
     * refused in onSendGift.
     */
    private var targetBean //目标用户
            : TargetBean? = null
    /**
     * Copied from itemConfigs.cakeSelected in initData and passed to the list view; resetSelection
     * sets it back to false.
     */
    private var openBirth //是否为开启生日面板
            : Boolean = false
    private var portrait: Boolean = true//是否为竖屏
    private var listener: GiftWindowListener? = null

    private var itemConfigs: GetRoomItemConfigs? = null

    private var selectedGift: Gifts? = null

    /**
     * Position last picked in the grid; combo sends report it as the gift position.
     */
    private var selectedPosition: Int = 0 //记录点击item的位置

    /**
     * Created on the first loadGiftAnimation call and reused for every later load; released in
     * onDetach.
     */
    private var animPlayer: AnimPlayer? = null

    //直播间相关
    private var windowFrom = 1
    /**
     * -1 means the arguments have not been read yet; initView checks this so readArguments runs
     * once per instance.
     */
    private var roomId = -1
    /**
     * Room whose gift list is loaded; event 12 changes only this, while reports and send requests
     * keep using roomId.
     */
    private var tempRoomId = -1
    private var hostName = "主播"

    override fun createPresenter(): GiftListPresenter =
        GiftListPresenter(lifecycle, this)

    override fun getLayoutId(): Int =
        R.layout.live_core_gift_list_view

    override fun initView(view: View?) {
        super.initView(view)

        // The null check makes the config lookup and event registration happen once, even if the
        // view is created again.
        if (itemConfigs == null) {
            itemConfigs = ViewModelProvider.get(context, GetRoomItemConfigs::class.java)
            GiftEvent2.register(context, this)
        }
        if (roomId == -1) {
            val arguments = this.arguments
            // The arguments must be present, as newInstance ensures.
            readArguments(arguments!!)
        }
        // A null view leaves every view field null, and each later use goes through a safe call.
        fullPanel = view?.let { it.findViewById<View>(R.id.fullPanel) as RelativeLayout }
        giftListView = view?.let { it.findViewById<View>(R.id.giftsMainView) as GiftListView }
        comboView = view?.let { it.findViewById<View>(R.id.comboView) as ComboView }
        describeLayout = view?.let { it.findViewById<View>(R.id.describeLayout) as RelativeLayout }
        lineGuide = view?.let { it.findViewById<View>(R.id.line_guide) as LinearLayout }
        viewGuideLeft = view?.let { it.findViewById<View>(R.id.view_guide_left) as View }
        lineGuideLand = view?.let { it.findViewById<View>(R.id.line_guide_land) as View }
        frameGuideTop = view?.let { it.findViewById<View>(R.id.fram_guide_top) as FrameLayout }
        viewGuideRight = view?.let { it.findViewById<View>(R.id.view_guide_right) as View }
        lineGuideArrow = view?.let { it.findViewById<View>(R.id.line_guide_jiantou) as LinearLayout }

        giftNameView = view?.let { it.findViewById<View>(R.id.giftNameTv) as TextView }
        giftCostView = view?.let { it.findViewById<View>(R.id.giftCostTv) as TextView }
        giftExpView = view?.let { it.findViewById<View>(R.id.giftExpTv) as TextView }
        giftDescribeView = view?.let { it.findViewById<View>(R.id.giftDescribe) as TextView }
        // Both guide overlays start hidden; onResume decides whether one is shown.
        lineGuide?.visibility = View.GONE
        lineGuideLand?.visibility = View.GONE
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Birthday mode is on only when configs exist and the cake was already selected.
        openBirth = itemConfigs != null && itemConfigs!!.cakeSelected
        portrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        applyTheme(windowFrom)
        var preData: RoomGifts? = null
        // While configs are still loading, a RoomGifts(-1) placeholder marks the grid as having no
        // data; otherwise the current room's gifts are selected and the free gift, gift page and
        // full gift list are requested.
        if (itemConfigs != null && !itemConfigs!!.isLoadFinished) {
            preData = RoomGifts(-1) //无数据
        } else {
            val roomGifts = itemConfigs?.selectRoomGifts()
            itemConfigs?.selectFreeGift(roomGifts?.freeGift)
            itemConfigs?.queryGiftPage(roomGifts?.polymerGifts, tempRoomId)
            itemConfigs?.loadAllGifts()
            preData = roomGifts
        }

        // Portrait narrows the left guide strip to 5dp; landscape makes the right guide 101dp wide
        // and the top guide frame 30dp tall. The non-null assertions require these views in the
        // layout.
        if (portrait) {
            val layoutParams = viewGuideLeft!!.layoutParams
            layoutParams.width = ScreenUtil.getInstance().dp2px(5f)
            viewGuideLeft?.layoutParams = layoutParams
        } else {
            val jiantouMarginRight = ScreenUtil.getInstance().dp2px(30f)
            val frameWidth = ScreenUtil.getInstance().dp2px(101f)
            val guidLayoutParams = viewGuideRight!!.layoutParams
            guidLayoutParams.width = frameWidth
            viewGuideRight?.layoutParams = guidLayoutParams

            val frameLayoutParams = frameGuideTop!!.layoutParams
            frameLayoutParams.height = jiantouMarginRight
            frameGuideTop?.layoutParams = frameLayoutParams
        }
        giftListView?.setIsPortrait(portrait)
        giftListView?.setOpenBirth(openBirth)
        giftListView?.setPreData(preData)
        updateLayoutParams()
        // If the list view is missing or show() does not return true, the host window is closed
        // and tabs, names and balance are left unset.
        if (giftListView == null || giftListView?.show() != true) {
            listener?.dismiss()
            return
        }
        giftListView?.setTabData("生日", itemConfigs?.birthdayGift)
        giftListView?.setNameToSend(hostName, targetBean?.targetName)
        val balance = itemConfigs?.userBalance
        giftListView?.setBalance(GiftGridAdapter.formatCost(balance))
    }

    private fun readArguments(arguments: Bundle) {
        try {
            // Missing keys fall back to window 1, room 0 and the default host name; because room 0
            // is not -1, the arguments are not read again.
            windowFrom = arguments.getInt("key_gift_window_from", 1)
            roomId = arguments.getInt("key_gift_room_id", 0)
            hostName = arguments.getString("key_gift_host_name", "主播")
            targetBean = arguments.getSerializable("key_gift_target_user") as TargetBean?
            tempRoomId = roomId
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs even after an exception: when no room gifts are selected yet, gifts for roomId
            // are loaded.
            if (itemConfigs?.selectRoomGifts() == null) setRoomId(StringUtil.Integer2String(roomId, null))
        }
    }

    override fun loadData() {
        super.loadData()
        // Only ACTION_DOWN is handled: it is consumed when an active combo gets closed, otherwise
        // the window is dismissed and the touch passes on.
        fullPanel?.setOnTouchListener { view, motionEvent -> if (motionEvent.action == MotionEvent.ACTION_DOWN) closeComboIfOpen() else false }
        // Tapping a guide overlay just hides it.
        lineGuide?.setOnClickListener {
            LogUtil2.debug("ZYX已经显示新手引导:  lineGuide OnClickListener")
            lineGuide?.visibility = View.GONE
        }
        lineGuideLand?.setOnClickListener {
            LogUtil2.debug("ZYX已经显示新手引导:  lineGuide OnClickListener")
            lineGuideLand?.visibility = View.GONE
        }
        giftListView?.setOnGiftListViewCallback(object : GiftListView.GiftListCallback {
            override fun onSendGift(gifts: Gifts?) {
                // Type 7 is reported only when sending to a specific user.
                if (targetBean != null) {
                    listener?.reportGift(roomId, gifts?.id ?: 0, 0, -1, targetBean?.targetUserId, 7)
                }
                LogUtil2.debug("ZYX >>> " + (GiftConstants.GIFT_BIRTH[1] == selectedGift?.name).toString() + "   " + GiftConstants.GIFT_BIRTH[1] + "  " + selectedGift?.name)
                var sendGift = gifts
                // For the birthday gift, a chosen target user blocks the send with a toast;
                // otherwise the stored selectedGift is sent in place of the grid's gift.
                if (GiftConstants.GIFT_BIRTH[0] == selectedGift?.name) {
                    if (targetBean != null) {
                        ToastUtils.show(context, "生日礼物只能送给主播哦~")
                        return
                    } else {
                        sendGift = selectedGift
                    }
                }
                // A single, complete gift; windowFrom 3 marks a VR send and 4 or 5 a car-racing
                // send. This path only shows feedback when trySendGift returns true and does not
                // call sendGift itself.
                if (sendGift != null && listener != null && listener!!.canSend()) {
                    val sendGiftReq = buildSendRequest(sendGift.name ?: "", 1,
                            true, windowFrom == 3,
                            windowFrom == 4 || windowFrom == 5)
                    if (listener?.trySendGift(sendGiftReq) == true) {
                        // An unfinished polymer gift shows notifier type 1 with the real gift's
                        // title and counts for 3000 ms; a polymer gift to a target user shows type
                        // 2 for 1000 ms; anything else starts the combo and shows the gift detail.
                        if (sendGift.isPolymer() && !sendGift.isPolymerComplete()) {
                            val actualGifts = GiftManager.getInstance().getGift(sendGift.polymerItemId)
                            GiftNotifier.show(context, 1, actualGifts?.title, sendGift.polymerCount, sendGift.polymerActualCount, 3000)
                        } else if (targetBean != null && sendGift.isPolymer()) {
                            GiftNotifier.show(context, 2, "", 0, 0, 1000)
                        } else {
                            try {
                                comboView?.startCombo(sendGift)
                                listener?.showGiftDetail(sendGift)
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            // Selecting here sends at once when allowed, reports type 2 with the offset, and
            // always dismisses the window.
            override fun onGiftSelected(gift: Gifts, positionOffset: Int) {
                selectedGift = gift
                //优先判断发送权限
                val sendGiftReq = buildSendRequest(selectedGift?.name ?: "", 1,
                        true, windowFrom == 3,
                        windowFrom == 4 || windowFrom == 5)
                if (listener != null && listener!!.canSend() && listener?.trySendGift(sendGiftReq) == true) {
                    sendGift(sendGiftReq)
                }
                listener?.reportGift(roomId, selectedGift?.id ?: 0, -1, positionOffset, null, 2)
                listener?.dismiss()
            }

            // Selecting with options keeps the window open and plays the gift's animation in the
            // tapped cell.
            override fun onGiftSelectedWithOptions(gift: Gifts?, adapter: RecyclerView.Adapter<*>, position: Int, viewID: Int) {
                if (gift == null) return
                selectedGift = gift

                loadGiftAnimation(gift, object : AnimCallback2<GiftFrameAnim> {
                    override fun onSuccess(resp: AnimResult<GiftFrameAnim>?) {
                        LogUtil2.info("LoadCallback---res: $resp")
                        // The icon comparison drops results whose icon is not this gift's
                        // backgroundAppIcon2.
                        if (giftListView != null
                                && resp?.result?.giftIcon != null
                                && resp.result!!.giftIcon == gift.backgroundAppIcon2) {
                            giftListView?.showGiftAnimation(resp.result!!.giftIcon, resp.result!!.animDrawable, adapter, position)
                        }
                    }

                    override fun onError(errorCode: Int, throwable: Throwable) {}
                })

                // Saved so later combo sends report this position.
                selectedPosition = position
                listener?.reportGift(roomId, selectedGift?.id ?: 0, -1, position, null, 2)
            }

            override fun onLoadingChanged(detail: Boolean) {
                listener?.onTabSwitched(detail)
            }

            override fun onRechargeClick() {
                listener?.reportGift(roomId, 0, 0, -1, null, 4)
                listener?.onCancel()
            }

            // Reloading closes the window and loads gifts for tempRoomId, not roomId.
            override fun onLoadStart() {
                listener?.dismiss()
                setRoomId(StringUtil.Integer2String(tempRoomId, null))
            }

            // When a gift is selected, the description card moves by the negated offsets and fills
            // in name, cost, experience and description; otherwise it hides and its translation
            // resets to zero.
            override fun onGiftPositionChanged(selected: Boolean, selectedGifts: Gifts?, xoffset: Float, yoffset: Float) {
                if (selected && selectedGifts != null) {
                    describeLayout?.visibility = View.VISIBLE
                    describeLayout?.translationX = -xoffset
                    describeLayout?.translationY = -yoffset
                    giftNameView?.text = selectedGifts.title
                    giftCostView?.visibility = View.VISIBLE
                    // Cost type 1 uses formatCost, type 2 truncates to an integer (12.9 shows as
                    // 12), and any other type hides the cost line.
                    if (selectedGifts.costType == 1) {
                        giftCostView?.text = "龙币：" + GiftGridAdapter.formatCost(selectedGifts.costValue)
                    } else if (selectedGifts.costType == 2) {
                        giftCostView?.text = "龙豆：" + selectedGifts.costValue.toInt()
                    } else {
                        giftCostView?.visibility = View.GONE
                    }
                    giftExpView?.text = "经验：" + selectedGifts.experience
                    giftDescribeView?.text = selectedGifts.description
                    // Reported every time the description card is filled.
                    AdvertStats.reportGiftDescribe(roomId, selectedGifts.id)
                } else {
                    describeLayout?.visibility = View.GONE
                    describeLayout?.translationX = 0f
                    describeLayout?.translationY = 0f
                }
            }
        })

        comboView?.setComboListener(object : ComboView.ComboListener {
            override fun onComboClick() {
                listener?.onComboEnd()
            }

            // Combo sends use the combo's count with isComplete false and report type 1 with
            // selectedPosition; nothing is sent without a selected gift.
            override fun onComboSend(count: Int, reset: Boolean) {
                if (selectedGift == null) return
                val sendGiftReq = buildSendRequest(selectedGift?.name ?: "", count,
                        false, windowFrom == 3,
                        windowFrom == 4 || windowFrom == 5)
                sendGift(sendGiftReq)
                listener?.reportGift(roomId, selectedGift?.id ?: 0, count, selectedPosition, null, 1)
            }
        })
        giftListView?.setOnBirthdayItemClickListener(object : GiftViewPagerAdapter.GiftSelectListener {
            override fun onCakeSelected() {
                //生日蛋糕 选中
                LogUtil2.info("ZYX onCakeClick  生日蛋糕")
                // Without birthday data, clicking the cake does nothing.
                if (itemConfigs?.birthdayGift == null) return

                // Cake and card selection are exclusive: the cake is marked selected and becomes
                // selectedGift before its animation loads.
                itemConfigs?.birthdayGift?.cakeData?.isSelect = true
                itemConfigs?.birthdayGift?.cardData?.isSelect = false

                val cakeData = itemConfigs?.birthdayGift?.cakeData
                if (cakeData != null) {
                    selectedGift = cakeData
                    loadGiftAnimation(cakeData, object : AnimCallback2<GiftFrameAnim> {
                        override fun onSuccess(resp: AnimResult<GiftFrameAnim>?) {
                            if (giftListView != null
                                    && resp?.result?.giftIcon != null
                                    && resp.result!!.giftIcon == cakeData.backgroundAppIcon2) {
                                giftListView?.showBirthdayAnimation(resp.result!!.giftIcon, resp.result!!.animDrawable, itemConfigs?.birthdayGift)
                            }
                        }

                        override fun onError(errorCode: Int, throwable: Throwable) {}
                    })
                }
            }

            override fun onCardSelected() {
                //生日贺卡 选中
                LogUtil2.info("ZYX onCardClick  贺卡")
                // The selection is cleared before the guard, so even without birthday data no gift
                // stays selected.
                selectedGift = null
                if (itemConfigs?.birthdayGift == null) return
                // Both flags go false and the birthday animation is cleared before the host is
                // told through onClearBirthday.
                itemConfigs?.birthdayGift?.cakeData?.isSelect = false
                itemConfigs?.birthdayGift?.cardData?.isSelect = false
                giftListView?.showBirthdayAnimation(null, null, itemConfigs?.birthdayGift)
                listener?.onClearBirthday()
            }
        })
        giftListView?.setOnChangeNotBirthdayTab(object : GiftViewPager.GiftPageListener {
            override fun onPageChanged(isNotBirthday: Boolean, position: Int) {
                // Leaving the birthday tab reports it, stores the birthgift_noviceboot flag and
                // sends a birthday-tab event with false; returning to it clears the birthday
                // selection as a card click does, but without onClearBirthday.
                if (isNotBirthday) {
                    AdvertStats.reportNotBirthdayTab(roomId)
                    AppDataStore.getInstance().preferences().put("birthgift_noviceboot", true)
                    GiftEvent2.notifyBirthdayTab(context!!, false)
                } else {
                    selectedGift = null
                    if (itemConfigs?.birthdayGift == null) return
                    itemConfigs?.birthdayGift?.cakeData?.isSelect = false
                    itemConfigs?.birthdayGift?.cardData?.isSelect = false
                    giftListView?.showBirthdayAnimation(null, null, itemConfigs?.birthdayGift)
                }
            }
        })

    }

    fun handleEvent(event: GiftEvent2?) {
        // A null event becomes type 0, which matches no branch in dispatchEvent.
        val eventType = if (event != null) event.type else 0
        val data = event?.bundle
        try {
            // Any exception from dispatching, such as a failed bundle cast, is only printed.
            dispatchEvent(eventType, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Entry point for DataCallback deliveries from GiftEvent2.
     */
    override fun run(o: GiftEvent2?) {
        handleEvent(o as GiftEvent2?)
    }

    private fun dispatchEvent(eventType: Int, data: Bundle?) {
        // This local shadows the field, so the field is written as this.tempRoomId.
        var tempRoomId: String?
        when (eventType) {
            // Room switch: hostName changes only when the key is present. With roomId 100, a
            // roomId of "100" is ignored, while "205" sets both roomId and tempRoomId to 205 and
            // loads gifts for "205".
            1 -> {
                //切换直播间
                if (data == null) return
                if (data.get("hostName") != null) {
                    hostName = data.getString("hostName")
                }
                tempRoomId = data.getString("roomId")
                if (tempRoomId == null || tempRoomId == roomId.toString()) return
                roomId = StringUtil.parseInt(tempRoomId)
                this.tempRoomId = roomId
                setRoomId(tempRoomId)
            }
            // Replaces the target user; a missing value sets it to null, so later gifts go to the
            // host.
            2 -> {
                if (data != null) {
                    targetBean = data.getSerializable("userBean") as TargetBean?
                }
            }
            // New room gift data goes straight into the grid.
            3 -> {
                val roomGifts = data?.get("roomGifts") as RoomGifts?
                if (roomGifts != null) giftListView?.setPreData(roomGifts)
                LogUtil2.info(">>>>updateGiftsAction: " + if (null == roomGifts) null else roomGifts.toString())
            }
            // Reselecting the free gift refreshes its remaining count in the grid.
            4 -> {
                val selectedGift = data?.get("freeGift") as Gifts?
                if (selectedGift != null) giftListView?.selectGift(selectedGift)
                LogUtil2.info(">>>>updateFreeGiftNum: " + selectedGift?.name + "   " + if (selectedGift == null) null else selectedGift.freeGiftNum.toString())
            }
            // Refreshes the stock tab, and only when the key is present with a non-null list.
            5 -> {
                //更新库存信息
                if (data == null) return
                if (!data.containsKey("stockGiftList")) return
                val stockGiftList = data.get("stockGiftList") as List<Gifts>?
                if (stockGiftList != null) {
                    giftListView?.setTabData("库存", stockGiftList)
                }
            }
            // Each non-null polymer gift is reselected in list order.
            6 -> {
                val polymerGifts = data?.get("polymerGift") as List<Gifts?>?
                if (polymerGifts != null) {
                    for (gifts in polymerGifts.asSequence().filterNotNull()) {
                        giftListView?.selectGift(gifts)
                    }
                }
            }
            // A new source changes both the theme and the VR and car-racing flags of later
            // requests.
            7 -> {
                //更新来源信息
                val windowInt = data?.get("windowFrom") as Int?
                if (windowInt != null) {
                    windowFrom = windowInt
                    applyTheme(windowFrom)
                }
            }
            // Balance is shown through the same formatCost used in initData.
            8 -> {
                //更新用户余额信息
                val balance = data?.get("userBalance") as Double?
                if (null != balance) giftListView?.setBalance(GiftGridAdapter.formatCost(balance))
            }
            11 -> {
                refreshBirthdayGift()
            }
            // Changes only tempRoomId and reloads; roomId and hostName stay as they were.
            12 -> {
                if (data == null) return
                tempRoomId = data.getString("roomId")
                if (tempRoomId == null || tempRoomId == roomId.toString()) return
                this.tempRoomId = StringUtil.parseInt(tempRoomId)
                setRoomId(tempRoomId)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Detaching also closes the host window and frees the animation player.
        listener?.dismiss()
        animPlayer?.release()
        LogUtil2.info(">>>>ppp>onDetach!!!")
    }

    override fun onResume() {
        super.onResume()
        //check new guide is shown or not
        val isShowGiftGuide = SharedPrefs.get(context, "guide", false)
        LogUtil2.debug("ZYX是否已经显示过新手引导:  $isShowGiftGuide")
        // The non-null assertion requires the list view to exist at resume; the guide shows only
        // while the list is visible, in the overlay for the current orientation.
        if (giftListView?.isGiftListShown()!! && !isShowGiftGuide) {
            if (portrait) {
                lineGuide?.visibility = View.VISIBLE
                lineGuideLand?.visibility = View.GONE
            } else {
                lineGuide?.visibility = View.GONE
                lineGuideLand?.visibility = View.VISIBLE
            }
            SharedPrefs.put(context, "guide", true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil2.info(">>>>ppp>onConfigurationChanged!!!---isPortrait:$portrait")
        // A rotation closes the window rather than re-laying it out; portrait is not updated here.
        listener?.dismiss()
    }

    fun setListener(listener: GiftWindowListener?) {
        this.listener = listener
    }

    private fun setRoomId(roomId: String) {
        // Gift loading is left to itemConfigs.
        itemConfigs?.loadRoomGifts(roomId)
    }

    /**
     * 刷新更新生日礼物
     */
    private fun refreshBirthdayGift() {
        // Sets the birthday tab again from the current itemConfigs data.
        if (giftListView != null) {
            giftListView?.setTabData("生日", itemConfigs?.birthdayGift)
        }
    }

    private fun updateLayoutParams() {
        if (giftListView != null) {
            // The cast requires the list view to sit in a RelativeLayout; adaptLayout's result is
            // applied only when non-null.
            val layoutParams = giftListView?.layoutParams as RelativeLayout.LayoutParams
            val newParams = giftListView?.adaptLayout(layoutParams, portrait)
            if (newParams != null) giftListView?.layoutParams = newParams
        }
    }

    /**
     * 送出当前选中的礼物
     */
    fun sendGift(req: SendGiftReq) {
        // Returns without sending when no presenter exists or no gift is selected.
        if (presenter == null || selectedGift == null) return
        // A target user takes over the request and clears its sports field.
        if (targetBean != null) {
            req.targetUser = targetBean
            req.sports = null
        }

        // A gift with stock left is consumed from stock (type 1); stockGiftNum must not be null
        // here.
        if (selectedGift?.stockGiftNum!! > 0) {
            //库存礼物
            req.cunsumeType = 1
        }

        // Both updates read selectedGift as it is when the result arrives.
        listener?.sendGiftWithCallback(req, selectedGift!!, object : GiftSendCallback() {
            override fun onSendSuccess(req: SendGiftReq?, msg: SendResult) {
                // Kind 4 is the daily gift: its free count becomes the returned inventory and the
                // grid reselects it.
                if (selectedGift != null && selectedGift!!.kind == 4) {//每日送礼
                    selectedGift?.freeGiftNum = msg.inventory
                    giftListView?.selectGift(selectedGift)
                }

                // Any stock count of zero or more takes the inventory value: stock 3 with
                // inventory 2 becomes 2, and the gift is reselected.
                if (selectedGift != null && selectedGift?.stockGiftNum!! >= 0) {//库存送礼
                    selectedGift?.stockGiftNum = msg.inventory
                    giftListView?.selectGift(selectedGift)
                }
            }

            override fun onSendFailed(exception: SendException) {}

            // Negative values are ignored; otherwise the extra number is shown on the combo view.
            fun onOtherAdd(otherAdd: Int) {
                if (otherAdd < 0) return
                comboView?.showBombNumber(otherAdd)
            }
        })
    }

    /**
     * Clears target, selection, position and birthday state, closes the combo, and dismisses the
     * grid.
     */
    fun resetSelection() {
        targetBean = null
        selectedGift = null
        selectedPosition = 0
        openBirth = false
        comboView?.triggerCombo(false)

        giftListView?.dismiss(true)

        // Resets the birthday tab's flags in the shared configs as well, so the next initData
        // starts with birthday mode off.
        itemConfigs?.birthdayGift?.cakeData?.isSelect = false //生日 重置tab的开关
        itemConfigs?.birthdayGift?.cardData?.isSelect = false
        itemConfigs?.cakeSelected = false
    }

    /**
     * Each call builds a new ThemeDispatcher for the source and hands it to the list view.
     */
    fun applyTheme(windowFrom: Int) {
        val themeDispatcher = ThemeDispatcher()
        themeDispatcher.setWindowFrom(windowFrom)
        giftListView?.setThemeDispatcher(themeDispatcher)
    }

    private fun closeComboIfOpen(): Boolean {
        // Returns true when the touch should be consumed: with no combo view, or with an active
        // combo that is then closed. Otherwise it dismisses the window and returns false.
        if (comboView == null || comboView!!.isComboActive()) {
            comboView?.triggerCombo(true)
        } else {
            listener?.dismiss()
            return false
        }
        return true
    }

    fun loadGiftAnimation(gifts: Gifts, callback: AnimCallback2<GiftFrameAnim>?) {
        // Player type 2 is created once; every later call reuses it.
        if (animPlayer == null) {
            animPlayer = AnimLoaderFactory.create(2) as AnimPlayer?
        }
        val animParams = AnimParams()
        animParams.gifts = gifts
        // The params carry the gift, type 2 and the image path from ImageUtils.
        animParams.type = 2
        animParams.path = ImageUtils.getImagePath(context, "")
        val loadTask = AnimTaskImpl(animParams)
        // The player holds one callback, so each load replaces the callback of the load before it.
        animPlayer?.setCallback(callback)
        animPlayer?.load(loadTask)
    }

    fun buildSendRequest(giftName: String, combinum: Int, isComplete: Boolean, isVrSend: Boolean, isCarRacingSend: Boolean): SendGiftReq {
        // Requests always use roomId, not tempRoomId; the last constructor argument is null.
        return SendGiftReq(roomId.toString(), giftName, combinum, isComplete, isVrSend, isCarRacingSend, null)
    }

    /**
     * Anything that can close the gift window.
     */
    interface Dismissable {
        fun dismiss()
    }

    /**
     * Host contract: it closes the window, decides whether sending is allowed, performs the send
     * and receives reports.
     */
    interface GiftWindowListener : Dismissable {

        fun sendGiftWithCallback(sendGiftReq: SendGiftReq, gifts: Gifts, callback: GiftSendCallback?)

        /**
         * Checked before every trySendGift call in this fragment.
         */
        fun canSend(): Boolean

        fun trySendGift(sendGiftReq: SendGiftReq): Boolean

        //用于report信息
        fun reportGift(room_id: Int, gift_id: Int, gift_count: Int, gift_position: Int, ext: String?, type: Int)

        fun onCancel()

        fun onTabSwitched(detail: Boolean)

        fun onComboEnd()

        fun showGiftDetail(gifts: Gifts)

        fun onClearBirthday()
    }

    companion object {

        /**
         * The bundle is read with the key_gift_* keys by readArguments the first time initView
         * runs.
         */
        fun newInstance(args: Bundle): GiftListFragment {

            val fragment = GiftListFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
