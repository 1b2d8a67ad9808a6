/*
 * Shows a room's vehicle entries in a three-column grid and hands loading to a
 * VehicleListPresenter tagged with the current orientation. The list reloads when visibility
 * changes, on pull-to-refresh and on a click on the error view. Scroll deltas go to a listener
 * that the parent tab sets. An item click asks the presenter to open that user's card. When the
 * presenter calls shouldShowEmpty, the list is reset.
 */
package com.selterel.lzroom.tab.distinguished.vehicle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.selterel.coreviews.recycler.adapter.ListAdapter2
import com.selterel.livearch.fragment.MvpListFragment
import com.selterel.livenet.bean.RoomVehicleEntity
import com.selterel.lzroom.R
import com.selterel.lzroom.tab.guard.GuardListFragment
import com.selterel.utils.android.ScreenUtil
import java.util.HashMap

/**
 * 座驾列表
 */
class VehicleListFragment : MvpListFragment<RoomVehicleEntity, VehicleListPresenter>(), VehicleListView {

    private var vehicleAdapter: VehicleListAdapter? = null
    /**
     * Set by VehicleTabFragment; while it is null, scroll events are dropped.
     */
    private var scrollListener:GuardListFragment.ScrollListener? = null

    /**
     * Both presenter factory hooks return a new instance from addFooterView, so each call makes a
     * separate presenter.
     */
    override fun createPresenter(): VehicleListPresenter {
        return addFooterView()
    }

    override fun createListPresenter(): VehicleListPresenter {
        return addFooterView()
    }


    fun setScrollListener(p:GuardListFragment.ScrollListener){
        scrollListener = p
    }

    /**
     * Read on every scroll event rather than captured in initView, so a listener set later still
     * gets events.
     */
    fun initList(): GuardListFragment.ScrollListener? {
        return scrollListener
    }

    protected fun addFooterView(): VehicleListPresenter{
        // The tag must equal VehicleModel.tag for the presenter to act on VehicleViewModel
        // updates, so portrait and landscape lists respond only to their own broadcasts.
        var presenter = VehicleListPresenter(lifecycle,this,if (ScreenUtil.isLandscape(activity)) "landscape" else "portrait")
        return presenter
    }

    /**
     * Reloads on every change, whether the list becomes visible or hidden.
     */
    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        (presenter as VehicleListPresenter?)?.reload()
    }

    override fun initView(view: View) {
        super.initView(view)
        val screenUtil = ScreenUtil.getInstance()
        val paddingLeftRight = screenUtil.dp2px(5f)
        // 5dp of horizontal padding is split between the two sides with integer division, e.g.
        // 15px at 3x density gives 7px left and 7px right; the top is 56dp and the bottom 20dp.
        recyclerView.setPadding(paddingLeftRight / 2, screenUtil.dp2px(56f), paddingLeftRight / 2, screenUtil.dp2px(20f))
        recyclerView.clipToPadding = false//相比padding设置，不影响recyclerview的滑动展示
        recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only the vertical delta is passed on; dx is discarded.
                initList()?.onScrolled(recyclerView, dy)
            }
        })

        recyclerView.setBackgroundResource(R.color.null_color)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 3)
    }

    override fun createAdapter(): ListAdapter2<RoomVehicleEntity> {
        // The adapter is given the grid layout manager, and a typed reference is kept alongside
        // the base adapter.
        var adapter = VehicleListAdapter(activity, R.layout.item_room_vehicle, layoutManager)
        vehicleAdapter = adapter
        return adapter
    }

    override fun onItemClick(view: View, i: Int) {
        super.onItemClick(view, i)
        val data = adapter.getItem(i)
        // If the item is null, userId becomes the text "null" and isHide falls back to false.
        val userId = data?.userId.toString()
        (presenter as VehicleListPresenter).showUserCard(userId, data?.stealthyEntity?.isHide?: false)
    }

    override fun onRefresh() {
        super.onRefresh()
        (presenter as VehicleListPresenter?)?.reload()
    }

    override fun onErrorClick(view: View) {
        super.onErrorClick(view)
        (presenter as VehicleListPresenter?)?.reload()
    }

    /**
     * Called by the presenter whenever RoomViewModel emits; it delegates to the base resetList
     * instead of showing an empty view.
     */
    override fun shouldShowEmpty() {
        super.resetList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private var viewCache:HashMap<*, *>? = null

    fun clearViewCache() {
        viewCache?.let {
            it.clear()
        }
    }
}
