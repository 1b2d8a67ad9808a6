/*
 * Lets the signed-in user edit one profile field per screen: nickname, numeric account, or
 * introduction, chosen by the string extra passed to start. Setup configures the layout and input
 * limits for that field, and the toolbar action routes to onResetClick. onResetClick reads and
 * trims the input and calls the matching UserViewModel request. Every request result goes through
 * onSaveResult, which closes the loading dialog and either broadcasts a refresh and finishes or
 * shows the error message.
 */
package com.selterel.module_user.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import user.ui.binding.EditUserInfoBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selterel.module_user.R
import com.selterel.module_user.viewmodel.UserViewModel
import com.selterel.tga.BaseAc
import com.selterel.tga.service.Services
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.lz.lib.ext.setClickableSpan
import com.lz.lib.http.base.HttpResult

class EditUserInfoAc : BaseAc<EditUserInfoBinding>() {

    private val viewModel:UserViewModel by viewModels()

    companion object {
        const val EXTRA_RESET_KEY = "RESET_KEY"
        const val EXTRA_RESET_VALUE_NICK = "RESET_VALUE_NICK"
        const val EXTRA_RESET_VALUE_ACCOUNT = "RESET_VALUE_ACCOUNT"
        const val EXTRA_RESET_VALUE_INTRO = "RESET_VALUE_INTRO"
        const val ACCOUNT_MAX_LENGTH = 18
        const val NICK_MAX_LENGTH = 10
        const val INTRO_MAX_LENGTH = 100
        @JvmStatic
        fun start(context: Context,type:String){
            val intent = Intent(context, EditUserInfoAc::class.java)
            intent.putExtra(EXTRA_RESET_KEY,type)
            context.startActivity(intent)
        }
    }

    /**
     * Limit shown in the shared edtContent counter; set to NICK_MAX_LENGTH or ACCOUNT_MAX_LENGTH
     * by setup, and left at 0 in intro mode, where edtContent is hidden.
     */
    private var maxLength = 0

    override fun createBinding(): EditUserInfoBinding {
        return EditUserInfoBinding.inflate(layoutInflater)
    }

    /**
     * All screen setup happens here: the counters are wired first, then the mode-specific branch
     * runs.
     */
    public override fun initImmersionBar() {
        // maxLength is read on every change, so the counter uses the value the when branch sets
        // below. Typing 7 characters in nick mode shows "7/10", and the "7" is passed to
        // setClickableSpan with color_721EDC.
        mBinding.edtContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val length = s.toString().length
                mBinding.tvCommonNum.text = "${length}/${maxLength}"
                mBinding.tvCommonNum.setClickableSpan("${length}",colorRes = R.color.color_721EDC)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Registered before the intro branch calls setText, so loading the existing description
        // immediately fills this counter with its length.
        mBinding.edtIntro.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val length = s.toString().length
                mBinding.tvIntroNum.text = "${length}/${INTRO_MAX_LENGTH}"
                mBinding.tvIntroNum.setClickableSpan("${length}",colorRes = R.color.color_721EDC)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // A missing extra or an unrecognised value matches no branch, leaving the default layout
        // and no toolbar action.
        val stringExtra = intent.getStringExtra(EXTRA_RESET_KEY)
        stringExtra?.run {
            when(this){
                EXTRA_RESET_VALUE_NICK ->{
                    setToolbar("修改名称","修改"){onResetClick(EXTRA_RESET_VALUE_NICK)}
                    mBinding.commonArea.visibility = View.VISIBLE
                    mBinding.introArea.visibility = View.GONE
                    maxLength = NICK_MAX_LENGTH
                    mBinding.edtContent.hint = Services.getLoginService()?.getLoginUser()?.nickname
                    // LengthFilter truncates input beyond the limit, so the counter never exceeds
                    // its maximum.
                    mBinding.edtContent.filters = arrayOf(InputFilter.LengthFilter(NICK_MAX_LENGTH))
                    mBinding.tvDes.text = "*30天内有2次修改机会"
                }
                EXTRA_RESET_VALUE_INTRO ->{
                    setToolbar("个人简介","保存"){onResetClick(EXTRA_RESET_VALUE_INTRO)}
                    mBinding.commonArea.visibility = View.GONE
                    mBinding.introArea.visibility = View.VISIBLE
                    mBinding.edtIntro.setText(Services.getLoginService()?.getLoginUser()?.desc)
                    mBinding.edtIntro.filters = arrayOf(InputFilter.LengthFilter(INTRO_MAX_LENGTH))
                    mBinding.tvDes.text = "*内容限制100个字"
                }
                EXTRA_RESET_VALUE_ACCOUNT ->{
                    setToolbar("修改账号","修改"){onResetClick(EXTRA_RESET_VALUE_ACCOUNT)}
                    mBinding.commonArea.visibility = View.VISIBLE
                    mBinding.introArea.visibility = View.GONE
                    maxLength = ACCOUNT_MAX_LENGTH
                    mBinding.edtContent.hint = Services.getLoginService()?.getLoginUser()?.account
                    mBinding.edtContent.filters = arrayOf(InputFilter.LengthFilter(ACCOUNT_MAX_LENGTH))
                    // Restricts the account to digit input.
                    mBinding.edtContent.inputType = InputType.TYPE_CLASS_NUMBER
                    mBinding.tvDes.text = "*半年有一次修改账号的机会"
                }
            }
        }
    }

    /**
     * Input is trimmed before validation and sending, so whitespace-only nicknames and accounts
     * are rejected. The introduction has no blank check and is sent even when empty.
     */
    private fun onResetClick(type:String){
        when(type){
            EXTRA_RESET_VALUE_NICK ->{
                val nick = mBinding.edtContent.text.toString().trim()
                if (nick.isBlank()){
                    showToast("昵称不可为空")
                    return
                }
                LoadDialogHelper.show(this)
                // The observer is tied to this activity's lifecycle. Once the result arrives,
                // onSaveResult closes the dialog opened here.
                viewModel.updateNick(nick).observe(this,this::onNickSaved)
            }
            EXTRA_RESET_VALUE_INTRO ->{
                val intro = mBinding.edtIntro.text.toString().trim()
                viewModel.updateUserField("desc",intro).observe(this,this::onIntroSaved)
            }
            EXTRA_RESET_VALUE_ACCOUNT ->{
                val account = mBinding.edtContent.text.toString().trim()
                if (account.isBlank()){
                    showToast("账号不可为空")
                    return
                }
                LoadDialogHelper.show(this)
                // The account edit calls checkAccount rather than an update method. Its result is
                // handled the same way as the other saves.
                viewModel.checkAccount(account).observe(this,this::onAccountSaved)
            }
        }
    }

    private fun onNickSaved(result:HttpResult<Unit>?){
        onSaveResult(result)
    }

    private fun onAccountSaved(result:HttpResult<Unit>?){
        onSaveResult(result)
    }

    private fun onIntroSaved(result:HttpResult<Unit>?){
        onSaveResult(result)
    }

    /**
     * A null result counts as failure; the toast then receives a null message.
     */
    private fun onSaveResult(result:HttpResult<Unit>?){
        LoadDialogHelper.dismiss()
        if (result?.isSuccess() == true){
            // Posts true under the "LOGIN_USER_INFO" key so that observers of that key learn the
            // user info changed before this screen closes.
            LiveEventBus.get<Boolean>("LOGIN_USER_INFO") .post(true)
            showToast("修改成功")
            finish()
        }else{
            showToast(result?.getMessage())
        }

    }
}
