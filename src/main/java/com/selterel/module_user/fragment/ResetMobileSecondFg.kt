/*
 * Lets the user enter a new mobile number, request an SMS code for it and submit the change. Text
 * watchers on the two input fields set whether the send-code and next buttons are enabled. The
 * countdown view model's finished_ and countdown_ LiveData drive the send-code button's label and
 * state. A successful send starts a 60-second countdown, and a submit passes the
 * navigation-argument mobile and token, plus the new number and code, to changeMobile. Failures
 * from either call go to showError.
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
import com.jeremyliao.liveeventbus.LiveEventBus
import user.ui.binding.FgResetMobileSecondBinding
import com.selterel.module_user.viewmodel.UserViewModel
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.viewmodel.LogCountDownViewModel
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.findNavController2

class ResetMobileSecondFg : BaseLoadingFragment() {

    private lateinit var binding: FgResetMobileSecondBinding

    /**
     * Supplies the current mobile and token for changeMobile; read only when next is clicked.
     */
    val args: ResetMobileSecondFgArgs by navArgs()

    private val logCountDownViewModel: LogCountDownViewModel by viewModels()

    private val userViewModel: UserViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FgResetMobileSecondBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    /**
     * 更新按钮状态
     */
    private fun updateButtonStates() {
        // Resets the label only while finished_ holds false; true or null leaves whatever the
        // countdown last wrote.
        if (logCountDownViewModel.finished_.value == false) {
            binding.tvEms.text = "获取验证码"
        }
        val isMobileValid = isMobileValid()
        // The button needs both an 11-character number and finished_ exactly false, so a null
        // value keeps it disabled.
        val isCountDownEnded = logCountDownViewModel.finished_.value == false

        binding.tvEms.isEnabled = isMobileValid && isCountDownEnded
    }

    private fun observeData() {
        // Runs on every change of finished_, recomputing the send-code label and enabled state.
        logCountDownViewModel.finished_.observe(viewLifecycleOwner) { isFinished ->
            updateButtonStates()
        }

        logCountDownViewModel.countdown_.observe(viewLifecycleOwner) { seconds ->
            if (seconds != 0) {
                binding.tvEms.text = "${seconds}s"
            }
        }
    }

    private fun hasCode(): Boolean = binding.edtCodeValue.text.toString().trim().isNotEmpty()
    /**
     * Checks only length after trimming the ends: " 13800000000 " passes with 11 characters, and
     * no digit check is made.
     */
    private fun isMobileValid(): Boolean = binding.edtMobileValue.text.toString().trim().length == 11

    override fun loadData() {
        resetToolBar("修改手机号")
        binding.edtMobileValue.addTextChangedListener(object : TextWatcher{

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                updateButtonStates()
            }
        })

        binding.edtCodeValue.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Next is re-evaluated only from the code field's watcher, so editing the mobile
                // field alone does not change it.
                binding.tvNext.isEnabled = (isMobileValid() && hasCode())
            }
        })

        binding.tvEms.debounceClick {
            val mobile = binding.edtMobileValue.text.toString().trim()
            // The length is checked again at click time, so a short number sends nothing even if
            // the button was reached.
            if (isMobileValid()) { //发送验证码
                val liveData = userViewModel.sendVerifyCode("${mobile}")
                liveData.observe(viewLifecycleOwner) { result ->
                    if (result.isSuccess()) {//success
                        // Each countdown tick then rewrites the label through the countdown_
                        // observer.
                        logCountDownViewModel.startCountDown(60)
                    } else {//failure
                        showError(result.message())
                    }
                }
            }
        }

        binding.tvNext.debounceClick {
            val mobile = binding.edtMobileValue.text.toString().trim()
            val smsCode = binding.edtCodeValue.text.toString().trim()

            // The new mobile and code are read as typed at click time and are not validated again
            // here.
            val liveData = userViewModel.changeMobile(args.mobile, args.token, mobile, smsCode)
            liveData.observe(viewLifecycleOwner) { result ->
                if (result.isSuccess()) {
                    ToastUtils.showShort("修改成功")
                    // Tells LiveEventBus subscribers of LOGIN_USER_INFO to refresh before the
                    // screen is popped.
                    LiveEventBus.get<Boolean>("LOGIN_USER_INFO").post(true)
                    findNavController2().navigateUp()
                } else {//failure
                    showError(result.message())
                }
            }
        }
    }

}
