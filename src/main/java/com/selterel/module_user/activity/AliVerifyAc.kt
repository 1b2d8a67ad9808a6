/*
 * Runs a two-stage identity check. The name and ID number are sent with device meta info from the
 * Aliyun face SDK, and the certify id that comes back starts an SDK face scan. Only a scan that
 * reports code 1000 leads to an account-info request, whose success refreshes the user's identity
 * and closes the screen. Each stage starts from the previous stage's callback, so the order is
 * always submit, face scan, account fetch.
 */
package com.selterel.module_user.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.aliyun.aliyunface.api.ZIMFacade
import com.aliyun.aliyunface.api.ZIMFacadeBuilder
import com.aliyun.aliyunface.api.ZIMResponse
import com.blankj.utilcode.util.ToastUtils
import com.selterel.module_user.viewmodel.UserViewModel
import com.selterel.tga.BaseAc
import com.selterel.tga.service.Services
import com.selterel.tga.server.dto.NameCertifyDto
import com.lz.lib.ext.debounceClick
import com.lz.lib.http.base.HttpResult
import user.ui.binding.AliVerifyBinding

class AliVerifyAc : BaseAc<AliVerifyBinding>() {

    private val viewModel: UserViewModel by viewModels()

    override fun initImmersionBar() {
        super.initImmersionBar()
        setToolbar("实名认证")
        // Both watchers run the same check, and the button state changes only on edits, so its
        // starting state comes from the layout.
        mBinding.etCard.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateCommitEnabled()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        mBinding.etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateCommitEnabled()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        mBinding.tvCommit.debounceClick {
            val name = mBinding.etName.text.toString().trim()
            val idCard = mBinding.etCard.text.toString().trim()
            // Meta info is gathered at tap time and sent along with the trimmed name and number.
            val metaInfos = ZIMFacade.getMetaInfos(this)
            viewModel.submitIdentity(name, idCard, metaInfos).observe(this) {
                if (it.isSuccess()){
                    // The data is read as a nullable NameCertifyDto; a null dto or null certify id
                    // makes startFaceVerify return without a scan or any message.
                    startFaceVerify((it.data as NameCertifyDto?)?.readCertifyId())
                }else{
                    showToast(it.message)
                }
            }
        }
    }

    /**
     * Both values are trimmed first, so a name of "  " becomes "" and keeps the button disabled.
     */
    private fun updateCommitEnabled() {
        val cardNo = mBinding.etCard.text.toString().trim()
        val name = mBinding.etName.text.toString().trim()
        mBinding.tvCommit.isEnabled = cardNo.isNotBlank() && name.isNotBlank()
    }

    override fun createBinding(): AliVerifyBinding = AliVerifyBinding.inflate(layoutInflater)

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, AliVerifyAc::class.java))
        }
    }


    /**
     * Called only after a successful face scan; the result of this account-info request decides
     * whether verification counts as done.
     */
    private fun observeVerifyResult() {
        viewModel.getAccountInfo().observe(this) {
            handleVerifyResult(it)
        }
    }

    private fun handleVerifyResult(it: HttpResult<*>) {
        if (it.isSuccess()) {
            ToastUtils.showShort("认证成功")
            // The safe call skips the refresh when no login service is available, but the screen
            // still finishes.
            Services.getLoginService()?.refreshUserIdentify(true)
            finish()
        } else {
            ToastUtils.showShort(it.message)
        }
    }

    private fun startFaceVerify(readCertifyId: String?) {
        val extParams: HashMap<String, String> = HashMap()
        extParams["ext_params_key_screen_orientation"] = "ext_params_val_screen_port"
        extParams["ext_params_key_face_progress_color"] = "#FF0000"
        // The options map is built before this check, and a null id returns silently.
        if (readCertifyId == null) {
            return
        }
        ZIMFacadeBuilder.create(this)
            .verify(readCertifyId, true, extParams) { zimResponse ->
                onFaceVerifyResult(zimResponse)
            }
    }

    /**
     * A null response does nothing. True is returned to the SDK callback for every response.
     */
    private fun onFaceVerifyResult(zimResponse: ZIMResponse?): Boolean {
        //处理人脸刷脸结果
        zimResponse?.let {
            if (it.code == 1000) {
                observeVerifyResult()
            } else {
                //其它状态码：认证失败
                ToastUtils.showShort("认证失败")
            }
        }
        return true
    }

}
