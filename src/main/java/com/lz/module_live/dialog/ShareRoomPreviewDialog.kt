/*
 * Builds a share card for the current live room from the activity-scoped LiveViewModel, with the
 * host avatar, the nickname and a QR code of the room's share content. It then captures the card
 * as a bitmap, shares it to WeChat Moments through Umeng and closes itself. onStart centers and
 * narrows the window. The capture and share run in a coroutine only after initView has filled the
 * views.
 */
package com.lz.module_live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.selterel.tga.config.AppConfig
import com.selterel.tga.dialog.BaseDialogFragment
import com.selterel.tga.util.QrCodeUtil
import com.selterel.tga.util.UmengUtil
import com.selterel.tga.util.ViewCaptureUtil
import com.lz.lib.ext.dpToPx
import com.lz.lib.glide.ImageLoader
import com.lz.module_live.R
import com.lz.module_live.viewmodel.LiveViewModel
import com.umeng.socialize.bean.SHARE_MEDIA
import live.binding.DialogSharePreviewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareRoomPreviewDialog : BaseDialogFragment() {

    private lateinit var binding: DialogSharePreviewBinding
    /**
     * This model is shared with the hosting activity, so the dialog reads the room data already
     * loaded there instead of loading its own.
     */
    private val viewModel: LiveViewModel by activityViewModels()

    companion object {

        fun createInstance(): ShareRoomPreviewDialog {
            return ShareRoomPreviewDialog()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSharePreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The width is the screen width minus 120 dp, or 60 dp per side: on a 1080 px screen at
        // density 3, 2.dpToPx() is 6, times 60 is 360, giving 720 px.
        setWindowLayout(
            0, Gravity.CENTER,
            resources.displayMetrics.widthPixels - 2.dpToPx() * 60
        )
    }

    override fun initView() {
        // Without loaded room data the method returns here, so no card is filled and no share or
        // dismiss happens.
        val roomInfo = viewModel.roomInfo.value?.data ?: return
        val avatarUrl = roomInfo.user?.avatar
        val nick = roomInfo.user?.nickname

        ImageLoader.loadResized(
            requireContext(),
            avatarUrl,
            binding.imageViewShareImg,
            R.drawable.module_base_icon_default_head
        )
        binding.textViewNick.text = "@$nick"
        binding.textViewSubNick.text = nick

        val roomId = viewModel.roomId
        // The room id and the stream's vertical flag both feed the share content encoded in the QR
        // code; the flag is null when there is no stream info.
        val isVertical = viewModel.roomInfo.value?.data?.playStreamInfo?.isVertical()

        val qrBitmap = QrCodeUtil.createQrCode(AppConfig.Share.getContent(roomId, isVertical), 62.dpToPx(), 62.dpToPx())
        // If QR creation returns null, the image view keeps whatever it already shows and the
        // share still goes ahead.
        if (qrBitmap != null) {
            binding.imageViewQrCode.setImageBitmap(qrBitmap)
        }

        // capture the preview after a short delay and share it
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                delay(500)
            }
            // The whole dialog root is captured, so everything in the layout appears in the shared
            // image.
            val bitmap = ViewCaptureUtil.capture(binding.root)
            UmengUtil.shareImage(requireActivity(), bitmap, SHARE_MEDIA.WEIXIN_CIRCLE)
            dismiss()
        }
    }

}
