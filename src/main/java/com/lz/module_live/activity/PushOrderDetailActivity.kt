/*
 * Shows one push order (a paid plan) together with its host, both passed in as intent extras, and
 * lets the user buy it. bindOrderItem chooses between the buy layout and the paid layout. On the
 * buy path, a confirm dialog leads to requestBuy, then WalletViewModel.getPushOrder, then
 * onBuyResult. On success, onBuyResult switches to the paid layout and reloads the balance. The
 * wallet balance is loaded once at setup through observeBalance and again after each successful
 * purchase.
 */
package com.lz.module_live.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.selterel.tga.BaseAc
import com.selterel.tga.dialog.ConfirmDialog
import com.selterel.tga.server.dto.PushOrderItemDto
import com.selterel.tga.server.dto.UserInfoDto
import com.selterel.tga.server.dto.WalletInfoDto
import com.selterel.tga.service.Services
import com.selterel.tga.util.UmengUtil
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.formatTimestamp
import com.lz.lib.glide.ImageLoader
import com.lz.lib.http.base.HttpResult
import com.lz.module_live.R
import com.lz.module_live.viewmodel.WalletViewModel
import live.binding.PushOrderBinding

class PushOrderDetailActivity : BaseAc<PushOrderBinding>() {

    private val viewModel: WalletViewModel by viewModels()

    override fun initImmersionBar() {
        super.initImmersionBar()

        // Each extra is read with a safe cast. If an extra is missing or has the wrong type, that
        // part is not bound and the views keep their layout defaults.
        intent.extras?.get(KEY_PUSH_ORDER_ITEM)
            ?.let { it as? PushOrderItemDto }
            ?.let { bindOrderItem(it) }
        intent.extras?.get(KEY_HOST_INFO)
            ?.let { it as? UserInfoDto }
            ?.let {
                ImageLoader.loadResized(
                    this,
                    it.avatar,
                    mBinding.imageViewAvatar,
                    R.drawable.module_base_icon_default_head
                )
                mBinding.nickText.text = it.nickname
            }

        observeBalance()
    }

    /**
     * Shows the loading dialog, which onBuyResult dismisses when the purchase result arrives.
     */
    private fun requestBuy(pid: String) {
        LoadDialogHelper.show(this)
        val buyResult = viewModel.getPushOrder(pid)
        buyResult.observe(this) { onBuyResult(this, it) }
    }

    private fun onBuyResult(
        context: PushOrderDetailActivity, result: HttpResult<PushOrderItemDto>,
    ) {
        LoadDialogHelper.dismiss()
        // On success the balance is reloaded, because the purchase has spent coins.
        if (result.isSuccess()) {
            context.observeBalance()
            val orderItem = result.data()
            // If the payload is null, the layout stays in buy mode, but the success toast still
            // appears.
            if (orderItem != null) {
                context.setToolbar("查看方案")
                context.mBinding.buyGroup.visibility = View.GONE
                context.mBinding.paidGroup.visibility = View.VISIBLE

                context.mBinding.contentText.text = orderItem.content
            }
            ToastUtils.showShort("购买方案成功")
        } else {
            // Result code 20019 also opens the wallet screen before the error toast is shown.
            if (result.code == 20019) {
                Services.getAccountService()?.startWalletActivity(context, true)
            }
            ToastUtils.showShort(result.message())
        }
    }

    private fun observeBalance() {
        // Every call starts a new load and observes the LiveData it returns.
        viewModel.loadWallet()
            .observe(this) { walletResult(this, it) }
    }

    private fun walletResult(
        context: PushOrderDetailActivity,
        balanceResult: HttpResult<WalletInfoDto>
    ) {
        // The balance text is set only when the call succeeded and both the payload and its
        // balacen field are non-null. Otherwise the previous text stays.
        if (balanceResult.isSuccess()) {
            val walletInfo = balanceResult.data()
            if (walletInfo != null) {
                val balance = walletInfo.balacen
                if (balance != null) {
                    val text = context.getString(
                        R.string.module_live_balance_holder,
                        balance
                    )
                    context.mBinding.balanceText.text = text
                }
            }
        }
    }

    private fun bindOrderItem(item: PushOrderItemDto) {
        // Only a stage of "2" picks the in-progress image. Any other value, including null, picks
        // the before-start image.
        if (item.stage == "2") {
            mBinding.stageImage.setImageResource(R.drawable.module_live_play_ing)
        } else {
            mBinding.stageImage.setImageResource(R.drawable.module_live_play_before)
        }
        mBinding.titleText.text = item.title

        // The same formatted price goes into both the buy layout and the paid layout, so either
        // one can be shown later without reformatting.
        val amount = getString(R.string.app_coin_unit, item.amount)
        mBinding.amountText.text = amount
        mBinding.amountPaidText.text = amount

        // A null publishTime sets the text to null.
        mBinding.stampText.text = item.publishTime?.let { it.formatTimestamp() }

        if (!item.isPaid()) {
            setToolbar("购买")
            mBinding.buyGroup.visibility = View.VISIBLE
            mBinding.paidGroup.visibility = View.GONE
            // The dialog message builds the price again from the same item.amount, so it always
            // matches amountText.
            mBinding.buyButton.debounceClick {
                // Show confirm dialog.
                val amount1 = getString(R.string.app_coin_unit, item.amount)
                val dialog = ConfirmDialog.newInstance("提示", "购买此方案需要花费${amount1}\n是否确认购买？")
                dialog.setClickListener(object : ConfirmDialog.ConfirmDialogListener {
                    // The left button confirms the purchase. If the item has no id, the dialog
                    // closes and no request is made.
                    override fun onLeftClick() {
                        dialog.dismiss()
                        item.id?.let { requestBuy(it) }
                    }

                    override fun onRightClick() {
                        dialog.dismiss()
                    }
                })
                dialog.showDialog(supportFragmentManager)
            }
        } else {
            setToolbar("查看方案")
            mBinding.contentText.text = item.content
            mBinding.buyGroup.visibility = View.GONE
            mBinding.paidGroup.visibility = View.VISIBLE
        }
    }

    override fun createBinding(): PushOrderBinding {
        return PushOrderBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        // Tracks the event on every resume, not only on the first open.
        UmengUtil.trackEvent("A020501")
    }

    companion object {

        /**
         * These keys pair the extras written in start with the reads in initImmersionBar.
         */
        private const val KEY_PUSH_ORDER_ITEM = "KEY_PUSH_ORDER_ITEM"
        private const val KEY_HOST_INFO = "KEY_HOST_INFO"

        @JvmStatic
        fun start(context: Context, push: PushOrderItemDto, host: UserInfoDto) {
            val intent = Intent(context, PushOrderDetailActivity::class.java)
                .putExtra(KEY_PUSH_ORDER_ITEM, push)
                .putExtra(KEY_HOST_INFO, host)
            context.startActivity(intent)
        }

    }

}
