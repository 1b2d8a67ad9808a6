/*
 * Shows one page of subcategories. The page index passed to newInstance picks a category from the
 * push info held in the activity-scoped LiveViewModel2, and that category's children fill a list.
 * Tapping a row stores that child in the view model and closes the enclosing PushSelectCatFragment
 * when there is one. Each page also observes the view model's child stream and marks the matching
 * row as selected. loadData reads mBinding, so it relies on onCreateView having run first.
 */
package com.lz.module_live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.server.dto.Children
import com.lz.lib.ext.createTopSpacingDecoration
import com.lz.module_live.R
import com.lz.module_live.fragment.push.PushSelectCatFragment
import com.lz.module_live.viewmodel.LiveViewModel2
import databinding.LiveCatPagerBinding

class LiveCatPagerFragment : BaseLoadingFragment() {


    private lateinit var mBinding: LiveCatPagerBinding
    private val viewModel by activityViewModels<LiveViewModel2>()
    private val adapter = CatAdapter(R.layout.module_live_start_item_cat)

    override fun loadData() {
        arguments?.let {
            val position = it.getInt(POSITION_KEY)
            val httpResult = viewModel.pushInfoLiveData.value
            // This is null when push info is not loaded yet or the category has no children, and
            // setList then receives null.
            val children = httpResult?.data?.categories?.get(position)?.children
            adapter.setList(children)
            adapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                onItemClick(
                    baseQuickAdapter,
                    view,
                    position
                )
            }

            mBinding.recyclerView.apply {
                adapter = this@LiveCatPagerFragment.adapter
                addItemDecoration(createTopSpacingDecoration(4, 4, 4, 4))
            }
        }

        // Every page created in the same activity observes this one stream, so a pick made on any
        // page updates the selection marks on every page still alive.
        viewModel.childLiveData.observe(viewLifecycleOwner) {
            updateSelection(it)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LiveCatPagerBinding.inflateWithParent(inflater, container, false)
        return mBinding.root
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The item is read from this fragment's own adapter, not from the listener parameter, and
        // position indexes its current list.
        viewModel.setChild(this.adapter.data[position])
        // 更新selected状态,选中后关闭对话框
        val parent = parentFragment
        if (parent is PushSelectCatFragment) {
            parent.dismiss()
        }
    }

    private fun updateSelection(child: Children?) {
        if (child != null){
            adapter.data.forEach{
                // The comparison uses Children's equality, so only items equal to the given child
                // end up selected; a null child leaves all marks as they are.
                it.selected = child == it
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        private const val POSITION_KEY = "KEY_POSITION"

        /**
         * The arguments carry only the category index, which loadData reads back under
         * POSITION_KEY.
         */
        fun newInstance(position: Int): LiveCatPagerFragment {
            val args = Bundle()
            args.putInt(POSITION_KEY, position)
            val fragment = LiveCatPagerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
