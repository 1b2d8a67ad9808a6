/*
 * Drives a login screen with two modes, SMS code and account password, plus QQ and WeChat buttons
 * that hand off to LoginAc. A fragment-scoped LoginViewModel holds the current mode, and its
 * observer swaps the visible input group, rebinds the toolbar action to the other mode and
 * refreshes the login button. An activity-scoped LogCountDownViewModel holds the SMS resend
 * countdown, so that state is shared by fragments of the same activity and drives the send-code
 * button's text and enabled state. Text watchers re-check both buttons after each edit, and every
 * login or social action first requires the agreement checkbox.
 */
package com.selterel.module_login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.selterel.module_login.R
import com.selterel.module_login.activity.LoginAc
import com.selterel.module_login.viewmodel.LoginViewModel
import com.selterel.module_login.viewmodel.LoginViewModel.LoginMethod
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.service.Services
import com.selterel.tga.util.UmengUtil
import com.selterel.tga.viewmodel.LogCountDownViewModel
import com.lz.lib.ext.debounceClick
import com.lz.lib.util.MmkvStore
import app.login.binding.FragmentMobileLoginBinding

class MobileLoginFg : BaseLoadingFragment() {

    /**
     * Assigned in onCreateView and used by every other method, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: FragmentMobileLoginBinding

    private val loginViewModel by viewModels<LoginViewModel>()
    /**
     * Scoped to the host activity rather than this fragment, so the countdown state is kept while
     * this fragment is replaced or recreated.
     */
    private val activityViewModel by activityViewModels<LogCountDownViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMobileLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Each mode shows one input group and hides the other, and the toolbar action always
        // switches to the opposite mode by writing back into loginMethod, which re-enters this
        // observer.
        loginViewModel.loginMethod.observe(viewLifecycleOwner) { loginMethod ->
            updateLoginButton()
            when (loginMethod) {
                LoginMethod.LOGIN_BY_CODE -> {
                    binding.accountGroup.visibility = View.VISIBLE
                    binding.passwordGroup.visibility = View.GONE
                    resetToolBar("", "密码登录") { loginViewModel.loginMethod.value = LoginMethod.LOGIN_BY_PSW }
                    UmengUtil.trackEvent("A0005")
                }

                LoginMethod.LOGIN_BY_PSW -> {
                    binding.accountGroup.visibility = View.GONE
                    binding.passwordGroup.visibility = View.VISIBLE
                    resetToolBar("", "验证码登录") { loginViewModel.loginMethod.value = LoginMethod.LOGIN_BY_CODE }
                    UmengUtil.trackEvent("A0004")
                }

                else -> {}
            }

        }

        // The send-code button is recomputed on each change of finished_; see updateSendCodeButton
        // for how the value gates it.
        activityViewModel.finished_.observe(viewLifecycleOwner) {
            updateSendCodeButton()
        }

