/*
 * Loads the category list from HomeViewModel and turns it into a tab strip over a ViewPager2
 * holding one page per category. onViewCreated registers a retry action and starts the first load.
 * Each load observes what loadCategories returns on the view lifecycle. A successful result shows
 * the content and binds the categories; a failure shows the error state and a toast. Binding
 * builds the navigator, whose tab clicks move the pager, then sets the pager adapter and finally
 * links the indicator and pager with ViewPagerHelper.
 */
package com.selterel.module_home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.selterel.module_home.adapters.CategoryPagerAdapter
import com.selterel.module_home.adapters.CategoryTabAdapter
import com.selterel.module_home.viewmodel.HomeViewModel
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.server.dto.CategoryDto
import databinding.HomeRecContainerBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper

class HomeRecContainerFg : BaseLoadingFragment() {
    private val viewModel: HomeViewModel by viewModels()

    private lateinit var binding: HomeRecContainerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeRecContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val root = binding.loadingArea

        // Retry runs the same observeCategories path, so it calls loadCategories again and
        // observes its result.
        setRetryButton(root) {
            observeCategories()
        }

        observeCategories()
    }

    private fun observeCategories() {
        viewModel.loadCategories().observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                showContent()
                bindCategories(result.data)
            } else {
                showError()
                ToastUtils.showShort(result.msg)
            }
        }
    }

    private fun bindCategories(categories: List<CategoryDto>?) {
        // showContent has already run at this point, so an empty or null list shows the content
        // state with nothing bound.
        if (categories.isNullOrEmpty()) return

        // 1. 初始化 Indicator 数据
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = CategoryTabAdapter(categories).apply {
            // The tab index is used directly as the pager position, which holds because both
            // adapters are built from the same list in the same order.
            setTabClickListener { _, index ->
                binding.viewPager.setCurrentItem(index)
            }
        }
        binding.magicIndicator.navigator = commonNavigator

        // 2. 初始化 ViewPager2
        binding.viewPager.adapter = CategoryPagerAdapter(this, categories.toMutableList())

        // 3.【关键】缓存策略
        // 设置为 分类总数，这样所有 Fragment 都会被常驻内存，不会被销毁和重建
        binding.viewPager.offscreenPageLimit = categories.size

        // 4. 绑定 MagicIndicator & ViewPager2
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    /**
     * Left empty because loading here starts from onViewCreated.
     */
    override fun loadData() {}
}
