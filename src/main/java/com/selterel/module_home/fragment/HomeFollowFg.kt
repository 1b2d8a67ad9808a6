/*
 * Shows the streamers the user follows in a pull-to-refresh list and previews one live stream in
 * an embedded player. loadData wires up the list, refresh and login events, then loadFollowList
 * fetches rooms through HomeViewModel. handleListResult fills the adapter and passes the first
 * live room to requestRoomInfo. onRoomInfoResult then either starts playback through
 * startPlayStream or opens the user info screen. The single videoView is shared state: it is
 * stopped on logout, failed loads and destroy, and paused or resumed with the fragment lifecycle.
 */
package com.selterel.module_home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import com.kk.taurus.playerbase.render.AspectRatio
import com.kk.taurus.playerbase.widget.BaseVideoView
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.createLeftSpacingDecoration
import com.lz.lib.http.base.HttpResult
import com.selterel.module_home.adapters.FollowPersonAdapter
import com.selterel.module_home.viewmodel.HomeViewModel
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.baseplayer.cover.ErrorCover
import com.selterel.tga.baseplayer.cover.LoadingCover
import com.selterel.tga.server.dto.HomeRoomItemDto
import com.selterel.tga.server.dto.Live
import com.selterel.tga.server.dto.LoginInfoDto
import com.selterel.tga.server.dto.PlayStreamInfo
import com.selterel.tga.server.dto.RoomInfoDto
import com.selterel.tga.service.Services
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import databinding.FragmentHomeFollowBinding

class HomeFollowFg : BaseLoadingFragment() {

    /**
     * Scoped to this fragment; each load call returns a LiveData that is observed on
     * viewLifecycleOwner.
     */
    private val viewModel by viewModels<HomeViewModel>()

    /**
     * Assigned in onCreateView, and every other member reads it, so none of them may run before
     * the view exists.
     */
    private lateinit var mBinding: FragmentHomeFollowBinding

    /**
     * Lazy because requireContext() needs an attached fragment; it is built on the first
     * initPlayer call.
     */
    private val receiverGroup: ReceiverGroup by lazy {
        ReceiverGroup().apply {
            addReceiver("loading_cover", LoadingCover(requireContext()))
            addReceiver("error_cover", ErrorCover(requireContext()))
        }
    }

    private val adapter: FollowPersonAdapter by lazy {
        FollowPersonAdapter().apply {
            // Passes openUserInfoIfUnlive as true, so tapping a streamer who is offline opens
            // their profile instead of playing.
            setOnItemClickListener { _, _, position ->
                //切换选中状态
                selectPosition(position)
                requestRoomInfo(
                    this.data[position] as HomeRoomItemDto,
                    true
                )
            }

        }
    }