        activityViewModel.countdown_.observe(viewLifecycleOwner) {
            // A zero tick leaves the last text in place; the label is reset in
            // updateSendCodeButton instead.
            if (it != 0) {
                binding.tvEms.text = "${it}s"
            }
        }
    }


    override fun loadData() {
        setAgreementText(binding.tvRule)

        // etMobile refreshes the send-code button, while etMobile, etEms, accountInput and etPwd
        // refresh the login button.
        binding.etMobile.addTextChangedListener(OnMobileTextChanged())
        binding.etMobile.addTextChangedListener(OnInputTextChanged())
        binding.accountInput.addTextChangedListener(OnInputTextChanged())
        binding.etEms.addTextChangedListener(OnInputTextChanged())
        binding.etPwd.addTextChangedListener(OnInputTextChanged())

        binding.tvEms.debounceClick {
            requestSmsCode()
        }

        binding.tvLogin.debounceClick {
            if (!isAgreementChecked(it)) return@debounceClick
            submitLogin()
        }

        // The saved agreement flag is only read here to restore the checkbox; nothing in this
        // class writes it back.
        val isAgree = MmkvStore.getBoolean("KEY_CHECK_USER_LONGIN_AGREEMENT")
        binding.agreeCheck.isChecked = isAgree

        binding.imageViewQQ.debounceClick {
            if (isAgreementChecked(it)) {
                (requireActivity() as? LoginAc)?.loginWithQQ()
            }
        }

        binding.imageViewWechat.debounceClick {
            if (isAgreementChecked(it)) {
                (requireActivity() as? LoginAc)?.loginWithWeChat()
            }
        }
    }

    /**
     * Rejects numbers shorter than 11 characters after trimming. Each call observes a fresh
     * LiveData, and the 60-second countdown starts only after the server reports success.
     */
    fun requestSmsCode() {
        val mobile = binding.etMobile.text.toString().trim()
        if (mobile.length < 11) {
            ToastUtils.showShort("请输入手机号")
            return
        }

        showLoadingDialog()
        // Observing with viewLifecycleOwner means that if the view is destroyed first, this
        // callback does not run and hideLoadingDialog is not reached from here.
        loginViewModel.requestSmsCode(mobile).observe(viewLifecycleOwner) { result ->
            hideLoadingDialog()
            if (result.isSuccess()) {
                activityViewModel.startCountDown(60)
            } else {
                ToastUtils.showShort(result.message())
            }
        }
    }

    private fun submitLogin() {
        val mobile = binding.etMobile.text.toString().trim()
        val code = binding.etEms.text.toString().trim()
        val account = binding.accountInput.text.toString().trim()
        val password = binding.etPwd.text.toString().trim()

        // Code mode sends the mobile field, while password mode sends the separate account field,
        // so each mode uses its own inputs.
        when (loginViewModel.loginMethod.value) {
            LoginMethod.LOGIN_BY_CODE -> {
                if (code.isEmpty()) {
                    ToastUtils.showShort("请输入验证码")
                    return
                }
                loginByCode(mobile, code)
            }

            LoginMethod.LOGIN_BY_PSW -> {
                if (password.isEmpty()) {
                    ToastUtils.showShort("请输入密码")
                    return
                }
                loginByPassword(account, password)
            }

            // With no mode set yet, a click does nothing.
            null -> {}
        }
    }

    /**
     * On success the returned data goes to LoginAc.onLoginSuccess; if the activity is not a
     * LoginAc, the result is dropped silently.
     */
    private fun loginByCode(mobile: String, code: String) {
        showLoadingDialog()
        loginViewModel.loginByMobileToken(mobile, code).observe(viewLifecycleOwner) { result ->
            hideLoadingDialog()
            if (result.isSuccess()) {
                (requireActivity() as? LoginAc)?.onLoginSuccess(result.data())
            } else {
                ToastUtils.showShort(result.message())
            }
        }
    }

    private fun loginByPassword(account: String, password: String) {
        showLoadingDialog()
        loginViewModel.loginByPassword(account, password).observe(viewLifecycleOwner) { result ->
            hideLoadingDialog()
            if (result.isSuccess()) {
                (requireActivity() as? LoginAc)?.onLoginSuccess(result.data())
            } else {
                ToastUtils.showShort(result.message())
            }
        }
    }

    /**
     * Requires exactly 11 characters, which is stricter than the check in requestSmsCode, where a
     * 12-character number still passes.
     */
    private fun isMobileValid(): Boolean {
        return binding.etMobile.text.toString().trim().length == 11
    }

    private fun isCodeFilled(): Boolean {
        return binding.etEms.text.toString().trim().isNotEmpty()
    }

    private fun isAccountFilled(): Boolean {
        return binding.accountInput.text.toString().trim().isNotEmpty()
    }

    private fun isPasswordFilled(): Boolean {
        return binding.etPwd.text.toString().trim().isNotEmpty()
    }


    /**
     * Enabled only while finished_ is exactly false and the number is valid; a null or true
     * finished_ keeps the button disabled. The label is also reset on false, which replaces the
     * last seconds text set by the countdown observer.
     */
    private fun updateSendCodeButton() {
        if (activityViewModel.finished_.value == false) {
            binding.tvEms.text = "获取验证码"
        }
        binding.tvEms.isEnabled = isMobileValid() && activityViewModel.finished_.value == false
    }

    /**
     * Each mode checks only its own two fields, so text left in the hidden group does not affect
     * the button.
     */
    private fun updateLoginButton() {
        when (loginViewModel.loginMethod.value) {
            LoginMethod.LOGIN_BY_CODE -> {
                binding.tvLogin.isEnabled = isMobileValid() && isCodeFilled()
            }

            LoginMethod.LOGIN_BY_PSW -> {
                binding.tvLogin.isEnabled = isAccountFilled() && isPasswordFilled()
            }

            null -> {}
        }
    }

    private fun setAgreementText(textView: TextView) {
        // The offsets below are character indices into this 44-character string, and each span
        // includes its book-title brackets: 7..13 covers the first title, 13..19 the second,
        // 19..35 the third and 35..44 the last. Editing the text means recounting them, and an end
        // past the length makes setSpan throw.
        val spannableString = SpannableString("我已阅读并同意《用户协议》《隐私政策》《儿童/青少年个人信息保护规则》《运营商服务协议》")

        // 用户协议
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // If getWebService returns null, the click does nothing.
                Services.getWebService()?.startWeb(requireContext(), "http://h5.app.example/h5/android/userregegistry.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                // updateDrawState runs when the text is drawn, so requireContext needs the
                // fragment to be attached at that point.
                ds.color = ContextCompat.getColor(requireContext(), R.color.color_721EDC)
                ds.isUnderlineText = false
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // 隐私政策
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Services.getWebService()?.startWeb(requireContext(), "http://h5.app.example/h5/android/privatepolicy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(requireContext(), R.color.color_721EDC)
                ds.isUnderlineText = false
            }
        }, 13, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // 儿童/青少年个人信息保护规则
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Services.getWebService()?.startWeb(requireContext(), "http://h5.app.example/h5/android/youthpolicy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(requireContext(), R.color.color_721EDC)
                ds.isUnderlineText = false
            }
        }, 19, 35, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // 运营商服务协议
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Services.getWebService()?.startWeb(requireContext(), "http://h5.app.example/h5/android/providerservicepolicy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(requireContext(), R.color.color_721EDC)
                ds.isUnderlineText = false
            }
        }, 35, 44, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        textView.text = spannableString
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Attached only to etMobile, since the send-code button depends on the phone number alone.
     */
    private inner class OnMobileTextChanged : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            updateSendCodeButton()
        }

    }

    /**
     * Shared by all four inputs; updateLoginButton reads every field itself, so one class serves
     * each of them.
     */
    private inner class OnInputTextChanged : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            updateLoginButton()
        }

    }

    /**
     * When the box is unchecked, a toast and a shake animation on the agreement text block the
     * action, and the method returns false so the caller aborts.
     */
    private fun isAgreementChecked(it: View): Boolean {
        if (!binding.agreeCheck.isChecked) {
            KeyboardUtils.showSoftInput(it)
            ToastUtils.showShort("请先勾选同意用户协议")
            binding.tvRule.startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.translate_checkbox_shake
                )
            )
            return false
        }
        return true
    }
}
