/*
 * Shows the guard ranking for the current room, fetched with the room id from the activity-scoped
 * LiveViewModel. A tapped row opens that user's card dialog. The empty state always uses a fixed
 * guard message and image.
 */
package com.lz.module_live.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.tga.BaseListFragment
import com.selterel.tga.server.dto.ContributionItemDto
import com.lz.lib.ext.createLeftSpacingDecoration
import com.lz.module_live.R
import com.lz.module_live.adapter.GuardRankAdapter
import com.lz.module_live.dialog.UserCardDialog
import com.lz.module_live.viewmodel.LiveViewModel

class RoomGuardFg : BaseListFragment<ContributionItemDto, BaseViewHolder>() {

    private val viewModel by activityViewModels<LiveViewModel>()

    override fun createAdapter(): BaseQuickAdapter<ContributionItemDto, BaseViewHolder> {
        return GuardRankAdapter().apply {
            // 点击条目时弹出用户卡片
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position]
                if (item is ContributionItemDto) {
                    // Rows without userInfo, or whose userInfo has no uid, do nothing when tapped.
                    val userInfo = item.userInfo ?: return@setOnItemClickListener
                    val uid = userInfo.uid ?: return@setOnItemClickListener
                    val dialog = UserCardDialog.newInstance(uid)
                    dialog.showDialog(requireActivity().supportFragmentManager)
                }
            }
        }
    }
    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return createLeftSpacingDecoration(0, 0, 7, 7)
    }

    override fun onItemClick(item: ContributionItemDto, view: View, position: Int) {

    }

    /**
     * Replaces whatever message, image and reload flag the caller passes, so the empty view always
     * shows the guard text and image with no reload option.
     */
    override fun showEmpty(msg: String?, imageRes: Int?, needReload: Boolean) {
        super.showEmpty("暂无守护，快来成为主播的第一位守护者吧！！！", R.drawable.module_live_empty_guard, false)
    }

    override fun loadPage(page: Int) {
        // The room id is passed as the uid argument. Without a room id, nothing loads.
        val uid = viewModel.roomId ?: return
        viewModel.fetchContributions(uid).observe(viewLifecycleOwner) { data ->
            if (data.isSuccess) {
                // The whole list is delivered as one page, and the requested page number is not
                // used.
                onDataLoaded(totalPage = 1, data = data.data, page = 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh(true)
    }
}
