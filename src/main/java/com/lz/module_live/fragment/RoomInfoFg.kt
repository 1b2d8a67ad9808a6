/*
 * Renders a live room's header panel (host avatar and name, heat value, category tag, follow
 * button, online-user strip, a two-entry rank marquee and a red-packet icon) from observable
 * values held by the activity-scoped LiveViewModel. onViewCreated registers observers whose
 * callbacks write into the binding. Message attachments arriving through liveMessages either patch
 * the view directly (heat, rank titles) or hand work back to the view model (online users,
 * red-packet reload), which then emits again through the same observers. A fragment-scoped
 * LogCountDownViewModel drives the red-packet countdown text. loadData wires the click handlers
 * and the marquee and reads mBinding, so it can only run after onCreateView.
 */
package com.lz.module_live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.dialog.ConfirmDialog
import com.selterel.tga.server.dto.OnlineUsers
import com.selterel.tga.server.dto.RedPacketDto
import com.selterel.tga.server.dto.RoomInfoDto
import com.selterel.tga.server.dto.UserInfoDto
import com.selterel.tga.service.Services
import com.selterel.tga.viewmodel.LogCountDownViewModel
import com.selterel.tga.util.TimeFormatter
import com.lz.lib.ext.createLeftSpacingDecoration
import com.lz.lib.ext.debounceClick
import com.lz.lib.glide.ImageLoader
import com.lz.lib.http.base.HttpResult
import com.lz.lib.util.MmkvStore
import com.lz.module_live.R
import com.lz.module_live.adapter.OnlineUserAdapter
import com.lz.module_live.dialog.BottomOnlineUserDialog
import com.lz.module_live.dialog.RedPacketDialog
import com.lz.module_live.dialog.RoomRankDialog
import com.lz.module_live.dialog.UserCardDialog
import com.lz.module_live.socket.message.live.MessageAttachment
import com.lz.module_live.socket.message.live.OrderChangeAttachment
import com.lz.module_live.socket.message.live.RedPacketArriveAttachment
import com.lz.module_live.socket.message.live.RedPacketExpiredAttachment
import com.lz.module_live.socket.message.live.SyncHeatAttachment
import com.lz.module_live.view.VerticalMarqueeView
import com.lz.module_live.viewmodel.LiveViewModel
import live.binding.RoomInfoBinding

class RoomInfoFg : BaseLoadingFragment() {

    /**
     * Shared with the hosting activity, so other fragments and dialogs of the same activity see
     * the same room state.
     */
    private val liveViewModel by activityViewModels<LiveViewModel>()
    /**
     * Scoped to this fragment alone and used only for the red-packet countdown and its finished
     * flag.
     */
    private val roomViewModel by viewModels<LogCountDownViewModel>()

    private val rankAdapter by lazy {
        OnlineUserAdapter().apply {
            // The clicked row's user is looked up by adapter position in the current data list, so
            // it reflects the most recent setList call.
            setOnItemClickListener { adapter, view, position ->
                val user = data[position]
                showUserCard(user)
            }
        }
    }

