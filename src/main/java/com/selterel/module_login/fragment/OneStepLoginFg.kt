/*
 * Shows a one-tap phone login screen, with mobile-number login as the fallback. loadData sets the
 * toolbar, restores the agreement checkbox from MmkvStore and builds the agreement links. Where
 * SdkInitializer supports the device, it fetches the masked local number into mobileText;
 * otherwise it navigates to mobileLoginFg. The login button needs the checkbox ticked. It then
 * runs SdkInitializer.oneKeyLogin, passes the returned token to LoginViewModel.loginByToken and
 * hands the result to LoginAc. QQ and WeChat buttons pass the same agreement check and then
 * delegate to LoginAc.
 */
package com.selterel.module_login.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.login.binding.FragmentOnestepLoginBinding
import sdk.SdkInitializer
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.selterel.module_login.R
import com.selterel.module_login.activity.LoginAc
import com.selterel.module_login.viewmodel.LoginViewModel
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.service.Services
import com.selterel.tga.util.UmengUtil
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.findNavController2
import com.lz.lib.util.MmkvStore
import org.json.JSONException
import org.json.JSONObject

/**
 * 一键登录
 */
class OneStepLoginFg : BaseLoadingFragment() {

    /**
     * Assigned in onCreateView; being lateinit, any access before that throws.
     */
    private lateinit var mBinding: FragmentOnestepLoginBinding

