/*
 * Shows a tabbed store page in one of two modes read from the launch intent. Store mode is titled
 * 商城 and loads featured items; the other mode is titled 资产 and loads store items. Each loaded
 * category becomes one tab title and one pager page. Both are built from the same list, so a tab's
 * index always matches its page's index. Loading starts from the immersion bar setup, after the
 * mode has been read.
 */
package com.selterel.module_store.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.selterel.module_store.adapter.StorePagerAdapter
import com.selterel.module_store.viewmodel.StoreItemViewModel
import com.selterel.tga.BaseAc
import com.selterel.tga.server.dto.StoreItemDto
import com.selterel.widget.tab.IndicatorBinder
import com.selterel.widget.tab.TitleNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import store.binding.StoreMainBinding

class StoreActivity : BaseAc<StoreMainBinding>() {

    private val viewModel by viewModels<StoreItemViewModel>()

    /**
     * This is only the field's starting value. The real value comes from the intent, which falls
     * back to true, so a launch without the extra opens store mode.
     */
    private var storeMode = false
    override fun initImmersionBar() {
        super.initImmersionBar()
        storeMode = intent.getBooleanExtra(EXTRA_KEY_STORE, true)
        if (storeMode) {
            setToolbar("商城")
        } else {
            setToolbar("资产")
        }
        observeData()
    }

    override fun createBinding() = StoreMainBinding.inflate(layoutInflater)

    private fun observeData() {
        // Retry runs the whole load again for the current mode.
        setRetryButton(mBinding.loadingArea) {
            observeData()
        }
        if (storeMode) {
            viewModel.loadFeaturedItems().observe(this) {
                if (it.isSuccess) {
                    showContent()
                    // A success with null data shows the content but builds no tabs.
                    it.data?.let { setupTabs(it) }
                } else {
                    showError()
                }
            }
        } else {
            viewModel.loadStoreItems().observe(this) {
                if (it.isSuccess) {
                    showContent()
                    it.data?.let { setupTabs(it) }
                } else {
                    showError()
                }
            }
        }

    }

    private fun setupTabs(list: List<StoreItemDto>) {
        val commonNavigator = CommonNavigator(this).also {
            val navigatorAdapter = TitleNavigatorAdapter(list.map { it.categoryName })
            navigatorAdapter.setOnTabClickListener { view, i ->
                mBinding.viewPager.currentItem = i
            }
            it.adapter = navigatorAdapter
        }
        mBinding.magicIndicator.navigator = commonNavigator
        mBinding.viewPager.adapter = StorePagerAdapter(this, list)
        // Turns off saving the pager's own view state, so old page state is not restored over the
        // adapter set here.
        mBinding.viewPager.isSaveEnabled = false
        IndicatorBinder.bind(mBinding.magicIndicator, mBinding.viewPager)
    }


    companion object {
        const val EXTRA_KEY_STORE = "KEY_STORE"

        @JvmStatic
        fun start(context: Context, storeMode: Boolean) {
            context.startActivity(Intent(context, StoreActivity::class.java).apply {
                putExtra(EXTRA_KEY_STORE, storeMode)
            })
        }
    }
}
