/*
 * Lists the users who are online in the room, loaded through the activity-scoped LiveViewModel as
 * soon as the view is created. Tapping a row opens a user card dialog in the activity's fragment
 * manager.
 */
package com.lz.module_live.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.tga.BaseListFragment
import com.selterel.tga.server.dto.UserInfoDto
import com.lz.lib.ext.createLeftSpacingDecoration
import com.lz.module_live.adapter.RankAdapter
import com.lz.module_live.dialog.UserCardDialog
import com.lz.module_live.viewmodel.LiveViewModel

/**
 * The list element type is nullable, so the list may contain null rows.
 */
class OnlineUserFg : BaseListFragment<UserInfoDto?, BaseViewHolder>() {

    private val viewModel by activityViewModels<LiveViewModel>()

    override fun createAdapter(): BaseQuickAdapter<UserInfoDto?, BaseViewHolder> {
        return RankAdapter().apply {
            // 点击条目时弹出用户卡片
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position]
                if (item is UserInfoDto?) {
                    // Null rows, and users without a uid, do nothing when tapped.
                    item ?: return@setOnItemClickListener
                    val uid = item.uid ?: return@setOnItemClickListener
                    val dialog = UserCardDialog.newInstance(uid)
                    dialog.showDialog(requireActivity().supportFragmentManager)
                }
            }
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return createLeftSpacingDecoration(0, 0, 7, 7)
    }

    /**
     * Taps are handled by the listener set in createAdapter.
     */
    override fun onItemClick(item: UserInfoDto?, view: View, position: Int) {

    }

    override fun loadPage(page: Int) {
        // Loads everything as a single page. A null response, or a null users list, is passed on
        // as the data.
        viewModel.fetchOnlineUsers().observe(viewLifecycleOwner) { data ->
            onDataLoaded(totalPage = 1, data = data?.users, page = 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh(true)
    }

}
