/*
 * Lets the user pick a recharge amount and a payment app, then creates a pay order and hands it to
 * the pay service. The amount list comes from the view model. Tapping an item makes it the only
 * checked one, and updateConfirmText copies its moneyValue into selectedAmount and the button
 * label. The two payment areas set selected flags that exclude each other, and the confirm handler
 * reads them later. After an order succeeds, the fragment registers itself as the pay observer and
 * unregisters in onDestroy.
 */
package com.selterel.module_user.fragment.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import user.ui.binding.ChargeFragmentBinding
import com.blankj.utilcode.util.ToastUtils
import com.selterel.module_user.R
import com.selterel.module_user.adapters.ChargeItemAdapter
import com.selterel.module_user.viewmodel.WalletViewModel
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.PayOrderDto
import com.selterel.tga.config.ShareApis
import com.selterel.tga.server.dto.WalletInfoDto
import com.selterel.tga.service.IPayService
import com.selterel.tga.service.Services
import com.lz.lib.ext.createLeftSpacingDecoration
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.setBodyText
import recharge.ChargeItem
import request.MakeOrderReq

class ChargeFg : BaseLoadingFragment(), IPayService.PayObserver {
    private val viewModel: WalletViewModel by viewModels()

    private lateinit var mBinding: ChargeFragmentBinding

    private val adapter = ChargeItemAdapter()
    /**
     * Stays null until some item is checked, and the confirm button places no order while it is
     * null.
     */
    private var selectedAmount: String? = null

    override fun loadData() {
        resetToolBar("我的龙币")

        // Alipay is the default, and after either tap handler runs exactly one of the two flags is
        // selected.
        mBinding.switchAlipay.isSelected = true
        mBinding.switchCard.isSelected = false

        mBinding.alipayArea.debounceClick {
            mBinding.switchAlipay.isSelected = true
            mBinding.switchCard.isSelected = false
        }

        mBinding.cardArea.debounceClick {
            mBinding.switchAlipay.isSelected = false
            mBinding.switchCard.isSelected = true
        }

        mBinding.recyclerviewChargeList.apply {
            addItemDecoration(createLeftSpacingDecoration(8, 8, 8, 8))
        }

        adapter.setList(viewModel.getRechargeOptions())
        // Sets the first label and selectedAmount from whichever option the view model already
        // marks as checked.
        updateConfirmText(viewModel.getRechargeOptions())

        adapter.setOnItemClickListener { adp, view, position ->
            if(adapter.data[position].checked){
                //点击已经选中的;不做任何处理
                return@setOnItemClickListener
            }
            // Clears every other checked flag so that at most one item stays checked; for example,
            // tapping position 2 leaves only index 2 true.
            adapter.data.forEachIndexed { ind, item ->
                item.checked = ind == position
            }
            adapter.notifyDataSetChanged()
            updateConfirmText(adapter.data)
        }

        mBinding.recyclerviewChargeList.adapter = adapter

        mBinding.btnConfirm.debounceClick {
            val userId = Services.getLoginService()?.getLoginUser()?.uid

            // A selected card area maps to the WeChat method string, and anything else maps to
            // Alipay.
            val payMode = if (mBinding.switchCard.isSelected) "wechat_app" else "ali_app"
            // 判断支付方式是否安装；若未安装则提示
            if(!checkPayAppsInstalled()){
                return@debounceClick
            }

            val amount = selectedAmount
            if(amount != null) {
                viewModel.createPayOrder(
                    MakeOrderReq(
                        userId = userId,
                        amount = amount,
                        desc = "充值${selectedAmount}龙币",
                        method = payMode
                    )
                ).observe(viewLifecycleOwner) { result ->
                    if (result.isSuccess) {
                        // The result data is cast to a nullable PayOrderDto, and the observer is
                        // registered only after startPay returns.
                        Services.getPayService()?.startPay(requireActivity(), result.data as PayOrderDto?)
                        Services.getPayService()?.registerObserver(this)
                    } else {
                        ToastUtils.showShort(result.message)
                    }
                }
            }
        }

        observeWallet()
    }

    private fun checkPayAppsInstalled(): Boolean {
        // The card flag is checked first, and if neither flag is selected the method returns true.
        when{
            mBinding.switchCard.isSelected -> {
              //选中为微信支付方式
                if(!ShareApis.isWxInstalled()){
                    ToastUtils.showShort("微信未安装")
                    return false
                }
            }
            mBinding.switchAlipay.isSelected ->{
                if(!ShareApis.isAlipayInstalled(requireContext())){
                    ToastUtils.showShort("支付宝未安装")
                    return false
                }
            }
        }

        return true
    }

    private fun updateConfirmText(list: List<ChargeItem>) {
        // A list with no checked item gives a null amount, which still goes into the label
        // template and also clears selectedAmount.
        val amount: String? = list.firstOrNull{ it.checked }?.moneyValue
        mBinding.btnConfirm.text = getString(R.string.charge_confirm_text_holder,amount)
        selectedAmount = amount
    }

    override fun onPayFail() {
        ToastUtils.showShort("支付失败")
    }

    override fun onPaySuccess() {
        ToastUtils.showShort("支付成功")
        viewModel.loadWalletInfo()
    }

    override fun onPayCancel(cause: String?) {
        ToastUtils.showShort("支付取消")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Every use of mBinding in this class depends on this assignment having run first.
        mBinding = ChargeFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    private fun observeWallet() {
        viewModel.loadWalletInfo().observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val user = result.data as WalletInfoDto?
                user?.balacen?.let {
                    mBinding.textViewAmountValue.setBodyText(it)
                }
            } else {
                ToastUtils.showShort(result.message)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the observer that the confirm handler registers after a successful order.
        Services.getPayService()?.unregisterObserver(this)
    }
}