    /**
     * Set in onCreateView; any method touching it before then throws because it is lateinit.
     */
    private lateinit var mBinding: RoomInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = RoomInfoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
    }

    private fun showNotifyGuide() {
        // When the stored flag is true the guide is never shown.
        val notifyEnabled = MmkvStore.getBoolean("CHECK_NOTIFY_ENABLE_ALL2")
        if (notifyEnabled) return
        //显示过后，不在显示
        val showed = MmkvStore.getBoolean("GUIDE_NOTIFY_SHOWED${AppUtils.getAppVersionName()}")
        if (showed) return
        val dialog = ConfirmDialog.newInstance("开启通知提示", "开启后，关注的主播开播后会收到提醒", "暂不开启", "立即开启")
        dialog.setClickListener(object : ConfirmDialog.ConfirmDialogListener {
            override fun onLeftClick() {
                Services.getAccountService()?.startNotifySettingAc(requireContext())
                dialog.dismiss()
            }

            override fun onRightClick() {
                dialog.dismiss()
            }
        })
        dialog.showDialog(childFragmentManager)
        // The flag is written as soon as the dialog is shown, whichever button the user later
        // presses.
        MmkvStore.putBoolean("GUIDE_NOTIFY_SHOWED${AppUtils.getAppVersionName()}", true)
    }

    private fun showUserCard(user: UserInfoDto) {
        // A user without a uid gets no card.
        val uid = user.uid ?: return
        //不能查看自己的资料卡
        Services.getLoginService()?.let {
            if (it.isLoginUser(uid)){
                return
            }
        }
        UserCardDialog.newInstance(uid).showDialog(childFragmentManager)
    }

    private fun observeViewModels() {
        // Observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed and registered again on the next onViewCreated.
        liveViewModel.roomInfo.observe(viewLifecycleOwner) {
            updateRoomInfo(it)
        }
        liveViewModel.onlineUsers.observe(viewLifecycleOwner) {
            updateOnlineUsers(it)
        }
        liveViewModel.liveMessages.observe(viewLifecycleOwner) {
            handleLiveMessage(it)
        }
        liveViewModel.redPackets.observe(viewLifecycleOwner) {
            updateRedPacket(it)
        }
    }

    private fun handleLiveMessage(attachment: MessageAttachment) {
        when (attachment) {
            is SyncHeatAttachment -> {
                // Only the heat text is patched here; the rest of the room info is left as it was.
                attachment.detail?.roomInfoDto?.room?.let {
                    mBinding.heatValueText.text = it.heatValue
                }
                //更新在线用户列表
                liveViewModel.updateOnlineUsers(attachment.detail?.roomInfoDto?.onlineUsers)
            }

            is OrderChangeAttachment -> {
                attachment.detail?.let {
                    it.online?.let { online ->
                        val ranking = online.toInt() + 1
                        val isTopRanking = ranking <= 10
                        if (isTopRanking) {
                            // Marquee slot 0 is the popularity entry and slot 1 the heat entry,
                            // matching the order in which loadData adds them.
                            mBinding.rankMarqueeView.updateTitle(0, "人气榜第${ranking}名")
                        } else {
                            mBinding.rankMarqueeView.updateTitle(0, "人气榜")
                        }
                    }
                    // Uses the same zero-based rule as online: heatValue 4 becomes ranking 5.
                    it.heatValue?.let { heatValue ->
                        val ranking = heatValue.toInt() + 1
                        val isTopRanking = ranking <= 10
                        if (isTopRanking) {
                            mBinding.rankMarqueeView.updateTitle(1, "热度榜第${ranking}名")
                        } else {
                            mBinding.rankMarqueeView.updateTitle(1, "热度榜")
                        }
                    }
                }
            }

            is RedPacketArriveAttachment -> {
                // Both arrival and expiry only trigger a reload; the resulting list reaches
                // updateRedPacket through the redPackets observer.
                liveViewModel.roomId?.let { uid ->
                    liveViewModel.loadRedPacketList(uid)
                }
            }

            is RedPacketExpiredAttachment -> {
                liveViewModel.roomId?.let { uid ->
                    liveViewModel.loadRedPacketList(uid)
                }
            }
        }
    }

    private fun updateRedPacket(list: List<RedPacketDto>) {
        // An empty list hides the icon and clears any countdown text that was left over.
        if (list.isEmpty()) {
            mBinding.imageViewRedPacket.visibility = View.GONE
            mBinding.redCountDownText.text = ""
        } else {
            mBinding.imageViewRedPacket.visibility = View.VISIBLE
            // Only the first packet's remainTime is used. A null remainTime leaves the countdown
            // text unchanged.
            list[0].remainTime?.let { time ->
                //红包未到达，显示倒计时
                if (time > 0) {
                    roomViewModel.startCountDown(time.toInt())
                    roomViewModel.countdown_.observe(viewLifecycleOwner) { t ->
                        updateRedPacketCountdown(t)
                    }
                } else {
                    //红包已到达
                    mBinding.redCountDownText.text = "点击领取"
                }
            }
        }
    }

    private fun updateRedPacketCountdown(sec: Int?) {
        // The countdown reaching 0 switches the text to the claim prompt; any other value is
        // formatted as time.
        if (sec == 0) {
            mBinding.redCountDownText.text = "点击领取"
        } else {
            mBinding.redCountDownText.text = TimeFormatter.formatTime(sec!!)
        }
    }


    private fun updateRoomInfo(result: HttpResult<RoomInfoDto>) {
        // A failed result leaves every view unchanged, but the heat observer below is still
        // registered.
        if (result.isSuccess()) {
            result.getData()?.room?.let {
                mBinding.heatValueText.text = it.heatValue
            }
            result.getData()?.relation?.let {
                // Label reflects the server's follow state; the follow click handler later flips
                // both the label and this flag.
                if (it.isFollowByMe) {
                    mBinding.textViewFollowStatus.text = "已关注"
                } else {
                    mBinding.textViewFollowStatus.text = "关注"
                }
            }
            result.getData()?.user?.let {
                ImageLoader.loadResized(
                    requireContext(),
                    it.avatar,
                    mBinding.imageViewAvatar,
                    R.drawable.module_base_icon_default_head
                )
                mBinding.hostNameText.text = it.nickname
                //点击头像查看资料卡
                mBinding.imageViewAvatar.debounceClick { _ ->
                    showUserCard(it)
                }
            }
            //更新分类标签
            val catName = result.getData()?.category?.categoryName
            // The elvis binds tighter than the comparison, so a null or empty name gives 0 > 0,
            // which is false, and hides the tag.
            if (catName?.length ?: 0 > 0) {
                //不等于0的时候展示
                mBinding.catNameText.visibility = View.VISIBLE
                mBinding.catNameText.text = catName
            } else {
                mBinding.catNameText.visibility = View.GONE
            }
        }
        //热度值更新
        liveViewModel.heatValue.observe(viewLifecycleOwner) {
            updateHeatValue(it)
        }
    }

    private fun updateHeatValue(value: String?) {
        value?.let { mBinding.heatValueText.text = it }
    }

    private fun updateOnlineUsers(users: OnlineUsers?) {
        // A null OnlineUsers or null count shows "0", and the adapter receives null users.
        mBinding.textViewOnlineUser.text = users?.count ?: "0"
        rankAdapter.setList(users?.users)
    }

    private fun showUnfollowToast(it: HttpResult<*>?) {
        if (it?.isSuccess()!!) {
            ToastUtils.showShort("取消关注成功")
        } else {
            ToastUtils.showShort(it.message)
        }
    }

    private fun showFollowToast(it: HttpResult<*>?) {
        if (it?.isSuccess()!!) {
            ToastUtils.showShort("关注成功")
        } else {
            ToastUtils.showShort(it.message)
        }
    }

    override fun loadData() {
        //如果是Push进来，则去掉关注和退出按钮
        if (arguments?.getBoolean(FROM_PUSH_KEY, false) == true) {
            mBinding.textViewFollowStatus.visibility = View.GONE
            mBinding.imageViewExit.visibility = View.GONE
        } else {
            mBinding.textViewFollowStatus.visibility = View.VISIBLE
            mBinding.imageViewExit.visibility = View.VISIBLE
        }
        //如果是自己，不可以关注
        val uid = Services.getLoginService()?.getLoginUser()?.uid
        // Compares the logged-in uid with the room id; if both are null they are equal and the
        // follow button is also hidden.
        if (uid == liveViewModel.roomId) {
            mBinding.textViewFollowStatus.visibility = View.GONE
        }
        mBinding.rankMarqueeView.debounceClick {
            if (liveViewModel.roomId != null) {
                RoomRankDialog().showDialog(childFragmentManager)
            }
        }
        // The order here fixes the slot indices 0 and 1 that handleLiveMessage updates.
        val list = ArrayList<VerticalMarqueeView.MarqueeItem>()
        list.add(
            VerticalMarqueeView.MarqueeItem("人气榜")
        )
        list.add(
            VerticalMarqueeView.MarqueeItem("热度榜")
        )
        mBinding.rankMarqueeView.setData(list)
        mBinding.rankMarqueeView.startMarquee()
        mBinding.imageViewExit.debounceClick {
            //点击退出按钮
            requireActivity().onBackPressed()
        }
        mBinding.onlineUserList.adapter = rankAdapter
        // Each call adds one more decoration to the list.
        mBinding.onlineUserList.addItemDecoration(
            createLeftSpacingDecoration(3, 3, 0, 0)
        )
        mBinding.textViewOnlineUser.debounceClick {
            //弹出底部在线用户弹窗
            BottomOnlineUserDialog().showDialog(childFragmentManager)
        }
        mBinding.textViewFollowStatus.debounceClick {
            if (Services.getLoginService()?.isLogin() == false) {
                Services.getLoginService()?.startLogin(context)
                return@debounceClick
            }
            // The label and the relation flag are updated optimistically before the server
            // answers; the toast then reports the real outcome.
            mBinding.textViewFollowStatus.isEnabled = false
            // Nothing happens when no room info has been loaded yet.
            liveViewModel.roomInfo.value?.data?.let {
                val relation = it.relation
                if (relation != null && relation.isFollowByMe) {
                    relation.setFollow(false)
                    mBinding.textViewFollowStatus.text = "关注"
                    val followUid = it.user?.uid
                    if (followUid != null) {
                        liveViewModel.followUser(followUid, false)
                            .observe(this@RoomInfoFg) { success ->
                                showUnfollowToast(success)
                            }
                    }
                } else {
                    // A null relation still switches the label and sends a follow request, since
                    // only setFollow is skipped.
                    relation?.setFollow(true)
                    mBinding.textViewFollowStatus.text = "已关注"
                    val followUid = it.user?.uid
                    if (followUid != null) {
                        liveViewModel.followUser(followUid, true)
                            .observe(this@RoomInfoFg) { success ->
                                showFollowToast(success)
                            }
                    }
                    // The notification guide is only offered on the follow path, never on
                    // unfollow.
                    showNotifyGuide()
                }
            }
            mBinding.textViewFollowStatus.isEnabled = true
        }
        mBinding.imageViewRedPacket.debounceClick {
            val redPackets = liveViewModel.redPackets.value
            // An empty list hides the icon; a null value skips both branches and does nothing.
            if (redPackets?.isEmpty() == true) {
                mBinding.imageViewRedPacket.visibility = View.GONE
                return@debounceClick
            }
            redPackets?.let {
                // Safe to index because the empty case has already returned; only the first packet
                // is ever opened.
                val redPacket = it[0]
                if (roomViewModel.finished_.value == true) {
                    ToastUtils.showShort("该红包未到可抢时间")
                } else {
                    RedPacketDialog.newInstance(redPacket)
                        .showDialog(childFragmentManager)
                }
            }
        }
    }

    companion object Factory{
        private const val FROM_PUSH_KEY = "FROM_PUSH"

        /**
         * With no argument the fragment behaves as a normal entry, keeping the follow and exit
         * buttons.
         */
        fun newInstance(fromPush:Boolean = false):RoomInfoFg{
            val args = Bundle()
            args.putBoolean(FROM_PUSH_KEY, fromPush)

            val fragment = RoomInfoFg()
            fragment.arguments = args
            return fragment
        }
    }

}
