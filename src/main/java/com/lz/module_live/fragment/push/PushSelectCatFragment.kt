/*
 * Shows a dialog of categories from the activity's shared live view model, one view pager page per
 * category, with a clickable title tab strip above it. Each non-null push-info emission rebuilds
 * the pager and tabs, then selects the page of the currently chosen child's parent category.
 * mBinding must be set in onCreateView before initView or bindCategories touch it.
 */
package com.lz.module_live.fragment.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.selterel.tga.dialog.BaseDialogFragment
import com.selterel.tga.server.dto.Category
import com.selterel.widget.tab.IndicatorBinder
import com.selterel.widget.tab.TitleNavigatorAdapter
import com.lz.lib.ext.debounceClick
import com.lz.module_live.adapter.LiveCatPagerAdapter
import com.lz.module_live.viewmodel.LiveViewModel2
import live.binding.PushSelectCatBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class PushSelectCatFragment : BaseDialogFragment() {
    private lateinit var mBinding: PushSelectCatBinding
    /**
     * Scoped to the host activity, so it is shared with that activity's other fragments.
     */
    private val viewModel by activityViewModels<LiveViewModel2>()

    override fun initView() {
        mBinding.imageViewExit.debounceClick {
            dismiss()
        }
        viewModel.pushInfoLiveData.observe(viewLifecycleOwner) {
            // Null emissions, or results with no categories, leave the pager as it is.
            it ?: return@observe
            it.data?.categories?.also { categories -> bindCategories(categories) }
        }
    }

    private fun bindCategories(list: List<Category>) {
        mBinding.viewPager.adapter = LiveCatPagerAdapter(this, list)
        val captions = mutableListOf<String?>()
        list.forEach {
            captions.add(it.categoryName)
        }
        // The pager does not restore its own saved page; the page is chosen below instead.
        mBinding.viewPager.isSaveEnabled = false
        CommonNavigator(requireContext()).also { navigator ->
            navigator.adapter = TitleNavigatorAdapter(captions).apply {
                setOnTabClickListener { _, i -> mBinding.viewPager.currentItem = i }
            }
            mBinding.magicIndicator.navigator = navigator
        }
        IndicatorBinder.bind(mBinding.magicIndicator, mBinding.viewPager)
        // Jump to the tab of the parent category of the currently selected child
        viewModel.childLiveData.value?.also { children ->
            val index = list.map { it.categoryId }.indexOf(children.parentId)
            // With category ids [3, 7, 9] and parentId 7, index is 1; indexOf gives -1 when no id
            // matches.
            mBinding.viewPager.currentItem = index
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = PushSelectCatBinding.inflate(inflater, container, false)
        return mBinding.root
    }
}
