/*
 * Shows a room's guards in a four-column pull-to-refresh grid and passes presenter results to its
 * host through plain callback setters. GuardListPresenter does the loading. The fragment asks it
 * to reload on refresh, on error click and on each visibility change, and asks it to open a user
 * page on item click. Count and user-guard updates from the presenter go to the count and item
 * listeners.
 */
package com.selterel.lzroom.tab.guard

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.selterel.coreviews.recycler.adapter.ListAdapter2
import com.selterel.livearch.fragment.MvpListFragment
import com.selterel.livearch.presenter.MvpListPresenter
import com.selterel.livearch.presenter.Presenter
import com.selterel.livenet.bean.RoomAllGuardBean
import com.selterel.livenet.bean.UserRoomGuardBean
import com.selterel.lzroom.R
import com.selterel.utils.android.ScreenUtil

class GuardListFragment : MvpListFragment<RoomAllGuardBean.GuardUserInfo, GuardListPresenter>(), GuardListView {

    private var countListener: ((offline: Int, total: Int) -> Unit)? = null

    private var itemClickListener: ((bean: UserRoomGuardBean) -> Unit)? = null

    private var guardAdapter: GuardListAdapter? = null

    /**
     * Read only in initData, so setEnableMoveByInit must be called before initData runs to have
     * any effect.
     */
    private var enableMoveByInit = false

    private var scrollListener: ScrollListener? = null

    /**
     * Both presenter factories call createGuardPresenter, so each call builds a separate
     * GuardListPresenter bound to this fragment's lifecycle.
     */
    override fun createPresenter(): Presenter {
        return createGuardPresenter()
    }

    override fun createListPresenter(): GuardListPresenter {
        return createGuardPresenter()
    }

    fun setCountListener(listener: ((offline: Int, total: Int) -> Unit)?){
        this.countListener = listener
    }

    fun setItemClickListener(listener : ((bean: UserRoomGuardBean) -> Unit)?){
        this.itemClickListener = listener
    }
    fun setEnableMoveByInit(enable: Boolean){
        this.enableMoveByInit = enable
    }

    fun setScrollListener(listener: ScrollListener?){
        this.scrollListener = listener
    }

    fun getScrollListener()= scrollListener

    override fun createAdapter(): ListAdapter2<RoomAllGuardBean.GuardUserInfo> {
        guardAdapter = GuardListAdapter(context, layoutManager)
        return guardAdapter!!
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        // Four columns. GridLayoutManager is a LinearLayoutManager, which the scroll check in
        // GuardTabFragment relies on.
        return GridLayoutManager(activity, 4)
    }

    protected fun createGuardPresenter(): GuardListPresenter {
        return GuardListPresenter(lifecycle, this)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        refreshLayout?.setEnableMoveByInit(enableMoveByInit)
    }

    override fun initView(view: View?) {
        super.initView(view)
        val util = ScreenUtil.getInstance()
        val paddingH = util.dp2px(5f)
        val paddingBottom = util.dp2px(20f)
        val paddingTop = util.dp2px(56f)
        // The 5dp horizontal padding is split between the two sides, half each after integer
        // division of the pixel value. The 56dp top padding leaves space above the first row.
        recyclerView.setPadding(paddingH/2, paddingTop, paddingH/2, paddingBottom)
        // 这里是为了让下拉空间在外面
        recyclerView.clipToPadding = false
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The listener is looked up on each scroll, so one set after initView still
                // receives the deltas.
                getScrollListener()?.onScrolled(recyclerView, dy)
            }
        })
        recyclerView.setBackgroundResource(R.color.null_color)
    }

    override fun updateGuardCount(offline: Int, total: Int) {
        countListener?.invoke(offline, total)
    }

    /**
     * A null bean is dropped, so the item listener only ever receives a non-null
     * UserRoomGuardBean.
     */
    override fun updateUserGuard(userGuardBean: UserRoomGuardBean?) {
        if (userGuardBean != null) {
            itemClickListener?.invoke(userGuardBean)
        }
    }

    /**
     * Reloads on every change, whether the fragment became visible or hidden.
     */
    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        (presenter as? GuardListPresenter)?.reloadRoomGuards()
    }

    override fun onItemClick(view: View?, position: Int) {
        super.onItemClick(view, position)
        val guardUserInfo = adapter.getItem(position)
        val uid = "${guardUserInfo?.userId}"
        (presenter as? GuardListPresenter)?.openUserSpace(uid)
    }

    override fun onErrorClick(view: View?) {
        super.onErrorClick(view)
        (presenter as? GuardListPresenter)?.reloadRoomGuards()
    }

    override fun onRefresh() {
        super.onRefresh()
        (presenter as? GuardListPresenter)?.reloadRoomGuards()
    }

    /**
     * Clears the list through resetList. The presenter calls this when a new room is posted.
     */
    override fun shouldShowEmpty() {
        super.resetList()
    }

    interface ScrollListener{
        fun onScrolled(recyclerView: RecyclerView?, dy: Int)
    }
}
