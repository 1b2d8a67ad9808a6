/*
 * Shows a paged list of relation entries for the logged-in user, fetching either the following
 * list or the followers list depending on the type string passed in through newInstance.
 * onViewCreated fills userId and detailType before calling refresh(true), and loadPage depends on
 * both. Each page result from the view model goes to onDataLoaded on success or to onLoadError on
 * failure. Tapping an entry either flips its follow state in place or opens a live room or a
 * profile, and a room lookup decides which.
 */
package com.selterel.module_user.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.module_user.R
import com.selterel.module_user.activity.RelationDetailAc
import com.selterel.module_user.adapters.RelationAdapter
import com.selterel.module_user.viewmodel.RelationViewModel
import com.selterel.tga.BaseListFragment
import com.selterel.tga.server.dto.Live
import com.selterel.tga.server.dto.RelationItemDto
import com.selterel.tga.service.Services
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.lz.lib.ext.createLeftSpacingDecoration
import com.lz.lib.http.base.PageData

class RelationDetailFg : BaseListFragment<RelationItemDto, BaseViewHolder>() {

    /**
     * Set from the login service in onViewCreated; it stays null when no user is logged in, which
     * makes loadPage return without requesting anything.
     */
    private var userId: String? = null
    /**
     * Any value other than RelationDetailAc.followingTitle, including null, selects the followers
     * list.
     */
    private var detailType: String? = null
    private val viewModel by viewModels<RelationViewModel>()

    override fun createAdapter(): BaseQuickAdapter<RelationItemDto, BaseViewHolder> {
        return RelationAdapter()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return createLeftSpacingDecoration(14, 14, 0, 0)
    }

    override fun loadPage(page: Int) {
        // Without a uid no request is made, so neither onDataLoaded nor onLoadError is called for
        // this page.
        val uid = userId ?: return
        if (detailType == RelationDetailAc.followingTitle) {
            viewModel.getFollowing(uid, page).observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    // A successful result whose data is null is ignored without any callback.
                    it.data?.let { data: PageData<RelationItemDto> ->
                        onDataLoaded(data.getTotalPage(), data.getPageNo(), data.getList())
                    }
                } else {
                    onLoadError(it.message)
                }
            }
        } else {
            viewModel.getFollowers(uid, page).observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    it.data?.let { data: PageData<RelationItemDto> ->
                        onDataLoaded(data.getTotalPage(), data.getPageNo(), data.getList())
                    }
                } else {
                    onLoadError(it.message)
                }
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        userId = Services.getLoginService()?.getLoginUser()?.uid
        detailType = arguments?.getString(RelationDetailAc.detailTypeKey)
        // Runs after both fields above are set, because loadPage reads them.
        refresh(true)
    }

    override fun onItemClick(item: RelationItemDto, view: View, position: Int) {
        when (view.id) {
            R.id.root -> onRootClick(item)
            R.id.textViewFollow -> {
                val targetUid = item.uid ?: return
                // The value before the request is captured so the request asks for the opposite
                // state and, on success, the item is set to that same state: for example, false
                // sends true and then stores true.
                val oldFollow = item.isFollowByMe
                viewModel.followUser(targetUid, !oldFollow).observe(viewLifecycleOwner) { result ->
                    if (result.isSuccess) {
                        item.setFollow(!oldFollow)
                        // Only this row is redrawn to show the new follow state.
                        mAdapter.notifyItemChanged(position)
                    } else {
                        ToastUtils.showShort(result.message)
                    }
                }
            }
        }
    }

    private fun onRootClick(general: RelationItemDto) {
        // For an entry flagged as live, the current room state is fetched first, because the flag
        // in the list may be stale.
        if (general.isLiveOn) {
            val roomUid = general.uid ?: return
            LoadDialogHelper.show(requireContext())
            viewModel.getRoomInfo(roomUid).observe(viewLifecycleOwner) { result ->
                LoadDialogHelper.dismiss()
                if (result.isSuccess) {
                    val room = result.data?.room
                    if (room == null || !room.isLiveOn) {
                        // The room is no longer live: reload the list and open the user's profile instead
                        refresh(false)
                        Services.getAccountService()?.startUserInfoAc(requireContext(), roomUid)
                        return@observe
                    }
                    val playUrl = result.data?.playStreamInfo
                    // If the room is live but no stream info came back, the tap does nothing.
                    playUrl?.let {
                        Services.getLiveService()?.enterLiveRoom(requireContext(), Live(roomUid, it))
                    }
                } else {
                    ToastUtils.showShort(result.message)
                }
            }
        } else {
            val uid = general.uid ?: return
            Services.getAccountService()?.startUserInfoAc(requireContext(), uid)
        }
    }

    companion object {
        /**
         * Stores detailType in the fragment arguments under RelationDetailAc.detailTypeKey, where
         * onViewCreated reads it back.
         */
        fun newInstance(detailType: String?): RelationDetailFg {
            val bundle = Bundle().apply {
                putString(RelationDetailAc.detailTypeKey, detailType)
            }
            return RelationDetailFg().apply {
                arguments = bundle
            }
        }
    }
}
