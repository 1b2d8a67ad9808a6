/*
 * Finds casting receivers through the Lelink SDK and casts the room's play URL to the device the
 * user picks. initView attaches the device adapter, then initSdk registers this dialog with the
 * ProjectionManager singleton. It also wires the manager's and ProjectionPlayer's listeners into
 * the SDK before binding it. Browsing starts when startDiscovery is called back, and found devices
 * fill the adapter. Tapping a device stores it in ProjectionManager, and startPlay reads it back
 * from there. onDestroy unbinds the SDK and drops this listener.
 */
package com.lz.module_live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import live.binding.BrowseFooterBinding
import live.binding.LiveBottomProjectionBinding
import com.hpplay.sdk.source.api.LelinkPlayerInfo
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.bean.BrowserConfigBean
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.selterel.tga.dialog.BaseDialogFragment
import com.lz.lib.ext.dpToPx
import com.lz.module_live.adapter.ProjectionDeviceAdapter
import com.lz.module_live.projection.ProjectionListener
import com.lz.module_live.projection.ProjectionManager
import com.lz.module_live.projection.ProjectionPlayer
import com.lz.module_live.viewmodel.LiveViewModel
import kotlinx.coroutines.launch

class BottomProjectionDialog : BaseDialogFragment(), ProjectionListener {

    private val viewModel: LiveViewModel by activityViewModels()

    private lateinit var mBinding: LiveBottomProjectionBinding

    /**
     * The selection callback reaches viewModel only when a device is tapped, after the fragment is
     * attached. If no play URL is known yet, the device is stored but nothing is cast.
     */
    private val adapter = ProjectionDeviceAdapter().apply {
        setOnServiceSelectListener(object : ProjectionDeviceAdapter.ServiceSelectListener {
            override fun onServiceSelected(info: LelinkServiceInfo?) {
                ProjectionManager.getInstance().setSelectedService(info)  // 设置当前连接的设备
                viewModel.playUrl.value?.let { url ->
                    startPlay(url)  // 触发投屏
                }
            }
        })
    }

    /**
     * This is inflated lazily because requireContext fails before the fragment is attached; its
     * first access is in initView.
     */
    private val footerView by lazy {
        val footerBinding = BrowseFooterBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        footerBinding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LiveBottomProjectionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LelinkSourceSDK.getInstance().unBindSdk()

        // Clearing the listener stops the singleton manager from calling back into this destroyed
        // dialog.
        ProjectionManager.getInstance().setProjectionListener(null)
    }

    override fun onStart() {
        super.onStart()
        // Docks the window at the bottom at full width and a fixed 420 dp height each time the
        // dialog starts.
        setWindowLayout(
            gravity = Gravity.BOTTOM,
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = 420.dpToPx()
        )
    }

    private fun initSdk() {
        val manager = ProjectionManager.getInstance()
        manager.setProjectionListener(this)
        // 初始化SDK各项监听
        LelinkSourceSDK.getInstance()
            .setBindSdkListener(manager.getBindSdkListener())
            .setBrowseResultListener(manager.getBrowseResultListener())
            .setConnectListener(manager.getConnectListener())
            .setPlayListener(ProjectionPlayer.getInstance().getPlayListener())
            .setSdkInitInfo(
                requireContext().applicationContext, "YOUR_LELINK_APP_ID", "YOUR_LELINK_APP_SECRET"
            ).bindSdk()
    }

    override fun initView() {
        // 设置adapter
        adapter.recyclerView = mBinding.recyclerViewTargets
        adapter.addFooterView(footerView, 0)
        mBinding.recyclerViewTargets.adapter = adapter

        // 初始化 SDK
        initSdk()
    }

    /**
     * 开始播放
     * @param url 视频链接
     */
    private fun startPlay(url: String) {
        val info = LelinkPlayerInfo().apply {
            setUrl(url)
            setType(102)
            // Reads the device stored by the adapter's selection callback, so setSelectedService
            // must run before this.
            setLelinkServiceInfo(ProjectionManager.getInstance().getSelectedService())
        }
        LelinkSourceSDK.getInstance().startPlayMedia(info)
    }

    /**
     * 启动设备搜索
     */
    private fun startBrowse() {
        BrowserConfigBean().apply {
            useLelink = true    // 使用乐播协议
            useDlna = true      // 使用DLNA协议
            useBLE = true       // 使用蓝牙
            useSonic = true     // 使用声波
        }.also {
            LelinkSourceSDK.getInstance().startBrowse(it)
        }
    }

    override fun startDiscovery() {
        // lifecycleScope runs this on the main thread whichever thread calls the listener, and
        // cancels it if the lifecycle is already destroyed.
        lifecycleScope.launch {
            startBrowse()
        }
    }

    override fun onServicesFound(services: List<LelinkServiceInfo>?) {
        lifecycleScope.launch {
            // Replaces the whole list with each result, so the adapter always shows the latest set
            // of found devices.
            adapter.setList(services)
        }
    }

    override fun onBrowseFinished() {

    }

    override fun onServiceConnected(service: LelinkServiceInfo?) {
    }

    override fun onServiceDisconnected(service: LelinkServiceInfo?) {
    }

}
