/*
 * Runs the withdrawal screen, where the user cashes out earnings to Alipay or to a bank card. It
 * first shows the balance passed in the navigation args, then loads withdrawal info from
 * WalletViewModel to fill in saved account fields and reselect the last payout tab. The tab index
 * in the view model drives the switch states and the expand animations. Confirm checks the fields
 * of the selected tab, builds a WithDrawReq and submits it, then reloads wallet info to refresh
 * the amount. loadData relies on mBinding being set in onCreateView.
 */
package com.selterel.module_user.fragment.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.selterel.module_user.viewmodel.WalletViewModel
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.server.req.WithDrawReq
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.dpToPx
import com.lz.lib.ext.setBodyText
import user.ui.binding.WithdrawBinding

class WithdrawFg : BaseLoadingFragment() {

    companion object {
        /**
         * Used for both the arrow rotation and the window in which the arrow ignores taps, so the
         * two end together.
         */
        const val ANIMATION_DURATION = 300L
    }

    /**
     * Supplies the balance that is shown before any server data arrives.
     */
    val args by navArgs<WithdrawFgArgs>()
    private val viewModel by viewModels<WalletViewModel>()
    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: WithdrawBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = WithdrawBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * 更新展开箭头
     */
    private fun updateExpandArrow(isFirst: Boolean, expand: Boolean) {
        // isFirst true selects the Alipay views and false selects the bank card views, so both
        // sections share one animation routine.
        val expandIcon = if (isFirst) mBinding.alipayExpandIcon else mBinding.cardExpandIcon
        val expandArea = if (isFirst) mBinding.alipayExpandArea else mBinding.cardExpandArea
        animateExpand(expandIcon, expandArea, expand)
    }

