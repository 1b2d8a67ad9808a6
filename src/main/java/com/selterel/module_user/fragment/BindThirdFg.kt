/*
 * Lets the signed-in user link or unlink WeChat and QQ accounts, with each row's label showing
 * whether it will bind or unbind. loadData reads the cached login user's third-party state, sets
 * both labels and wires the row clicks. A linked account opens a confirm dialog that calls
 * unbindThirdParty. An unlinked one starts the WeChat auth request or asks AccountSafeAc to start
 * QQ login. The resulting code arrives later as a LiveEventBus event, which bindThirdAccount sends
 * to bindThirdParty; on success the cached state is changed and the labels are refreshed.
 */
package com.selterel.module_user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selterel.module_user.activity.AccountSafeAc
import com.selterel.module_user.viewmodel.UserViewModel
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.config.ShareApis
import com.selterel.tga.dialog.ConfirmDialog
import com.selterel.tga.server.dto.ThirdBindStateDto
import com.selterel.tga.service.Services
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.lz.lib.ext.debounceClick
import com.lz.lib.util.ClickThrottle
import com.tencent.mm.opensdk.modelmsg.SendAuth
import user.ui.binding.BindThirdBinding

class BindThirdFg : BaseLoadingFragment() {
    private val viewModel: UserViewModel by viewModels()
    private lateinit var binding: BindThirdBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = BindThirdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetToolBar("第三方登录")
        // The codes come back as bus events rather than as results of the click handlers, so these
        // listeners must exist before the user leaves for the WeChat or QQ app.
        observeLoginCodes()
    }

    override fun loadData() {
        // With no logged-in user or no third-party state, this returns before wiring clicks, so
        // both rows stay inert and the labels keep their layout text.
        val dto = Services.getLoginService()?.getLoginUser()?.thirdAccount ?: return
        updateBindButtons(dto)

        // The click lambdas capture this dto, and the unbind path changes the same object, so a
        // later click sees the unlinked state without reloading.
        binding.rlThirdWXArea.debounceClick {
            if (dto.isWXBounded()) {
                openUnbindDialog(dto, "wechat")
            } else {
                startWeChatLogin()
            }
        }
        binding.rlThirdQQArea.debounceClick {
            if (dto.isQQBounded()) {
                openUnbindDialog(dto, "qq")
            } else {
                (requireActivity() as? AccountSafeAc)?.loginQq()
            }
        }
    }

    private fun updateBindButtons(dto: ThirdBindStateDto) {
        if (dto.isQQBounded()) {
            binding.qqText.text = "解绑"
        } else {
            binding.qqText.text = "去绑定"
        }

        if (dto.isWXBounded()) {
            binding.wxText.text = "解绑"
        } else {
            binding.wxText.text = "去绑定"
        }
    }

    private fun startWeChatLogin() {
        // Without the WeChat app the request cannot be delivered, so only a toast is shown.
        if (!ShareApis.isWxInstalled()) {
            ToastUtils.showShort("微信未安装")
            return
        }
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wechat_sdk_demo_test"
        }
        // No result is read here; binding goes on only when a code arrives on the
        // LOGIN_WX_CODE_GET bus event.
        val iwxapi = ShareApis.getWxApi()
        iwxapi.sendReq(req)
    }

    private fun openUnbindDialog(
        dto: ThirdBindStateDto,
        thirdName: String,
    ) {
        val dialog = ConfirmDialog.newInstance(
            "提示",
            "解绑后您将无法使用第三方账号登录当前账号，是否确定解绑？"
        )
        dialog.setClickListener(object : ConfirmDialog.ConfirmDialogListener {
            override fun onLeftClick() {
                dialog.dismiss()
                // The left button is the confirm action; the observer is tied to
                // viewLifecycleOwner, so it stops if the view is destroyed before the call
                // returns.
                viewModel.unbindThirdParty(thirdName).observe(viewLifecycleOwner) { result ->
                    if (!result.isSuccess()) {
                        ToastUtils.showShort(result.message())
                    } else {
                        ToastUtils.showShort("解绑成功")
                        if (thirdName == "qq") {
                            // The local flag for the unlinked platform is cleared before
                            // relabelling, and the server is not queried again.
                            dto.qq = 0
                        } else {
                            dto.wechat = 0
                        }
                        updateBindButtons(dto)
                    }
                }

            }

            override fun onRightClick() {
                dialog.dismiss()
            }

        })
        dialog.showDialog(childFragmentManager)
    }

    // 微信、QQ授权码回调后发起绑定
    private fun observeLoginCodes() {
        LiveEventBus
            .get<String>("LOGIN_WX_CODE_GET")
            .observe(this) { code ->
                if (ClickThrottle.isTooFast(0)) {
                    return@observe
                }
                bindThirdAccount(code, "wechat")
            }

        LiveEventBus
            .get<String>("LOGIN_QQ_CODE_GET")
            .observe(this) { jsonStr ->
                bindThirdAccount(jsonStr, "qq")
            }
    }

    private fun bindThirdAccount(
        code: String,
        thirdName: String,
    ) {
        // The loading dialog is dismissed in the observer whether the bind fails or succeeds.
        LoadDialogHelper.show(requireContext())
        viewModel.bindThirdParty(code, thirdName).observe(viewLifecycleOwner) { result ->
            LoadDialogHelper.dismiss()
            if (!result.isSuccess()) {
                ToastUtils.showShort(result.message())
            } else {
                ToastUtils.showShort("绑定成功")
                // On success the cached login user's state is changed in place and relabelled; if
                // that user or state is null, only the toast is shown.
                Services.getLoginService()?.getLoginUser()?.thirdAccount?.let { dto ->
                    if (thirdName == "qq") {
                        dto.qq = 1
                    } else if (thirdName == "wechat") {
                        dto.wechat = 1
                    }
                    updateBindButtons(dto)
                }

            }
        }
    }


}