    private val eventHandler by lazy {
        object : OnVideoViewEventHandler() {
            /**
             * A resume request is ignored unless the fragment is at least RESUMED, so it cannot
             * restart playback while the fragment is in the background.
             */
            override fun requestResume(view: BaseVideoView, bundle: Bundle?) {
                val isStarted = this@HomeFollowFg.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                if (isStarted) {
                    super.requestResume(view, bundle)
                }
            }

            override fun onAssistHandle(
                view: BaseVideoView,
                i: Int,
                bundle: Bundle?
            ) {
                super.onAssistHandle(view, i, bundle)
                // Event code -111 from the receivers also stops the player after the default
                // handling.
                if (i == -111) {
                    mBinding.videoView.stop()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentHomeFollowBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    private fun initPlayer() {
        mBinding.run {
            videoView.setReceiverGroup(receiverGroup)
            videoView.setEventHandler(eventHandler)
            videoView.setAspectRatio(AspectRatio.AspectRatio_FILL_WIDTH)
        }
    }

    override fun loadData() {
        // One-time setup; the login observer is bound to the fragment lifecycle (this), not to the
        // view lifecycle.
        mBinding.run {
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(createLeftSpacingDecoration(10, 10, 0, 0))
            swipeRefreshLayout.setOnRefreshListener {
                onRefresh(it)
            }
        }
        initPlayer()
        // Passing true installs the retry button; refresh and login reloads pass false.
        loadFollowList(true)
        LiveEventBus.get<LoginInfoDto>("LOGIN_STATUS").observe(this) {
            onLoginStatusChanged(it)
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        //刷新界面
        loadFollowList(false)
    }

    private fun onLoginStatusChanged(dto: LoginInfoDto?) {
        val loginService = Services.getLoginService()
        // A null login service counts as logged out and stops the player; the list reloads either
        // way, so the server result decides what is shown.
        if (loginService?.isLogin() != true) {
            //登出操作
            mBinding.videoView.stop()
        }
        //重新加载全部数据
        loadFollowList(false)
    }

    private fun loadFollowList(refreshList: Boolean) {
        //加载关注列表
        if (refreshList) {
            // The retry action calls this method again with true.
            setRetryButton(mBinding.swipeRefreshLayout) { loadFollowList(true) }
        }
        // Every call subscribes to a new LiveData from loadHomeRooms.
        viewModel.loadHomeRooms().observe(viewLifecycleOwner) {
            handleListResult(it)
        }

    }

    private fun handleListResult(result: HttpResult<List<HomeRoomItemDto>>) {
        //关闭动画
        mBinding.swipeRefreshLayout.finishRefresh()
        if (result.isSuccess()) {
            showContent()
            // 加载列表完成，播放直播
            val list = result.data()
            if (list != null) {
                // An empty list shows a prompt whose action switches the parent HomeFg to tab 1;
                // setList and find still run, and find returns null, so playback stops.
                if (list.isEmpty()) {
                    showError("你还未关注主播", "") {
                        (parentFragment as? HomeFg)?.selectTab(1)
                    }
                }
                adapter.setList(list)
                // Picks the first live item: for [offline A, live B, live C] it plays B, with
                // openUserInfoIfUnlive false so no profile opens if B turns out to be offline.
                val playInfo = list.find { it.isLiveOn() }
                requestRoomInfo(playInfo, false)
            }
        } else {
            //加载失败
            adapter.setList(emptyList())
            // Only code 20008 gets an error action, which starts login; other codes show just the
            // message.
            when (result.code) {
                20008 -> { //未登录
                    showError(result.message(), "") {
                        Services.getLoginService()?.startLogin(requireContext())
                    }

                }
                else -> {
                    showError(result.message(), "")
                }
            }
            //停止播放
            requestRoomInfo(null, false)
        }
    }

    private fun requestRoomInfo(dto: HomeRoomItemDto?, openUserInfoIfUnlive: Boolean) {
        // The item's uid serves as the room id; a null item or uid stops the player and hides the
        // enter-live button.
        val roomId = dto?.uid
        if (roomId != null) {
            // Dismissed in onRoomInfoResult on both success and failure.
            LoadDialogHelper.show(requireContext())
            viewModel.loadRoomInfo(roomId).observe(viewLifecycleOwner) {
                onRoomInfoResult(openUserInfoIfUnlive, roomId, it)
            }
        } else {
            mBinding.videoView.stop()
            mBinding.enterLiveContainer.visibility = View.GONE
        }
    }

    private fun onRoomInfoResult(
        openUserInfoIfUnlive: Boolean,
        roomId: String,
        result: HttpResult<RoomInfoDto>
    ) {
        LoadDialogHelper.dismiss()
        if (result.isSuccess()) {
            // Null data or a null room counts as not live.
            val isLive = result.data()?.room?.isLiveOn == true
            if (!isLive) {
                //未开播的，打开个人信息界面
                if (openUserInfoIfUnlive) {
                    Services.getAccountService()?.startUserInfoAc(requireContext(), roomId)
                }
            } else {
                startPlayStream(result.data()?.playStreamInfo, roomId)
            }
        } else {
            ToastUtils.showShort(result.message())
        }
    }

    private fun startPlayStream(playStreamInfo: PlayStreamInfo?, uid: String) {
        // The container is shown even when playStreamInfo is null, but then it gets no click
        // handler and nothing plays.
        mBinding.enterLiveContainer.visibility = View.VISIBLE
        //设置播放器数据
        if (playStreamInfo != null) {
            // Opens the live room with the same uid and stream info that the preview plays.
            mBinding.enterLive.debounceClick {
                Services.getLiveService()?.enterLiveRoom(requireContext(), Live(uid, playStreamInfo))
            }
            // The preview plays the rtmp address of the stream.
            val dataSource = DataSource(playStreamInfo.rtmp)
            mBinding.videoView.setDataSource(dataSource)
            mBinding.videoView.start()
        }
    }

    override fun isLazyMode(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and then releases the player when the fragment is destroyed.
        mBinding.videoView.stop()
        mBinding.videoView.stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        // When the player state is 6, pausing and stopping are skipped.
        if (mBinding.videoView.getState() == 6) return
        // Pausing keeps the stream for onResume; a player not in playback state is stopped
        // instead.
        if (mBinding.videoView.isInPlaybackState()) {
            mBinding.videoView.pause()
        } else {
            mBinding.videoView.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mBinding.videoView.getState() == 6) return
        // Resumes only for a logged-in user whose player is still in playback state.
        if (Services.getLoginService()?.isLogin() != true) return
        if (mBinding.videoView.isInPlaybackState()) {
            mBinding.videoView.resume()
        }
    }
}
