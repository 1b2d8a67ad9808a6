/*
 * Shows the end-of-broadcast statistics for a live room. Setup happens in initImmersionBar: it
 * shows a loading dialog, asks LiveViewModel for the end-live result of the current room, and
 * observes the returned LiveData. When a result arrives, handleEndLiveResult closes the dialog and
 * either fills the stat fields through bindEndLiveData or shows the error message as a toast.
 */
package com.lz.module_live.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.TimeUtils
import com.selterel.tga.BaseAc
import com.selterel.tga.server.dto.EndLiveDto
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.lz.lib.ext.debounceClick
import com.lz.lib.http.base.HttpResult
import com.lz.module_live.R
import com.lz.module_live.viewmodel.LiveViewModel
import live.binding.PushTotalBinding

class PushLiveTotalActivity : BaseAc<PushTotalBinding>() {

    private val viewModel: LiveViewModel by viewModels()

    override fun initImmersionBar() {
        super.initImmersionBar()
        BarUtils.transparentStatusBar(this)
        KeyboardUtils.hideSoftInput(this)
        KeyboardUtils.fixSoftInputLeaks(this)
        setToolbar("直播数据")
        LoadDialogHelper.show(this)

        // The commit button only closes the screen; no other navigation happens from here.
        mBinding.commitButton.debounceClick { finish() }
        mBinding.textViewIssue.debounceClick { /* Do nothing. */ }

        // Any null along this chain makes roomNo null, and it is still passed to fetchEndLive as
        // is.
        val roomNo = viewModel.roomInfo.value?.data()?.room?.id
        val endLiveResult = viewModel.fetchEndLive(roomNo)
        endLiveResult.observe(this) { handleEndLiveResult(this, it) }
    }

    private fun handleEndLiveResult(
        context: PushLiveTotalActivity,
        result: HttpResult<EndLiveDto>,
    ) {
        // The dialog is dismissed before branching, so it closes on both success and failure.
        LoadDialogHelper.dismiss()
        if (result.isSuccess()) {
            context.bindEndLiveData(result.data())
        } else {
            ToastUtils.showShort(
                result.message()
            )
        }
    }

    private fun bindEndLiveData(endLive: EndLiveDto?) {
        // A null payload on success leaves every stat view with its layout default.
        if (endLive != null) {
            // Start and end times are multiplied by 1000 to get milliseconds, and the 60000 ms
            // unit turns their difference into whole minutes. For example, start 1000 and end 4600
            // give 3,600,000 ms / 60000 = 60.
            val duration = TimeUtils.getTimeSpan(
                endLive.endTime * 1000,
                endLive.startTime * 1000,
                60000
            )
            mBinding.durationText.text = getString(R.string.module_live_duration_holder, duration.toString())
            mBinding.coinText.text = endLive.income
            mBinding.fansText.text = endLive.follow
            mBinding.userNoText.text = endLive.onlineNum
            mBinding.heatNoText.text = endLive.heatValue
            mBinding.senderNoText.text = endLive.gift
            mBinding.shareNoText.text = endLive.share
        }
    }

    override fun createBinding(): PushTotalBinding {
        return PushTotalBinding.inflate(layoutInflater)
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PushLiveTotalActivity::class.java)
            context.startActivity(intent)
        }

    }

}
