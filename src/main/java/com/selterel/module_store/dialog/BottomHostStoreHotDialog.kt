/*
 * Loads the featured store categories and shows the first two as tabbed ViewPager2 pages, each a
 * StoreItemListPagerFg, under a MagicIndicator title bar. initView starts the load and wires the
 * help icon. A successful result reaches setupTabs, which builds the navigator titles, the pager
 * adapter and the binding between them, while a failure shows a toast.
 */
package com.selterel.module_store.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import store.binding.StoreHotDialogBinding
import com.blankj.utilcode.util.ToastUtils
import com.selterel.module_store.fragment.StoreItemListPagerFg
import com.selterel.module_store.viewmodel.StoreItemViewModel
import com.selterel.tga.dialog.BaseDialogFragment
import com.selterel.tga.server.dto.StoreItemDto
import com.selterel.widget.tab.TitleNavigatorAdapter
import com.selterel.widget.tab.IndicatorBinder
import com.lz.lib.ext.debounceClick
import com.lz.lib.http.base.HttpResult
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class BottomHostStoreHotDialog : BaseDialogFragment() {
    private lateinit var mBinding: StoreHotDialogBinding
    private val viewModel: StoreItemViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = StoreHotDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun initView() {
        // The LiveData is observed with the view lifecycle, so no result reaches mBinding after
        // the view is gone.
        viewModel.loadFeaturedItems().observe(viewLifecycleOwner) { result -> handleStoreResult(result)
        }
        //帮助
        mBinding.imageViewHelp.debounceClick {
            BottomHostStoreHotHelpDialog().showDialog(childFragmentManager)
        }
    }

    private fun handleStoreResult(result: HttpResult<List<StoreItemDto>>) {
        if (result.isSuccess) {
            // A success whose data is null builds no tabs.
            result.data?.let { setupTabs(it) }
        } else {
            ToastUtils.showShort(result.message)
        }
    }

    private fun setupTabs(items: List<StoreItemDto>) {
        // Three categories are required although only indices 0 and 1 become tabs. For example,
        // with five categories, 0 and 1 are tabs here and index 2 is the one the benefit dialog
        // shows.
        if (items.size < 3) return
        var normalItems = items.subList(0, 2)
        // Null category names become empty tab titles.
        var pagerTitleList = normalItems.map { it.categoryName.orEmpty() }.toMutableList()
        // 设置导航器
        mBinding.magicIndicator.navigator = CommonNavigator(context).apply {
            adapter = TitleNavigatorAdapter(pagerTitleList).apply {
                // Tapping a tab moves the pager to that page through onTabSelected.
                setOnItemClickListener { _, index -> onTabSelected(index) }
            }
        }
        // Two titles give a limit of 2, so both pages stay created while the user switches tabs.
        mBinding.viewPager.offscreenPageLimit = pagerTitleList.size
        mBinding.viewPager.adapter = HotPagerAdapter(pagerTitleList,normalItems, this)
        // 绑定 ViewPager2
        IndicatorBinder.bind(mBinding.magicIndicator, mBinding.viewPager)
    }

    private fun onTabSelected(index: Int) {
        mBinding.viewPager.currentItem = index
    }
    class HotPagerAdapter(private val titles: List<String>, private val items: List<StoreItemDto>,fragment: BottomHostStoreHotDialog) : FragmentStateAdapter(fragment) {
        /**
         * Titles and items come from the same two-item sublist, so positions 0 and 1 each have a
         * matching item.
         */
        override fun getItemCount(): Int = titles.size
        override fun createFragment(position: Int): Fragment {
            return StoreItemListPagerFg.newInstance(items[position])
        }
    }
}
