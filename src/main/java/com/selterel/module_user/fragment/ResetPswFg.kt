/*
 * Lets the logged-in user change their password after confirming an SMS verification code.
 * onCreateView inflates the binding, and onViewCreated sets the toolbar title and observes the
 * countdown view model. loadData wires the masked mobile label, the send-code button, the two eye
 * toggles, the text watchers and the submit button. A successful code request starts a 60-second
 * countdown whose finished_ and countdown_ values drive the send-code label, and a successful
 * password update shows a toast and navigates up.
 */
package com.selterel.module_user.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import com.selterel.module_user.viewmodel.UserViewModel
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.service.Services
import com.selterel.tga.viewmodel.LogCountDownViewModel
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.findNavController2
import user.ui.binding.FgResetPswBinding

class ResetPswFg : BaseLoadingFragment() {
    /**
     * Set in onCreateView and read by every other method, so none of them may run before the view
     * is inflated.
     */
    private lateinit var mBinding: FgResetPswBinding
    private val accountViewModel: LogCountDownViewModel by viewModels()
    private val resetViewModel: UserViewModel by viewModels()


    private fun togglePwdVisible(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // 显示密码
            mBinding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            // 隐藏密码
            mBinding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // After swapping between plain and masked text, the cursor is moved to the end so it stays
        // after the last character.
        mBinding.etPwd.setSelection(mBinding.etPwd.text.toString().length)
    }

    private fun toggleAgainPwdVisible(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // 显示密码
            mBinding.etAgainPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            // 隐藏密码
            mBinding.etAgainPwd.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        mBinding.etAgainPwd.setSelection(mBinding.etAgainPwd.text.toString().length)
    }

    private fun updateSubmitButton() {

        val code: String = mBinding.etEms.text.toString().trim()
        val password: String = mBinding.etPwd.text.toString().trim()
        val rePassword: String = mBinding.etAgainPwd.text.toString().trim()
        // Enables submit only when the code and both passwords are non-blank after trimming;
        // whether the two passwords match is checked only on click.
        val enable = code.isNotBlank() && password.isNotBlank() && rePassword.isNotBlank()
        mBinding.tvSubmit.isEnabled = enable
    }

    private fun updateSendCodeButton() {
        // The button is enabled only while finished_ holds false; true or an unset null value
        // disables it, and the label is reset only in the false case.
        if (accountViewModel.finished_.value == false) {
            mBinding.tvEms.text = "获取验证码"
        }
        mBinding.tvEms.isEnabled = accountViewModel.finished_.value == false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resetToolBar("修改密码")

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        observeViewModels()
    }

    private fun observeViewModels() {

        accountViewModel.finished_.observe(viewLifecycleOwner) { finished ->
            onSendStateChanged(finished)
        }
        accountViewModel.countdown_.observe(viewLifecycleOwner) { remain ->
            onCountdownChanged(remain)
        }
    }


    /**
     * The state argument is unused, since updateSendCodeButton reads finished_ again.
     */
    private fun onSendStateChanged(state: Boolean?) {
        updateSendCodeButton()
    }

    private fun onCountdownChanged(remain: Int?) {
        // Any non-zero value, for example 60, becomes the label "60s", while zero leaves the label
        // for updateSendCodeButton to reset.
        if (remain == null || remain != 0) {
            mBinding.tvEms.text = "${remain}s"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FgResetPswBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun loadData() {
        val loginUser = Services.getLoginService()?.getLoginUser()
        loginUser?.let {
            val mobile = it.mobile
            mobile?.let {
                // Only 11-character numbers are masked, by replacing indices 3 to 6, so
                // "12345678901" becomes "123****8901"; other lengths leave the label unchanged.
                if (it.length == 11) {
                    mBinding.tvMobile.text = it.replaceRange(3, 7, "****").toString()
                }

                // The send-code click handler is attached only when a logged-in user with a mobile
                // exists; otherwise no handler is attached here.
                mBinding.tvEms.debounceClick {

                    // Each click starts a new request and observation. Success starts the
                    // 60-second countdown, and failure shows the result's message.
                    resetViewModel.sendSmsCode(mobile).observe(viewLifecycleOwner) {
                        if (it.isSuccess()) {
                            accountViewModel.startCountDown(60)
                        } else {
                            showToast(it.message())
                        }
                    }

                }
            }
        }

        mBinding.ivEye1.setOnCheckedChangeListener { buttonView, isChecked ->
            togglePwdVisible(
                buttonView,
                isChecked
            )
        }
        mBinding.ivEye2.setOnCheckedChangeListener { buttonView, isChecked ->
            toggleAgainPwdVisible(
                buttonView,
                isChecked
            )
        }

        // All three watchers call updateSubmitButton after each edit, so the enabled state follows
        // the current text.
        mBinding.etEms.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        mBinding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        mBinding.etAgainPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        mBinding.tvSubmit.debounceClick {
            val code: String = mBinding.etEms.text.toString().trim()
            val password: String = mBinding.etPwd.text.toString().trim()
            val rePassword: String = mBinding.etAgainPwd.text.toString().trim()

            // Checks run in order: the code, then both passwords, then whether they match. The
            // first failure shows a toast and stops.
            if (code.isBlank()) {
                showToast("验证码不能为空")
                return@debounceClick
            }

            if (password.isBlank() || rePassword.isBlank()) {
                showToast("密码不能为空")
                return@debounceClick
            }
            if (password != rePassword) {
                showToast("两次输入的密码不一致")
                return@debounceClick
            }
            // The trimmed password is sent, so leading or trailing spaces typed by the user are
            // dropped.
            resetViewModel.updatePassword(password, code).observe(viewLifecycleOwner) {
                if (it.isSuccess()) {
                    showToast("修改成功")
                    // The fragment navigates up only after success; on failure the form stays
                    // filled.
                    findNavController2().navigateUp()
                } else {
                    showToast(it.message())
                }
            }



        }
    }
}
