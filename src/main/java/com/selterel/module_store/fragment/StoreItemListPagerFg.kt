/*
 * Shows the gifts of one store item, passed in through the fragment arguments, as a list, and lets
 * the user buy a gift after confirming. newInstance puts the item in the arguments, and onCreate
 * reads it back into storeItem. loadPage then hands that item's gifts to the list in one step. A
 * click checks login and opens a confirmation dialog. Confirming calls purchaseGift, which shows a
 * loading dialog and observes the ViewModel's buyGift result. onPurchaseResult closes the loading
 * dialog and reports the outcome.
 */
package com.selterel.module_store.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.module_store.R
import com.selterel.module_store.adapter.GiftAdapter
import com.selterel.module_store.viewmodel.StoreItemViewModel
import com.selterel.tga.BaseListFragment
import com.selterel.tga.dialog.ConfirmDialog
import com.selterel.tga.server.dto.Gift
import com.selterel.tga.server.dto.StoreItemDto
import com.selterel.tga.service.Services
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.lz.lib.ext.createLeftSpacingDecoration
import com.lz.lib.ext.dpToPx
import com.lz.lib.http.base.HttpResult

class StoreItemListPagerFg : BaseListFragment<Gift, BaseViewHolder>() {

    companion object {
        private const val STORE_ITEM_KEY = "KEY_STORE_ITEM"

        /**
         * The item travels in the arguments Bundle, so it is restored with the fragment when the
         * system recreates it.
         */
        fun newInstance(storeItem: StoreItemDto): Fragment {
            val args = Bundle()
            args.putParcelable(STORE_ITEM_KEY, storeItem)
            val fragment = StoreItemListPagerFg()
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: StoreItemViewModel by viewModels()

    private var storeItem: StoreItemDto? = null

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return createLeftSpacingDecoration(14, 14, 6, 6)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This stays null when no arguments were set, and loadPage then delivers nothing.
        storeItem = arguments?.getParcelable(STORE_ITEM_KEY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh(false)
        mBinding.root.setPadding(0, 14.dpToPx(), 0, 0)
    }

    override fun createAdapter(): BaseQuickAdapter<Gift, BaseViewHolder> {
        return GiftAdapter()
    }

    /**
     * The page number is ignored: the whole gifts list goes to onDataLoaded with the fixed values
     * 1 and 0, and nothing is fetched.
     */
    override fun loadPage(page: Int) {
        storeItem?.gifts?.let {
            onDataLoaded(1, 0, it)
        }
    }

    override fun onItemClick(item: Gift, view: View, position: Int) {
        // Only an explicit false sends the user to login; if getLoginService returns null, null ==
        // false is false and the click goes on.
        if (Services.getLoginService()?.isLogin() == false) {
            Services.getLoginService()?.startLogin(context)
            ToastUtils.showShort("请先登录")
            return
        }
        val id = item.id
        // Only gifts with an id and no expireTime open the dialog; any other click does nothing.
        if (id != null && item.expireTime == null) {
            val amountStr = getString(R.string.app_coin_unit, item.amount)
            val dialog = ConfirmDialog.newInstance("提示", "购买此商品需要花费${amountStr}\n是否确认购买？")
            dialog.setClickListener(object : ConfirmDialog.ConfirmDialogListener {
                override fun onLeftClick() {
                    dialog.dismiss()
                    purchaseGift(id)
                }

                override fun onRightClick() {
                    dialog.dismiss()
                }
            })
            dialog.showDialog(childFragmentManager)
        }
    }

    private fun purchaseGift(id: String) {
        LoadDialogHelper.show(requireContext())
        // Each purchase observes a new LiveData, tied to viewLifecycleOwner so the observer is
        // dropped when the view is destroyed.
        viewModel.buyGift(id).observe(viewLifecycleOwner) { httpResult ->
            onPurchaseResult(httpResult)
        }
    }

    private fun onPurchaseResult(httpResult: HttpResult<Unit>) {
        LoadDialogHelper.dismiss()
        if (httpResult.isSuccess) {
            ToastUtils.showShort("购买成功,已生效")
        } else {
            // With code 20019 the wallet screen opens first, and the server message is shown after
            // every failure.
            if (httpResult.code == 20019) {
                Services.getAccountService()?.startWalletActivity(requireContext(), true)
            }
            ToastUtils.showShort(httpResult.message)
        }
    }
}
