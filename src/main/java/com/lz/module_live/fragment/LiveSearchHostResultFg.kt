/*
 * Lists hosts that match the search keyword held in the activity-scoped SearchViewModel, and lets
 * the user follow or unfollow a host or open the host. Each keyword emission in onViewCreated
 * stores the keyword and calls refresh. loadPage reads the stored keyword and sends it to
 * searchHosts. Tapping a row either enters the live room or opens the host's profile, depending on
 * isLiveNow and on the room state fetched at tap time.
 */
package com.lz.module_live.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.tga.BaseListFragment
import com.selterel.tga.server.dto.Live
import com.selterel.tga.server.dto.SearchHostItemDto
import com.selterel.tga.service.Services
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.lz.lib.ext.createLeftSpacingDecoration
import com.lz.module_live.R
import com.lz.module_live.adapter.SearchHostAdapter
import com.lz.module_live.viewmodel.SearchViewModel

class LiveSearchHostResultFg : BaseListFragment<SearchHostItemDto, BaseViewHolder>() {

    /**
     * Scoped to the activity, so a keyword set by another screen in the same activity reaches this
     * fragment.
     */
    private val viewModel by activityViewModels<SearchViewModel>()

    /**
     * Stays null until the first keyword emission, and loadPage loads nothing while it is null.
     */
    private var keyword: String? = null

    override fun createAdapter(): BaseQuickAdapter<SearchHostItemDto, BaseViewHolder> {
        return SearchHostAdapter()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return createLeftSpacingDecoration(14, 14, 0, 0)
    }

    override fun onItemClick(item: SearchHostItemDto, view: View, position: Int) {
        // Clicks on any view id other than root and textViewFollow are ignored.
        when (view.id) {
            R.id.root -> {
                openHostRoom(item)
            }

            R.id.textViewFollow -> {
                val uid = item.uid ?: return
                // Sends the opposite of the current state, so isFollowByMe true requests an
                // unfollow. The item is flipped only after a successful reply, which keeps the row
                // in step with the server when the call fails.
                viewModel.followUser(uid, !item.isFollowByMe)
                    .observe(viewLifecycleOwner) { data ->
                        if (data.isSuccess) {
                            item.setFollow(!item.isFollowByMe)
                            // Redraws only the tapped row.
                            mAdapter.notifyItemChanged(position) //局部刷新
                        } else {
                            ToastUtils.showShort(data.message)
                        }
                    }
            }
        }
    }

    private fun openHostRoom(dto: SearchHostItemDto) {
        // A host flagged live in the search result is checked again against the fetched room
        // before the app enters it.
        if (dto.isLiveNow) {
            val uid = dto.uid ?: return
            // The loading dialog is dismissed on the first reply, whether it succeeds or fails.
            LoadDialogHelper.show(requireContext())
            viewModel.getRoomInfo(uid)
                .observe(viewLifecycleOwner) { data ->
                    LoadDialogHelper.dismiss()
                    if (data.isSuccess) {
                        // A missing room or isLiveOn false counts as not live. A room whose
                        // isLiveOn is null falls through to the enter branch.
                        if (data.data?.room == null || data.data?.room?.isLiveOn == false) {
                            // 未在直播：刷新列表并打开用户主页
                            refresh(false)
                            Services.getAccountService()?.startUserInfoAc(
                                requireContext(),
                                uid
                            )
                        } else {
                            // If there is no playStreamInfo, nothing opens after the dialog
                            // closes.
                            data.data?.playStreamInfo?.let {
                                Services.getLiveService()?.enterLiveRoom(
                                    requireContext(),
                                    Live(
                                        id = uid,
                                        stream = it
                                    )
                                )
                            }
                        }
                    } else {
                        ToastUtils.showShort(data.message)
                    }
                }
        } else {
            // Offline hosts open the profile directly, without a network call.
            val uid = dto.uid ?: return
            Services.getAccountService()?.startUserInfoAc(requireContext(), uid)
        }
    }

    override fun loadPage(page: Int) {
        // 根据关键字检索主播
        val keyword = this.keyword ?: return
        viewModel.searchHosts(keyword)
            .observe(viewLifecycleOwner) { data ->
                if (data.isSuccess) {
                    // The whole result is delivered as one page, and the requested page number is
                    // not used.
                    onDataLoaded(totalPage = 1, data = data.data, page = 0)
                } else {
                    onLoadError(data.message)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getKeyword().observe(viewLifecycleOwner) {
            keyword = it
            refresh(true)
        }
    }

}