    /**
     * Scoped to this fragment, so it is shared by the login callbacks below.
     */
    private val loginViewModel by viewModels<LoginViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentOnestepLoginBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun loadData() {

        // The skip action finishes the whole host activity, then records the event.
        resetToolBar(
            title = "",
            subTitle = "跳过",
            subTitleCallBack = {
                requireActivity().finish()
                UmengUtil.trackEvent("A0002")
            }
        )

        //用户协议是否同意
        mBinding.agreeCheck.isChecked =
            MmkvStore.getBoolean("KEY_CHECK_USER_LONGIN_AGREEMENT")

        setAgreementText(mBinding.tvRule)

        // On an unsupported device the user never sees this screen's login button; otherwise the
        // masked number arrives asynchronously through requestSecurityPhone.
        if (SdkInitializer.isSupported(requireContext())) {
            requestSecurityPhone()
        } else {
            findNavController2().navigate(R.id.mobileLoginFg)
        }

        //其他登录方式
        mBinding.tvOtherLogin.debounceClick {
            findNavController2().navigate(R.id.mobileLoginFg)
            UmengUtil.trackEvent("A0003")
        }

        //一键登录
        mBinding.tvLogin.debounceClick {
            UmengUtil.trackEvent("A0001")
            // Same gate as checkAgreement: unchecked means a toast plus a shake of the agreement
            // text, and no login attempt.
            if (!mBinding.agreeCheck.isChecked) {
                KeyboardUtils.showSoftInput(it)
                ToastUtils.showShort("请先勾选同意用户协议")
                mBinding.tvRule.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity,
                        R.anim.translate_checkbox_shake
                    )
                )
                return@debounceClick
            }
            submitPhoneLogin()
        }

        //QQ三方登录
        mBinding.imageViewQQ.debounceClick {
            if (!checkAgreement(it)) return@debounceClick
            val activity = requireActivity()
            // Third-party login runs only when the host is LoginAc; under any other host the tap
            // does nothing after the check passes.
            if (activity is LoginAc) {
                activity.loginWithQQ()
            }
        }

        //微信三方登录
        mBinding.imageViewWechat.debounceClick {
            if (!checkAgreement(it)) return@debounceClick
            val activity = requireActivity()
            if (activity is LoginAc) {
                activity.loginWithWeChat()
            }
        }

    }

    /**
     * 用户协议、隐私政策等协议链接
     */
    private fun setAgreementText(view: TextView) {
        // Span offsets count characters of this string: the prefix before the first 《 is 7
        // characters, and the full text is 44 long.
        val string = SpannableString(
            "我已阅读并同意《用户协议》《隐私政策》《儿童/青少年个人信息保护规则》《运营商服务协议》"
        )
        // Range 7 to 13 covers the six characters of 《用户协议》, brackets included.
        // EXCLUSIVE_INCLUSIVE lets text inserted at the end join the span.
        string.setSpan(
            object : ClickableSpan() {
                // If getWebService returns null, the safe call skips the page and the tap does
                // nothing.
                override fun onClick(p0: View) {
                    //用户协议
                    Services.getWebService()
                        ?.startWeb(
                            requireContext(),
                            "http://h5.app.example/h5/android/userregegistry.html"
                        )
                }

                // Overrides the default link look: brand color and no underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(requireContext(), R.color.color_721EDC)
                    ds.isUnderlineText = false
                }
            },
            7,
            13,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Range 13 to 19 covers 《隐私政策》.
        string.setSpan(object : ClickableSpan() {
            override fun onClick(p0: View) {
                //隐私政策
                Services.getWebService()
                    ?.startWeb(
                        requireContext(),
                        "http://h5.app.example/h5/android/privatepolicy.html"
                    )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(requireContext(), R.color.color_721EDC)
                ds.isUnderlineText = false
            }
        },
            13,
            19,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // Range 19 to 35 covers the 16 characters of 《儿童/青少年个人信息保护规则》.
        string.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                //儿童/青少年个人信息保护规则
                Services.getWebService()
                    ?.startWeb(
                        requireContext(),
                        "http://h5.app.example/h5/android/live.html"
                    )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(requireContext(), R.color.color_721EDC)
                ds.isUnderlineText = false
            }
        },
            19,
            35,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // Range 35 to 44 covers 《运营商服务协议》 and ends at the string's length.
        string.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                //运营商服务协议
                Services.getWebService()?.startWeb(
                    requireContext(),
                    "http://h5.app.example/h5/android/providerservicepolicy.html"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(requireContext(), R.color.color_721EDC)
                ds.isUnderlineText = false
            }
        },
            35,
            44,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        view.text = string
        // Without LinkMovementMethod the ClickableSpan onClick handlers would not receive taps.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 协议勾选检测
     */
    private fun checkAgreement(view: View): Boolean {
        // Returns false after the toast and shake so callers can return early; returns true only
        // when the box is ticked.
        if (!mBinding.agreeCheck.isChecked) {
            KeyboardUtils.showSoftInput(view)
            ToastUtils.showShort("请先勾选同意用户协议")
            mBinding.tvRule.startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.translate_checkbox_shake
                )
            )
            return false
        }
        return true
    }

    /**
     * 获取本机掩码手机号，失败时转到手机号登录
     */
    private fun requestSecurityPhone() {
        // The first callback argument is ignored, and msg is read as JSON. An empty or missing
        // securityPhone, or any parse exception, falls back to mobileLoginFg.
        SdkInitializer.getSecurityPhone { _, msg ->
            try {
                val phone = JSONObject(msg).optString("securityPhone")
                if (!TextUtils.isEmpty(phone)) {
                    mBinding.mobileText.setText(phone)
                } else {
                    findNavController2().navigate(R.id.mobileLoginFg)
                }
            } catch (e: Exception) {
                findNavController2().navigate(R.id.mobileLoginFg)
            }
        }
    }

    /**
     * 一键登录
     */
    private fun submitPhoneLogin() {
        val phoneNum = mBinding.mobileText.text.toString().trim()
        // A blank number silently ends the attempt, with no toast or dialog; the field is filled
        // by requestSecurityPhone.
        if (phoneNum.isBlank()) return
        showLoadingDialog()
        // The loading dialog is hidden as soon as the SDK answers, so the token exchange below
        // runs without it.
        SdkInitializer.oneKeyLogin { success, msg ->
            hideLoadingDialog()
            if (success) {
                val jsonObject = JSONObject()
                try {
                    // optString yields an empty string when token is absent, and that empty value
                    // is still sent to loginByToken.
                    val token = JSONObject(msg).optString("token")
                    // Observing with viewLifecycleOwner stops result delivery once the fragment's
                    // view is destroyed.
                    loginViewModel.loginByToken(token).observe(viewLifecycleOwner) {
                        if (it.isSuccess()) {
                            val activity = requireActivity()
                            // On success the login data goes to LoginAc only; under another host
                            // nothing further happens.
                            if (activity is LoginAc) activity.onLoginSuccess(it.data)
                        } else {
                            ToastUtils.showShort(it.message)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                // On SDK failure, msg is shown to the user as is.
                ToastUtils.showShort(msg)
            }
        }
    }

}
