/*
 * Shows a red packet the user can tap to grab. The packet from newInstance supplies the order id,
 * and the view model supplies the room id. A tap calls fetchRedPacket and observes the result,
 * reloads the packet list whatever the outcome, then either shows the amount through showMoney or
 * toasts the server message. showMoney replaces the packet image with a result view and picks the
 * fail or success group by amount.
 */
package com.lz.module_live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ToastUtils
import com.selterel.tga.dialog.BaseDialogFragment
import com.selterel.tga.server.dto.RedPacketDto
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.dpToPx
import com.lz.lib.ext.setClickableSpan
import com.lz.module_live.R
import com.lz.module_live.viewmodel.LiveViewModel
import live.binding.DialogRedPacketBinding

/**
 * 开抢红包弹窗
 */
class RedPacketDialog: BaseDialogFragment() {

    companion object {
        const val packetKey = "KEY_PACKET"
        fun newInstance(dto: RedPacketDto): RedPacketDialog {
            return RedPacketDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(packetKey, dto)
                }
            }
        }
    }

    private val viewModel: LiveViewModel by activityViewModels()

    private lateinit var mBinding: DialogRedPacketBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogRedPacketBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog window exists, fixing it to 202 by 239 dp.
        setWindowLayout(0, 17, 202.dpToPx(), 239.dpToPx())
    }

    override fun initView() {
        val redPacket: RedPacketDto? = arguments?.getParcelable(packetKey)
        mBinding.imageViewRedPacket.debounceClick {
            val code = viewModel.roomId
            val orderId = redPacket?.orderId
            // Both ids must be non-blank; otherwise the tap is ignored.
            if(!code.isNullOrBlank() && !orderId.isNullOrBlank()){
                // Each tap observes a new LiveData; debounceClick limits repeated grabs.
                viewModel.fetchRedPacket(code, orderId).observe(viewLifecycleOwner){ result ->
                    viewModel.loadRedPacketList(code)
                    if(result.isSuccess){
                        showMoney(result.data?.money)
                    }else{
                        ToastUtils.showShort(result.message)
                    }
                }
            }
        }
    }

    private fun showMoney(money: String?){
        // Hiding the packet image removes the tap target, so no second grab can start from this
        // view.
        mBinding.imageViewRedPacket.isGone = true
        mBinding.imageViewRedResult.isVisible = true
        // An amount equal to zero, such as "0.00", shows the fail group instead of an
        // amount.
        if(money!!.toBigDecimalOrNull()?.signum() == 0){
            mBinding.groupFail.isVisible = true
        }else{
            // Also reached when money does not parse, e.g. "abc": a null signum is not 0, so the
            // raw text is shown as the amount.
            val roomUser = viewModel.roomInfo.value?.data?.user
            // An empty name still fills the template, and the span is then applied to an empty
            // string.
            val roomUserName = roomUser?.nickname ?: ""

            mBinding.groupSuccess.isVisible = true
            mBinding.textViewFromWhom.text = getString(R.string.module_live_get_red_holder, roomUserName)
            // Colors the nickname inside the message gold.
            mBinding.textViewFromWhom.setClickableSpan(
                roomUserName, colorRes = R.color.module_live_gold_color)
            mBinding.textViewPrice.text = money
        }
    }
}
