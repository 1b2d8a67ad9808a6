/*
 * Shows a bottom dialog that shares a live room to QQ, WeChat or WeChat Moments, or copies the
 * room link. The room info passed to newInstance is read once in initView, and its user uid and
 * orientation build every room link. The QQ and WeChat handlers instead take nickname, account and
 * title from the activity-shared LiveViewModel's current room info, then hand off to doShare. A
 * "SHARE_ROOM_RESULT" event-bus observer refreshes that view model whenever a share result is
 * posted.
 */
package com.lz.module_live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selterel.tga.config.AppConfig
import com.selterel.tga.config.ShareApis
import com.selterel.tga.dialog.BaseDialogFragment
import com.selterel.tga.server.dto.RoomInfoDto
import com.selterel.tga.util.UmengUtil
import com.lz.lib.ext.debounceClick
import com.lz.module_live.R
import com.lz.module_live.viewmodel.LiveViewModel
import com.tencent.tauth.Tencent
import com.umeng.socialize.bean.SHARE_MEDIA
import live.binding.LiveBottomShareDialogBinding

/**
 * 底部分享列表弹窗
 * 微信、QQ、朋友圈（弹出预览）、复制链接
 */
class BottomShareDialog: BaseDialogFragment() {

    companion object {
        const val roomInfoKey = "KEY_ROOM_INFO"
        /**
         * The parameter is a whole RoomInfoDto despite its name; it is stored under roomInfoKey
         * and read back in initView.
         */
        fun newInstance(roomId: RoomInfoDto): BottomShareDialog{
            return BottomShareDialog().apply {
                arguments = Bundle().also {
                    it.putParcelable(roomInfoKey, roomId)
                }
            }
        }
    }

    /**
     * Scoped to the host activity, so roomInfo and refresh act on the same LiveViewModel as the
     * live screen.
     */
    private val viewModel: LiveViewModel by activityViewModels()

    private lateinit var mBinding: LiveBottomShareDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LiveBottomShareDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun initView() {
        // Without this argument, roomId and isVertical stay null and are still passed to roomLink.
        val roomInfo: RoomInfoDto? = arguments?.getParcelable(roomInfoKey)
        val roomId = roomInfo?.user?.uid
        val isVertical = roomInfo?.playStreamInfo?.isVertical()
        //分享到QQ
        mBinding.textViewShareQQ.debounceClick{
            if(!ShareApis.isQqInstalled(requireContext())){
                ToastUtils.showShort("QQ未安装")
                return@debounceClick
            }
            // Share text comes from the view model while the link id comes from the argument; with
            // no loaded room data the tap does nothing.
            val roomInfoDto = viewModel.roomInfo.value?.data ?: return@debounceClick
            val nickname = roomInfoDto.user?.nickname
            val account = roomInfoDto.user?.account
            val title = roomInfoDto.room?.title

            // Fills the share template with nickname and account in that order.
            val content = context?.getString(R.string.module_live_share_holder,nickname, account)
            // Set before each share, on the WeChat path as well as QQ.
            Tencent.setIsPermissionGranted(true)
            doShare(SHARE_MEDIA.QQ, roomId, isVertical, title, content)
        }
        //分享到微信
        mBinding.textViewShareWechat.debounceClick {
            if(!ShareApis.isWxInstalled()){
                ToastUtils.showShort("微信未安装")
                return@debounceClick
            }
            val roomInfoDto = viewModel.roomInfo.value?.data ?: return@debounceClick
            val nickname = roomInfoDto.user?.nickname
            val account = roomInfoDto.user?.account
            val title = roomInfoDto.room?.title

            val content = context?.getString(R.string.module_live_share_holder,nickname, account)
            Tencent.setIsPermissionGranted(true)
            doShare(SHARE_MEDIA.WEIXIN, roomId, isVertical, title, content)
        }
        //分享到朋友圈，需要先弹出预览
        mBinding.textViewShareCircle.debounceClick {
            if(!ShareApis.isWxInstalled()){
                ToastUtils.showShort("微信未安装")
                return@debounceClick
            }
            // Moments goes through the preview dialog on the activity's fragment manager, and this
            // dialog stays open.
            ShareRoomPreviewDialog.createInstance().showDialog(requireActivity().supportFragmentManager)
        }
        //复制链接
        mBinding.textViewShareLink.debounceClick{
            val link = AppConfig.RoomLinks.roomLink(roomId, isVertical)
            ClipboardUtils.copyText(link)
            ToastUtils.showShort("链接已复制到剪贴板")
            // Only the copy path dismisses; the share paths leave the dialog showing.
            dismiss()
        }

        //监听分享结果的消息
        LiveEventBus.get<Boolean>("SHARE_ROOM_RESULT").observe(this@BottomShareDialog) {
            viewModel.refresh()
        }
    }

    /**
     * Builds the room link from uid and orientation and shares it as a web page with title,
     * content and the app logo through the given platform.
     */
    private fun doShare(shareMedia: SHARE_MEDIA,
                        roomId: String?, isVertical: Boolean?,
                        title: String?, content: String?){
        val link = AppConfig.RoomLinks.roomLink(roomId, isVertical)

        UmengUtil.shareWeb(requireActivity(), link, title, content, R.mipmap.rec_logo, shareMedia)
    }
}
