/*
 * Hosts the vehicle list as a child fragment beneath an OpenGuardBar that is relabelled as a
 * vehicle purchase bar. initView sets up the bar. In landscape it centres the bar, aligns it to
 * the top of the list and fixes the list width at 375dp. It hides the bar below
 * SdkConfig.MIN_SDK_VERSION. It then installs a scroll listener that collapses or restores the
 * bar's sub-info in portrait and adds the child list once. loadData attaches the bar's click, and
 * visibility changes are forwarded to the child list, which reloads.
 */
package com.selterel.lzroom.tab.distinguished.vehicle

import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import com.selterel.livearch.fragment.BaseFragment
import com.selterel.livearch.router.Router
import com.selterel.livecore.domain.config.SdkConfig
import com.selterel.lzroom.R
import com.selterel.lzroom.tab.guard.GuardListFragment
import com.selterel.lzroom.tab.guard.openguard.OpenGuardBar
import com.selterel.utils.android.ScreenUtil
import java.util.HashMap

class VehicleTabFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_vehicle_tab

    private var guardBar: OpenGuardBar? = null

    /**
     * Used inside the scroll listener, so the bar is looked up fresh after a view recreation.
     */
    fun getGuardBar(): OpenGuardBar? {
        return guardBar;
    }

    /**
     * There is one list fragment per tab fragment, the one restored with the tab if there is one.
     * The isAdded check below keeps a recreated view from adding it twice.
     */
    private val listFragment by lazy { childFragmentManager.findFragmentByTag("VehicleListFragment") as? VehicleListFragment ?: VehicleListFragment() }

    override fun initView(view: View?) {
        super.initView(view)
        // Stays null when initView gets no view, and every later bar call is null-safe.
        guardBar = view?.let { it.findViewById<View>(R.id.openGuardBar) as OpenGuardBar }
        guardBar?.imgIcon?.setImageResource(R.drawable.ic_game_buy_zj)
        guardBar?.tvOpenGuard?.text = "购买座驾";
        guardBar?.hideCount()

        if (ScreenUtil.isLandscape(context)) {
            // The cast requires the bar's parent in the layout to be a RelativeLayout; it is only
            // done in landscape.
            val layoutParams = guardBar?.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.vehiclelist)
            guardBar?.layoutParams = layoutParams

            var vehiclelist =  view?.let { it.findViewById<View>(R.id.vehiclelist) as View }
            vehiclelist?.let {
                val layoutParams = it.layoutParams
                // The fixed width applies only in landscape; portrait keeps the width from the
                // layout.
                layoutParams?.width = ScreenUtil.dip2px(this.context, 375f)
            }
        }

        //适配版本处理
        if (Build.VERSION.SDK_INT < SdkConfig.MIN_SDK_VERSION) {
            // The bar, and with it the purchase entry point, is hidden when the device SDK is
            // below the configured minimum.
            guardBar?.visibility = View.GONE
        } else {
            guardBar?.visibility = View.VISIBLE
        }

        // Runs on each initView on the same lazy child, so a recreated view replaces the earlier
        // listener.
        listFragment.setScrollListener(object : GuardListFragment.ScrollListener {

            override fun onScrolled(recyclerView: RecyclerView?, dy: Int) {
                // In landscape, scrolling never changes the bar.
                if (ScreenUtil.isLandscape(context)) {
                    return
                }
                if (recyclerView == null || recyclerView.childCount == 0) {
                    return
                }
                // A downward scroll of more than 10dp in a single event hides the sub-info, e.g.
                // at 3x density the threshold is 30px, so dy = 31 hides it and dy from 0 to 30
                // does nothing.
                if (dy > ScreenUtil.dip2px(activity, 10f)) {
                    getGuardBar()?.setSubInfoHidden(true)
                } else if (dy < 0) {
                    // GridLayoutManager is a subclass of LinearLayoutManager, so the vehicle grid
                    // passes this check.
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager !is LinearLayoutManager) {
                        return
                    }
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    // The sub-info is restored only when item 0 is the first visible item.
                    if (firstVisibleItem != 0) {
                        return
                    }
                    val firstVisibleItemView = recyclerView.getChildAt(0)
                    // Continues only when the first child's top is at or below the top padding,
                    // e.g. paddingTop 168px (56dp at 3x) and child top 168 counts as at the top.
                    if (firstVisibleItemView!!.top < recyclerView.paddingTop) {
                        return
                    }
                    //滑动到顶端，显示部分头部
                    getGuardBar()?.setSubInfoHidden(false)
                }
            }
        })


        if (!listFragment.isAdded) {
            // commitAllowingStateLoss lets the add go ahead even after the host's state has been
            // saved, so it does not throw.
            childFragmentManager.beginTransaction()
                    .add(R.id.vehiclelist, listFragment, "VehicleListFragment")
                    .commitAllowingStateLoss()
        }
    }

    override fun loadData() {
        super.loadData()
        // The click handler is attached in loadData rather than initView, so the bar does not
        // respond to clicks until data loading starts.
        guardBar?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Router.openGuard(activity)
            }

        })
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        // The child treats every visibility change as a reason to reload.
        listFragment.onVisibleChanged(visible)
    }


    private var viewCache: HashMap<*, *>? = null

    fun clearViewCache() {
        viewCache?.let {
            it.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
