/*
 * Runs the first step of either changing the phone number or cancelling the account, chosen by the
 * navigation argument type. It shows the logged-in user's masked number, requests an SMS code
 * through the user view model, and on success starts a 60-second countdown in the countdown view
 * model. That view model's live data then relabels and enables the send button. Tapping next shows
 * a loading dialog and submits the typed code. A phone change that succeeds moves on to the second
 * step, while a cancellation that succeeds finishes the activity and logs out.
 */
package com.selterel.module_user.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.selterel.module_user.viewmodel.UserViewModel
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.server.dto.UserInfoDto
import com.selterel.tga.service.Services
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.selterel.tga.viewmodel.LogCountDownViewModel
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.findNavController2
import com.lz.lib.http.base.HttpResult
import user.ui.binding.FgResetMobileFirstBinding

class ResetMobileFirstFg : BaseLoadingFragment() {

    private lateinit var mBinding: FgResetMobileFirstBinding
    /**
     * Holds the countdown state whose two live data streams drive the send button's label and
     * enabled flag.
     */
    private val accountViewModel: LogCountDownViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    private val navArgs: ResetMobileFirstFgArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FgResetMobileFirstBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
        // Any type other than KEY_RESET_ACCOUNT gets the cancellation labels and title.
        if (navArgs.type == KEY_RESET_ACCOUNT) {
            mBinding.tvNext.text = "下一步"
            resetToolBar("修改手机号")
        } else {
            mBinding.tvNext.text = "继续注销"
            resetToolBar("注销账号")
        }
    }

    override fun loadData() {
        val userInfo = Services.getLoginService()?.getLoginUser()
        if (userInfo != null) {
            val mobile = userInfo.mobile
            // Index range 3 until 7 masks four digits, so 13812345678 shows as 138****5678. A null
            // number, or one that is not 11 characters long, leaves both buttons without click
            // handlers.
            if (mobile != null && mobile.length == 11) {
                mBinding.tvMobile.text = mobile.replaceRange(3, 7, "****")
                //发送验证码
                mBinding.tvEms.debounceClick {
                    requestSmsCode(mobile)
                }
                //下一步
                mBinding.tvNext.debounceClick {
                    verifyCode(mobile)
                }
            }
        }
        mBinding.edtCodeValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Any edit enables next, even deleting back to empty, because the code's length is not
            // checked here.
            override fun afterTextChanged(s: Editable?) {
                //有输入代表有内容吧
                mBinding.tvNext.isEnabled = true
            }
        })
    }

    private fun observeViewModels() {
        accountViewModel.finished_.observe(viewLifecycleOwner, ::onResetStatusChanged)
        accountViewModel.countdown_.observe(viewLifecycleOwner, ::onCountdownChanged)
    }

    private fun onResetStatusChanged(b: Boolean) {
        updateSendButton()
    }

    private fun updateSendButton() {
        // Only an exact false value resets the label and enables the button, so true or null
        // leaves it disabled.
        if (accountViewModel.finished_.value == false) {
            //发送验证码
            mBinding.tvEms.text = "获取验证码"
        }
        //发送验证码按钮是否可用
        mBinding.tvEms.isEnabled = accountViewModel.finished_.value == false
    }

    private fun onCountdownChanged(integer: Int?) {
        // A zero tick is skipped, so the label never reads 0s; a tick of 5 shows 5s until
        // finished_ resets the text.
        if (integer == 0) return
        mBinding.tvEms.text = integer.toString() + "s"
    }

    private fun requestSmsCode(mobile: String) {
        if (navArgs.type == KEY_RESET_ACCOUNT) {
            // Each tap observes the new live data returned for that request, with the fragment's
            // view lifecycle.
            userViewModel.bindPhone(mobile).observe(viewLifecycleOwner, ::onResetSmsResult)
        } else if (navArgs.type == KEY_LOGOFF) {
            userViewModel.verifyMobile(mobile).observe(viewLifecycleOwner, ::onLogoffSmsResult)
        }
    }

    private fun onResetSmsResult(result: HttpResult<Unit>) {
        if (result.isSuccess) {
            //开始使用倒计时重新发送状态
            accountViewModel.startCountDown(60)
        } else {
            showToast(result.message)
        }
    }

    private fun onLogoffSmsResult(result: HttpResult<Unit>) {
        if (result.isSuccess) {
            //开始使用倒计时重新发送状态
            accountViewModel.startCountDown(60)
        } else {
            showToast(result.message)
        }
    }

    private fun verifyCode(mobile: String) {
        LoadDialogHelper.show(requireContext())
        // Despite its name, this holds the trimmed SMS code typed by the user.
        val imgVerify = mBinding.edtCodeValue.text.toString().trim()
        if (navArgs.type == KEY_RESET_ACCOUNT) {
            // The lambda captures the number and code so that a success can pass both forward.
            userViewModel.bindMobile(mobile, imgVerify)
                .observe(viewLifecycleOwner) { onVerifyResult(mobile, imgVerify, it) }
        } else if (navArgs.type == KEY_LOGOFF) {
            // Only the code is sent on this path; the mobile number is not passed.
            userViewModel.loginByToken(imgVerify).observe(viewLifecycleOwner, ::onLogoffResult)
        }
    }

    private fun onLogoffResult(result: HttpResult<Unit>) {
        LoadDialogHelper.dismiss()
        if (result.isSuccess) {
            // The activity finishes before logout and the success toast run.
            requireActivity().finish()
            Services.getLoginService()?.logout()
            ToastUtils.showShort("注销成功")
        } else {
            showToast(result.message)
        }
    }

    private fun onVerifyResult(mobile: String, code: String, result: HttpResult<Unit>) {
        LoadDialogHelper.dismiss()
        if (result.isSuccess) {
            // Passes the verified number and code as arguments to the second step.
            findNavController2().navigate(
                ResetMobileFragmentDirections.toActionResetMobileFragmentToResetMobileFragmentSecond(
                    mobile,
                    code
                )
            )
        } else {
            showToast(result.message)
        }
    }

    /**
     * Compared against the navigation argument type to pick the labels, the SMS request and the
     * verification call.
     */
    companion object {
        /**
         * 重置手机行为
         */
        const val KEY_RESET_ACCOUNT = "KEY_FOR_RESET_ACCOUNT"

        /**
         * 注销行为
         */
        const val KEY_LOGOFF = "KEY_FOR_LOGOFF"
    }
}
