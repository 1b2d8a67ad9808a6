/*
 * Lists the current room's push orders inside the BaseListFragment load flow, with pull-to-refresh
 * and a reload whenever the LOGIN_STATUS event fires. loadPage fetches the order list for
 * viewModel.roomId from the activity-scoped LiveViewModel and passes the result to onDataLoaded or
 * onLoadError. Tapping an order opens its detail screen together with the user taken from the room
 * info.
 */
package com.lz.module_live.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selterel.tga.BaseListFragment
import com.selterel.tga.server.dto.LoginInfoDto
import com.selterel.tga.server.dto.PushOrderItemDto
import com.lz.lib.ext.createTopSpacingDecoration
import com.lz.lib.http.base.HttpResult
import com.lz.module_live.activity.PushOrderDetailActivity
import com.lz.module_live.adapter.HistoryOrderAdapter
import com.lz.module_live.viewmodel.LiveViewModel

class HistoryRecOrderFragment : BaseListFragment<PushOrderItemDto, BaseViewHolder>() {

    private val viewModel by activityViewModels<LiveViewModel>()

    override fun createAdapter(): BaseQuickAdapter<PushOrderItemDto, BaseViewHolder> {
        return HistoryOrderAdapter()
    }

    fun onRefresh() {
        // A pull passes needReload = false, while the first load in onViewCreated passes true.
        refresh(needReload = false)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // Insets items 14 on the left and right and 12 on the top and bottom, with the first item
        // handled according to isForFirstItem = false.
        return createTopSpacingDecoration(
            itemLeftSpacing = 14,
            itemRightSpacing = 14,
            itemTopSpacing = 12,
            itemBottomSpacing = 12,
            isForFirstItem = false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLoginStatus()
        refresh(needReload = true)
    }

    /**
     * The page number is not used, so every load asks for the room's full order list; without a
     * roomId nothing is requested and neither onDataLoaded nor onLoadError runs.
     */
    override fun loadPage(page: Int) {
        viewModel.roomId?.also {
            viewModel.fetchPushOrders(it).observe(viewLifecycleOwner, Observer {
                onOrdersLoaded(it)
            })
        }
    }

    private fun onOrdersLoaded(it: HttpResult<List<PushOrderItemDto>>) {
        if (it.isSuccess) {
            onDataLoaded(1, 0, it.data)
        } else {
            onLoadError(it.message)
        }
    }

    private fun observeLoginStatus() {
        // Bound to the view's lifecycle, not the fragment's. The event's content is ignored.
        LiveEventBus.get<LoginInfoDto>("LOGIN_STATUS").observe(viewLifecycleOwner, Observer {
            onLoginStatusChanged(it)
        })
    }

    private fun onLoginStatusChanged(it: LoginInfoDto?) {
        // Calls refresh with its default arguments, unlike the explicit needReload values used
        // elsewhere.
        refresh()
    }

    override fun onItemClick(item: PushOrderItemDto, view: View, position: Int) {
        // If the room info or its user has not loaded yet, the tap does nothing.
        viewModel.roomInfo.value?.data?.user?.let {
            PushOrderDetailActivity.start(
                requireContext(),
                item,
                it
            )
        }
    }
}
