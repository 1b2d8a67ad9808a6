/*
 * Loads the featured store categories and shows only the third one as the single page of a
 * ViewPager2 holding a StoreItemListPagerFg. initView starts the load and wires the help icon, and
 * each result passes through handleStoreResult into setupBenefitPager, which builds the adapter.
 */
package com.selterel.module_store.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import store.binding.StoreBenefitDialogBinding
import com.blankj.utilcode.util.ToastUtils
import com.selterel.module_store.fragment.StoreItemListPagerFg
import com.selterel.module_store.viewmodel.StoreItemViewModel
import com.selterel.tga.dialog.BaseDialogFragment
import com.selterel.tga.server.dto.StoreItemDto
import com.lz.lib.ext.debounceClick
import com.lz.lib.http.base.HttpResult

class BottomHostStoreBenefitDialog : BaseDialogFragment() {
    private lateinit var mBinding: StoreBenefitDialogBinding
    private val viewModel: StoreItemViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = StoreBenefitDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun initView() {
        // The LiveData is observed with the view lifecycle, so results stop arriving once the
        // dialog's view is destroyed.
        viewModel.loadFeaturedItems().observe(viewLifecycleOwner) { result -> handleStoreResult(result)
        }
        mBinding.imageViewHelp.debounceClick {
            // The help dialog is shown through the child fragment manager, so this dialog owns it.
            BottomHostStoreBenefitHelpDialog().showDialog(childFragmentManager)
        }
    }
    private fun handleStoreResult(result: HttpResult<List<StoreItemDto>>) {
        if (result.isSuccess) {
            // A success whose data is null leaves the pager without an adapter and shows no toast.
            result.data?.let { setupBenefitPager(it) }
        } else {
            ToastUtils.showShort(result.message)
        }
    }
    private fun setupBenefitPager(items: List<StoreItemDto>) {
        // With fewer than three categories index 2 does not exist, so the pager stays empty.
        if (items.size < 3) return
        // Only the third category is shown on the benefit page
        var benefitItems = items.subList(2, 3)
        var pagerTitleList = benefitItems.map { it.categoryName }.toMutableList()
        // The title list built from the one-item sublist has size 1, so this limit is 1.
        mBinding.viewPager.offscreenPageLimit = pagerTitleList.size
        mBinding.viewPager.adapter = BenefitPagerAdapter(benefitItems, this)
    }

    class BenefitPagerAdapter(private val items: List<StoreItemDto>, fragment: BottomHostStoreBenefitDialog) : FragmentStateAdapter(fragment) {
        /**
         * The page count is fixed at one, so position is always 0 and items[0] is the third
         * category picked in setupBenefitPager.
         */
        override fun getItemCount(): Int = 1
        override fun createFragment(position: Int): Fragment {
            return StoreItemListPagerFg.newInstance(items[position])
        }
    }
}