    /**
     * 获取钱包信息
     */
    private fun observeWalletInfo() {
        // Called after a successful withdrawal. The amount is replaced only when income is
        // non-null; otherwise the previous text stays.
        viewModel.loadWalletInfo().observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                it.data()?.let {
                    it.income?.let {
                        mBinding.textViewAmountValue.setBodyText(it)
                    }
                }
            } else {
                ToastUtils.showShort(it.errorMsg())
            }
        }
    }

    /**
     * If imageView is null, nothing runs, including the height change of contentArea.
     */
    private fun animateExpand(imageView: View?, contentArea: View, expand: Boolean) {
        imageView?.apply {
            // Turned back on after ANIMATION_DURATION, so repeated taps cannot start overlapping
            // animations.
            isEnabled = false
            postDelayed({
                isEnabled = true
            }, ANIMATION_DURATION)
            this.animate().apply {
                duration = ANIMATION_DURATION
                if (expand) {
                    rotation(180F)
                } else rotation(0F)
            }

            val layoutParams = contentArea.layoutParams
            layoutParams.apply {
                // LayoutParams has no animate(), so this resolves to the icon's animator. The
                // height change therefore shares the rotation's 300 ms run, and animatedValue is
                // its 0–1 fraction.
                animate().setUpdateListener { animator ->
                    val value = ((animator.animatedValue as Float) * 150.dpToPx()).toInt()
                    // For example, at fraction 0.5 the height is 75dp when expanding and 150dp −
                    // 75dp = 75dp when collapsing, so the area moves between 0 and 150dp.
                    height = if (expand) {
                        value
                    } else {
                        150.dpToPx() - value
                    }
                    // Assigning layoutParams back is what makes the view re-layout at the new
                    // height.
                    contentArea.layoutParams = layoutParams
                }
            }
        }
    }

    private fun setupListeners() {
        // 支付宝区域点击
        mBinding.alipayArea.debounceClick {
            // Tab 1 means Alipay and tab 2 means bank card, matching withDrawType in the request.
            viewModel.selectTab(1)
        }

        // 银行卡区域点击
        mBinding.cardArea.debounceClick {
            viewModel.selectTab(2)
        }

        // 监听 Tab 索引变化，更新选中状态
        viewModel.tabIndex.observe(viewLifecycleOwner) { tabIndex ->
            if (tabIndex == 2){
                mBinding.alipaySwitch.isSelected = false
                mBinding.cardSwitch.isSelected = true
            } else {
                mBinding.alipaySwitch.isSelected = true
                mBinding.cardSwitch.isSelected = false
            }
        }

        // 展开动画
        viewModel.observeFirstTabSelected().observe(viewLifecycleOwner) {
            // The emitted Boolean decides whether the Alipay area expands or collapses.
            updateExpandArrow(true, it)
        }

        viewModel.observeSecondTabSelected().observe(viewLifecycleOwner) {
            updateExpandArrow(false, it)
        }

        //获取提币信息
        viewModel.loadWithDrawInfo().observe(viewLifecycleOwner){
            if (it.isSuccess()){
                it.data()?.apply {
                    income?.let {
                        mBinding.textViewAmountValue.setBodyText(it)
                    }
                }
                it.data()?.apply {
                    lastPayType?.let {
                        // Restores the last payout method as the selected tab, which also updates
                        // the switches and the expand state.
                        viewModel.selectTab(it.toInt())
                    }
                }
                it.data()?.apply {
                    alipayInfo?.let {
                        mBinding.aliNameInput.setText(it.realName)
                        mBinding.aliPayNoInput.setText(it.account)
                        mBinding.aliPhoneInput.setText(it.mobile)
                    }
                }
                it.data()?.apply {
                    bankCardInfo?.let {carInfo ->
                        mBinding.bankNameInput.setText(carInfo.realName)
                        mBinding.bankNoInput.setText(carInfo.cardNum)
                        // The bank name and sub-name are joined into one field, and that field is
                        // later sent back as bankName.
                        mBinding.bankInfoInput.setText("${carInfo.bankName}${carInfo.bankSubName}")
                    }
                }
            } else {
                ToastUtils.showShort(it.errorMsg())
            }
        }
    }

    override fun loadData() {
        resetToolBar("我的收益")
        // Shows the balance at once; the server income overwrites it when it arrives.
        mBinding.textViewAmountValue.setBodyText(args.balance)

        // 初始化监听器
        setupListeners()

        mBinding.textViewWithDraw.debounceClick {
            // Uses the cached withdrawal info. If that result is missing or failed, the tap does
            // nothing; a success with null income shows a toast.
            val value = viewModel.withDrawResult.value
            if (value?.isSuccess() == true) {
                (value.data()?.income?.let {
                    mBinding.chargeValueInput.setText(it)
                }) ?: ToastUtils.showShort("无收益可以提现")
            }
        }

        mBinding.btnConfirm.debounceClick {

            val req = WithDrawReq()

            mBinding.chargeValueInput.text.toString().trim().also {
                // Rejects blank input and the literal "0"; a value such as "0.0" still passes.
                if (it.isBlank() || it == "0"){
                    ToastUtils.showShort("请输入要提现的金额")
                    return@debounceClick
                }else {
                    req.amount = it
                }
            }

            // A null index (no tab chosen yet) falls to the else branch, so the bank card path is
            // used.
            val index = viewModel.tabIndex.value

            // 1-支付宝，2-银行卡
            if (index == 1) {
                req.withDrawType = 1
                mBinding.aliNameInput.text.toString().trim().also {
                    if (it.isBlank()){
                        ToastUtils.showShort("请输入姓名")
                        return@debounceClick
                    }else {
                        req.realName = it
                    }
                }
                mBinding.aliPayNoInput.text.toString().trim().also {
                    if (it.isBlank()){
                        ToastUtils.showShort("请输入支付宝账号")
                        return@debounceClick
                    }else {
                        req.alipayAccount = it
                    }
                }
                mBinding.aliPhoneInput.text.toString().trim().also {
                    if (it.isBlank()){
                        ToastUtils.showShort("请输入手机号")
                        return@debounceClick
                    } else {
                        req.mobile = it
                    }
                }
            } else {
                req.withDrawType = 2
                mBinding.bankNameInput.text.toString().trim().also {
                    if (it.isBlank()){
                        ToastUtils.showShort("请输入姓名")
                        return@debounceClick
                    } else {
                        req.realName =it
                    }
                }
                mBinding.bankNoInput.text.toString().trim().also {
                    if (it.isBlank()){
                        ToastUtils.showShort("请输入银行卡号")
                        return@debounceClick
                    } else {
                        req.bankCardNum = it
                    }
                }
                mBinding.bankInfoInput.text.toString().trim().also {
                    if (it.isBlank()){
                        ToastUtils.showShort("请输入开户行")
                        return@debounceClick
                    } else {
                        req.bankName = it
                    }
                }
            }

            // The dialog is dismissed on the first emitted result, whether it succeeds or fails.
            LoadDialogHelper.show(requireContext())
            viewModel.withDraw(req).observe(viewLifecycleOwner){
                LoadDialogHelper.dismiss()
                if (it.isSuccess()){
                    ToastUtils.showShort("申请提现成功")
                    // Reloads wallet info so the displayed amount reflects the withdrawal.
                    observeWalletInfo()
                } else {
                    ToastUtils.showShort(it.errorMsg())
                }
            }
        }
    }
}
