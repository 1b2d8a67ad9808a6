/*
 * Shows the privacy policy page in an embedded AgentWeb view inside a centered dialog and reports
 * the user's choice through a single callback. onCreateView inflates the binding, onStart sizes
 * the window, and initView builds the web view and wires the two buttons. initView needs the
 * binding already inflated, or reading the lateinit property throws. The answer goes only to
 * agreeCallback, as true or false, and neither button dismisses the dialog, so closing it is left
 * to whoever set the callback.
 */
package com.selterel.tga.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.selterel.module_web.WebLayout
import com.selterel.tga.R
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.dpToPx
import app.layout.DialogPrivacyBinding

/// 隐私协议弹窗
class PrivacyPolicyDialog : BaseDialogFragment() {

    private lateinit var binding: DialogPrivacyBinding

    /**
     * Null until setAgreeCallback is called, so taps made before then are ignored by the safe
     * call.
     */
    private var agreeCallback: ((Boolean) -> Unit)? = null

    fun setAgreeCallback(callback: (Boolean) -> Unit) {
        agreeCallback = callback
    }

    override fun isDialogCancelable(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutsideEnabled(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPrivacyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val margin = 2.dpToPx()
        // Subtracts forty times the 2-dp margin from the screen width; for example, if 2.dpToPx()
        // gives 6 px on a 1080-px-wide screen, the window is 1080 - 240 = 840 px wide.
        val width = resources.displayMetrics.widthPixels - margin * 40
        setWindowLayout(0, gravity = Gravity.CENTER, width = width)
    }

    override fun initView() {
        AgentWeb.with(this)//传入Fragment
            .setAgentWebParent(
                binding.webViewContainer,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )//传入AgentWeb 的父控件
            .closeIndicator()//关闭默认进度条
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setWebLayout(WebLayout(activity))
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go("http://h5.liveapp.example/h5/android/privatepolicy.html")
            .getWebCreator()
            .webView.setScrollBarSize(0)

        binding.tvAgree.debounceClick {
            agreeCallback?.invoke(true)
        }

        binding.tvDisagree.debounceClick {
            agreeCallback?.invoke(false)
        }

    }

}
