/*
 * Shows the user's wallet: balance, income and ratio figures above a tab strip and a pager, both
 * built from the R.array.wallet_tabs titles. The view binding exists only between onCreateView and
 * onDestroyView. loadData, the BaseLoadingFragment override, sets up the toolbar, the tabs and the
 * charge and withdraw buttons. The wallet figures are requested again through the view model on
 * every onResume. A withdraw tap first fetches bind info: a non-blank idCard leads to the withdraw
 * screen with the current income, and a blank one opens the real-name dialog.
 */
package com.selterel.module_user.fragment.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.selterel.module_user.R
import com.selterel.module_user.activity.BindIdCardAc
import com.selterel.module_user.adapters.WalletPagerAdapter
import com.selterel.module_user.viewmodel.WalletViewModel
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.dialog.ConfirmDialog
import com.selterel.tga.util.UmengUtil
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.selterel.widget.tab.IndicatorBinder
import com.selterel.widget.tab.TitleNavigatorAdapter
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.navigateIfAvailable
import com.lz.lib.ext.setBodyText
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import user.ui.binding.FgMyWalletBinding

class MyWalletFg : BaseLoadingFragment() {

    private var binding: FgMyWalletBinding? = null

    private val viewModel: WalletViewModel by viewModels()

    /**
     * Non-null accessor for binding; it throws if read before onCreateView or after onDestroyView,
     * so every use must stay inside the view's lifetime.
     */
    private val mBinding get() = binding!!

    private fun initTabs() {
        val commonNavigator = CommonNavigator(requireContext())
        // The same title array feeds both the navigator and the pager adapter, so the tab count
        // and page count always match. Tapping a title sets the pager to that index.
        val array = resources.getStringArray(R.array.wallet_tabs)
        commonNavigator.adapter = TitleNavigatorAdapter(array.toList())
            .apply {
                setOnItemClickListener { _, position ->
                    mBinding.viewPager.currentItem = position
                }
            }
        mBinding.magicIndicator.navigator = commonNavigator
        mBinding.viewPager.adapter = WalletPagerAdapter(requireActivity(), array.asList())
        // The pager does not save or restore its own view state, so its position is not restored
        // from saved state.
        mBinding.viewPager.isSaveEnabled = false
        IndicatorBinder.bind(mBinding.magicIndicator, mBinding.viewPager)
    }

    private fun showRealNameDialog() {

        val dialog = ConfirmDialog.newInstance(
            content = "应相关法律\n提现需要实名认证",
            leftStr = "取消",
            rightStr = "去认证"
        )

        // onLeftClick closes the dialog and opens BindIdCardAc; onRightClick only closes it.
        dialog.setClickListener(object :
            ConfirmDialog.ConfirmDialogListener {
            override fun onLeftClick() {
                dialog.dismiss()
                BindIdCardAc.launch(requireContext())
            }

            override fun onRightClick() {
                dialog.dismiss()
            }
        })
        dialog.showDialog(childFragmentManager)
    }

    private fun observeWallet() {
        // Each figure is written only when its field is non-null, so a missing balacen, income or
        // percent leaves the earlier text in place. For example, a percent of 30 shows "比例：30%". A
        // failed result only shows its message as a toast.
        viewModel.loadWalletInfo().observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                result.data?.balacen?.let {
                    mBinding.textViewAmountValue.setBodyText(it)
                }
                result.data?.income?.let {
                    mBinding.textViewMoneyValue.setBodyText(it)
                }
                result.data?.percent?.let {
                    mBinding.moneyPercent.text = "比例：$it%"
                }
            } else {
                ToastUtils.showShort(result.message)
            }
        }
    }


    override fun loadData() {
        resetToolBar("我的钱包")

        initTabs()

        mBinding.textViewCharge.debounceClick {
            UmengUtil.trackEvent("C0101")
            navigateIfAvailable(WalletFragmentDirections.actionMyWalletFgToChargeFg())
        }

        mBinding.textViewWithDraw.debounceClick {
            // The loading dialog stays up until the bind-info LiveData delivers a result, and it
            // is dismissed on success and on failure.
            LoadDialogHelper.show(requireContext())
            val data = viewModel.getBindInfo()
            data.observe(viewLifecycleOwner) { bindDto ->
                LoadDialogHelper.dismiss()
                if (bindDto.isSuccess) {
                    if (!bindDto.data?.idCard.isNullOrBlank()) {
                        // Income is read from the value cached in walletInfoLive. If that holds no
                        // income, the tap closes the loading dialog and does not navigate.
                        viewModel.walletInfoLive.value?.data?.income?.let {
                            navigateIfAvailable(
                                WalletFragmentDirections.actionMyWalletFgToWithdrawFragment(
                                    it
                                )
                            )
                        }
                    } else {
                        showRealNameDialog()
                    }
                } else {
                    ToastUtils.showShort(bindDto.message)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FgMyWalletBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        // The pager adapter is detached while the binding is still valid. After this line mBinding
        // throws.
        mBinding.viewPager.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the figures are fetched again each time the fragment returns
        // to the foreground, including on coming back from the charge or withdraw screens.
        observeWallet()
    }
}
