/*
 * Collects a phone number and a verification code to bind a third-party login to a phone. Edits to
 * the phone field control the code-request button. Edits to the code field control the next
 * button. A countdown view model's LiveData relabels the request button while its timer runs.
 * Submitting sends the phone, the code and both navigation arguments, then passes the returned
 * login info to the host activity.
 */
package com.selterel.module_login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.login.binding.FragmentThirdBindMobileBinding
import com.blankj.utilcode.util.ToastUtils
import com.selterel.module_login.activity.LoginAc
import com.selterel.module_login.viewmodel.LoginViewModel
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.server.dto.LoginInfoDto
import com.selterel.tga.viewmodel.LogCountDownViewModel
import com.lz.lib.ext.debounceClick

class ThirdBindPhoneFg : BaseLoadingFragment() {
    private lateinit var mBinding: FragmentThirdBindMobileBinding
    /**
     * Holds the code and thirdType strings passed by either directions class, which go unchanged
     * into the bind request.
     */
    val args: ThirdBindPhoneFragmentArgs by navArgs()
    private val loginViewModel by viewModels<LoginViewModel>()
    private val smsViewModel by viewModels<LogCountDownViewModel>()

    /**
     * The request button is enabled only when the trimmed phone has 11 characters and finished_
     * holds false. A null value fails both checks, so the button stays disabled and keeps its
     * current text.
     */
    private fun updateButtons() {
        if (smsViewModel.finished_.value == false) {
            mBinding.tvEms.text = "获取验证码"
        }
        mBinding.tvEms.isEnabled =
            isPhoneValid() && smsViewModel.finished_.value == false
    }

    private fun bindObservers() {
        smsViewModel.finished_.observe(viewLifecycleOwner) {
            onSmsStateChanged(it)
        }
        smsViewModel.countdown_.observe(viewLifecycleOwner) {
            onCountdownChanged(it)
        }
    }

    private fun onSmsStateChanged(state: Boolean?) {
        updateButtons()
    }

    private fun onCountdownChanged(seconds: Int?) {
        // A zero tick leaves the last label in place, so any reset of the text comes from
        // updateButtons.
        if (seconds != 0) {
            mBinding.tvEms.text = "${seconds}s"
        }
    }

    private fun hasCode(): Boolean {
        // Trimming means a field that holds only spaces counts as empty.
        return mBinding.edtCodeValue.text.toString().trim().isNotEmpty()
    }

    private fun isPhoneValid(): Boolean {
        // Only the length after trimming the ends is checked, so inner spaces or non-digits pass
        // or fail only by count. For example, "138 0000 0000" has 13 characters and fails.
        return mBinding.edtMobileValue.text.toString().trim().length == 11
    }

    override fun loadData() {
        resetToolBar("绑定手机号")
        mBinding.edtMobileValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                updateButtons()
            }
        })
        mBinding.edtCodeValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The next button needs both a valid phone and a non-empty code, and is recomputed
                // here whenever the code text changes.
                mBinding.tvNext.isEnabled =
                    isPhoneValid() && hasCode()
            }
        })
        mBinding.tvEms.debounceClick {
            val phone = mBinding.edtMobileValue.text.toString().trim()
            if (isPhoneValid()) {
                // The returned LiveData is observed for the view's lifetime. Success starts a
                // 60-second countdown, and failure shows the message through the base fragment.
                loginViewModel.requestVoiceCode(phone).observe(viewLifecycleOwner) {
                    if (it.isSuccess) {
                        smsViewModel.startCountDown(60)
                    } else {
                        showError(it.message())
                    }
                }
            }
        }
        mBinding.tvNext.debounceClick {
            val phone = mBinding.edtMobileValue.text.toString().trim()
            val code = args.code
            val thirdType = args.thirdType
            val verifyCode = mBinding.edtCodeValue.text.toString().trim()
            loginViewModel.bindThirdPartyPhone(phone, code, verifyCode, thirdType)
                .observe(viewLifecycleOwner) {
                    if (it.isSuccess) {
                        val activity = requireActivity()
                        // Only a LoginAc host receives the result, so under any other activity a
                        // successful bind does nothing here. The data is cast to LoginInfoDto
                        // without a check.
                        if (activity is LoginAc) {
                            activity.onLoginSuccess(it.data as LoginInfoDto)
                        }
                    } else {
                        ToastUtils.showShort(it.message())
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = FragmentThirdBindMobileBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again each time it is recreated.
        bindObservers()
    }
}
