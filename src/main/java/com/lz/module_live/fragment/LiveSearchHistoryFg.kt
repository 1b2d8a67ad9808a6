/*
 * Shows saved search history as removable tags and offers a confirmed clear-all. The history
 * stream from the activity-scoped SearchViewModel is observed from onViewCreated. Each emission
 * either rebuilds the tag list or hides the history area when the list is empty. Tapping a tag
 * sends its text to setKeyword, and its delete icon sends the text to deleteHistory. The clear
 * button opens a confirm dialog, which calls clearHistory.
 */
package com.lz.module_live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.db.entity.SearchHistoryEntity
import com.selterel.tga.dialog.ConfirmDialog
import com.lz.lib.ext.debounceClick
import com.lz.module_live.R
import com.lz.module_live.viewmodel.SearchViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import live.binding.SearchFragmentBinding

class LiveSearchHistoryFg : BaseLoadingFragment() {
    private lateinit var mBinding: SearchFragmentBinding
    private val viewModel by activityViewModels<SearchViewModel>()

    override fun loadData() {
        mBinding.tvClearAll.debounceClick {
            showClearConfirmDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = SearchFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * 弹出清除数据对话框
     */
    private fun showClearConfirmDialog() {
        val confirmDialog = ConfirmDialog.newInstance(content = "是否删除全部历史记录", leftStr = "取消", rightStr = "确定")
        // Only the left-click callback clears history; the right-click callback just closes the
        // dialog.
        confirmDialog.setClickListener(object : ConfirmDialog.ConfirmDialogListener {
            override fun onLeftClick() {
                confirmDialog.dismiss()
                // The toast follows the clearHistory call directly, and nothing here checks the
                // outcome of the clear.
                viewModel.clearHistory()
                ToastUtils.showShort("清除历史搜索成功")
            }

            override fun onRightClick() {
                confirmDialog.dismiss()
            }

        })
        // The dialog is shown through the child fragment manager, so it belongs to this fragment
        // rather than to the activity.
        confirmDialog.showDialog(childFragmentManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ){
        super.onViewCreated(view, bundle)
        // The observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed
        // and mBinding is not touched after that.
        observeHistory()
    }

    private fun observeHistory() {
        viewModel.getHistory().observe(viewLifecycleOwner) {
            showHistory(it)
        }
    }

    /**
     * 搜索历史列表
     */
    private fun showHistory(historyList: List<SearchHistoryEntity>) {
        // An empty list hides the history group and returns before building tags, so the previous
        // tag adapter stays set but cannot be seen.
        if (historyList.isNullOrEmpty()) {
            mBinding.groupHistoryArea.visibility = View.GONE
            return
        }
        mBinding.groupHistoryArea.visibility = View.VISIBLE
        // A new TagAdapter is set on each emission, so after every change the tags are rebuilt
        // from the full list.
        mBinding.flowLayout.setAdapter(object : TagAdapter<SearchHistoryEntity>(historyList) {
            override fun getView(parent: FlowLayout?, position: Int, t: SearchHistoryEntity?): View {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.module_live_search_tag_item, parent, false)
                view.findViewById<View>(R.id.tv_tag).debounceClick {
                    // A null entry or null content leaves the tag inert; otherwise its text
                    // becomes the search keyword.
                    t?.content?.let {
                        LogUtils.d("搜索" + it)
                        viewModel.setKeyword(it)
                    }
                }
                view.findViewById<TextView>(R.id.tv_tag).text = t?.content
                view.findViewById<View>(R.id.imageViewDelete).debounceClick {
                    // Deletion is keyed by the content text, not by the entity object.
                    t?.content?.let { viewModel.deleteHistory(it) }
                }
                return view
            }

        })


    }
}
