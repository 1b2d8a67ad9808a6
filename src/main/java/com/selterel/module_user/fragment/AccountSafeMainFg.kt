/*
 * Shows the account and security screen: it masks the stored mobile number, and its rows for
 * mobile, password, account closing and third-party binding each open their own screen. Once the
 * view exists it subscribes to the "LOGIN_USER_INFO" bus event, and each event triggers a user
 * info fetch through the view model. A successful fetch refreshes the login service's copy and
 * redisplays the masked number. The binding is assigned in onCreateView, so loadData and the
 * observers work only after that.
 */
package com.selterel.module_user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selterel.module_user.viewmodel.UserViewModel
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.server.dto.UserInfoWrapperDto
import com.selterel.tga.service.Services
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.navigateIfAvailable
import com.lz.lib.http.base.HttpResult
import user.ui.binding.AccountSafeBinding2

class AccountSafeMainFg : BaseLoadingFragment() {


    /**
     * Assigned in onCreateView; reading it before that throws because it is lateinit.
     */
    private lateinit var mBinding: AccountSafeBinding2

    private val viewModel: UserViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = AccountSafeBinding2.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLoginEvent()
    }

    private fun observeUserInfo() {
        // Each call adds a new observer on the returned LiveData, tied to the view lifecycle.
        viewModel.getUserInfo().observe(this@AccountSafeMainFg.viewLifecycleOwner, Observer { result ->
            if (result.isSuccess()) (result as HttpResult<UserInfoWrapperDto>).data?.userInfo?.let {
                Services.getLoginService()?.refreshUserInfo(it)
                it.mobile?.let { mobile ->
                    if (mobile.length == 11) mBinding.mobileText.setText(mobile.replaceRange(3, 7, "****"))
                }
            }
        })
    }

    private fun observeLoginEvent() {
        // Observed with the view lifecycle as owner, so this subscription lasts only as long as
        // the view.
        LiveEventBus.get<Boolean>("LOGIN_USER_INFO").observe(
            this@AccountSafeMainFg.viewLifecycleOwner,
            Observer { _: Boolean? ->
                observeUserInfo()
            })
    }

    override fun loadData() {
        // The cached login user's number is shown first, and a later login event fetch can
        // overwrite it.
        resetToolBar("账号与安全")
        mBinding.run {

            //手机号
            Services.getLoginService()?.getLoginUser()?.mobile?.let {
                if (it.length == 11) mobileText.text = it.replaceRange(3, 7, "****")
            }

            // debounceClick drops rapid repeat taps, and navigateIfAvailable guards each
            // navigation action.
            mobileArea.debounceClick {
                // The key argument sends the reset mobile screen into its account reset mode.
                navigateIfAvailable(MainFragmentDirections.actionToResetMobile("KEY_FOR_RESET_ACCOUNT"))
            }

            pswArea.debounceClick {
                navigateIfAvailable(MainFragmentDirections.actionToResetPsw())
            }

            logOffArea.debounceClick {
                navigateIfAvailable(MainFragmentDirections.actionToLogOffFg())
            }
            thirdArea.debounceClick {
                navigateIfAvailable(MainFragmentDirections.actionToBindThirdFg())
            }

        }


    }

}
