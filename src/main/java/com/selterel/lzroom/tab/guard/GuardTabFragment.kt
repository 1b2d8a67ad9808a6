/*
 * Hosts GuardListFragment as a child and drives the open-guard bar from it. initView wires the
 * child's scroll, count and item listeners to the bar, adjusts the layout for landscape and adds
 * the child once. loadData sets the bar's click handler, which records a stats event and opens the
 * guard page. The sub-info line hides on a large downward scroll step or for guard types 1 and 2.
 * It shows again when the list returns to its top or for other types. Visibility changes are
 * forwarded to the child, which reloads on each one.
 */
package com.selterel.lzroom.tab.guard

import android.graphics.Color
import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.selterel.livearch.fragment.BaseFragment
import com.selterel.livearch.router.Router
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.livecore.domain.config.SdkConfig
import com.selterel.livecore.live.room.RoomViewModel
import com.selterel.livecore.stats.AdvertStats
import com.selterel.livecore.utils.AndroidSpan
import com.selterel.livenet.bean.UserRoomGuardBean
import com.selterel.lzroom.R
import com.selterel.lzroom.tab.guard.openguard.OpenGuardBar
import com.selterel.utils.android.ScreenUtil

open class GuardTabFragment : BaseFragment() {

    /**
     * Looks up the child by tag first, so a fragment the FragmentManager restored is reused
     * instead of being added a second time. The lookup runs on first access, so
     * childFragmentManager must be usable by then.
     */
    val guardListFragment by lazy { childFragmentManager.findFragmentByTag("GuardListFragment") as? GuardListFragment ?: GuardListFragment() }

    lateinit var openGuardBar: OpenGuardBar

    override fun getLayoutId(): Int = R.layout.fragment_guard_tab

    override fun initView(view: View?) {
        super.initView(view)
        // The bar is hidden below the minimum SDK, and a count update or a guard state event keeps
        // it hidden there.
        openGuardBar = view!!.findViewById<View>(R.id.openGuardBar) as OpenGuardBar
        openGuardBar.imgIcon.setImageResource(R.drawable.img_gold_year_83)

        if (Build.VERSION.SDK_INT < SdkConfig.MIN_SDK_VERSION) {
            openGuardBar.visibility = View.GONE
        } else {
            openGuardBar.visibility = View.VISIBLE
        }

        // In landscape the bar is centred and aligned with the top of the vehicle list, the guard
        // list is narrowed to 375dp and the count is hidden. The scroll handler below then ignores
        // scrolling.
        if (ScreenUtil.isLandscape(context)) {
            val lp = openGuardBar.layoutParams as RelativeLayout.LayoutParams
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            lp.addRule(RelativeLayout.ALIGN_TOP, R.id.vehiclelist)
            openGuardBar.layoutParams = lp

            val guardListView = view.findViewById<View>(R.id.guardlist)
            guardListView.layoutParams.width = ScreenUtil.dip2px(context, 375.0f)

            openGuardBar.hideCount()
        }
        guardListFragment.setScrollListener(object : GuardListFragment.ScrollListener {
            override fun onScrolled(recyclerView: RecyclerView?, dy: Int) {
                if (ScreenUtil.isLandscape(context)) {
                    return
                }

                if (recyclerView?.childCount == 0) {
                    return
                }

                // dy is the delta of a single scroll callback, so only a step of more than 10dp
                // hides the sub-info. Smaller downward steps change nothing.
                if (dy > ScreenUtil.dip2px(activity, 10f)) {
                    openGuardBar.setSubInfoHidden(true)
                } else if (dy < 0) {
                    val manager = recyclerView?.layoutManager
                    if (manager is LinearLayoutManager) {
                        // The child's GridLayoutManager passes this check. The sub-info returns
                        // only when item 0's top is at or below the padding top, that is, when the
                        // list is scrolled fully back up.
                        if (manager.findFirstVisibleItemPosition() == 0) {
                            val view = recyclerView!!.getChildAt(0)
                            if ((view?.top ?: 0) >= recyclerView.paddingTop) {
                                openGuardBar.setSubInfoHidden(false)
                            }
                        }
                    }
                }
            }
        })
        guardListFragment.setCountListener { offline, total ->
            run {
                updateCount(offline, total)
            }
        }
        // Only non-null beans reach this callback, because GuardListFragment drops nulls before
        // invoking it.
        guardListFragment.setItemClickListener {
            run {
                if (Build.VERSION.SDK_INT >= SdkConfig.MIN_SDK_VERSION) openGuardBar.visibility = View.VISIBLE
                updateGuardState(it)
            }
        }
        // This keeps the same child instance, or the one restored with this tab, from being added
        // twice when initView runs again.
        // Allowing state loss avoids an exception if the state is already saved.
        if (!guardListFragment.isAdded) {
            childFragmentManager.beginTransaction()
                    .add(R.id.guardlist, guardListFragment, "GuardListFragment")
                    .commitAllowingStateLoss()
        }
    }

    override fun loadData() {
        super.loadData()
        // The listener is set in loadData, so clicking the bar does nothing until loadData has
        // run.
        openGuardBar.setOnClickListener {
            val roomModel = ViewModelProvider.get(context, RoomViewModel::class.java)?.liveData?.value
            if (roomModel != null) {
                val subInfo = getCachedView(R.id.tvGuardSubInfo) as TextView
                // The stats flag records whether the sub-info line was showing at click time: 1 if
                // visible, 0 otherwise.
                if (subInfo.visibility == View.VISIBLE) {
                    AdvertStats.trackOpenGuardClick(roomModel.roomId, 1)
                } else {
                    AdvertStats.trackOpenGuardClick(roomModel.roomId, 0)
                }
            }
            // The guard page opens even without a room model, using an empty avatar and host id 0.
            Router.openGuard(context, roomModel?.avatar
                    ?: "", roomModel?.hostId ?: 0)
        }
    }


    fun updateCount(offline: Int, total: Int) {
        // Builds one text of the form first/total, with the first value and the slash part in two
        // different colours.
        val countDes: SpannableStringBuilder = AndroidSpan()
                .appendColorText("$offline", Color.parseColor("#d2ac74"))
                .appendColorText("/$total", Color.parseColor("#992d3c4e"))
                .builder
        openGuardBar.tvCount.text = countDes
        if (Build.VERSION.SDK_INT >= SdkConfig.MIN_SDK_VERSION) openGuardBar.visibility = View.VISIBLE
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        guardListFragment.onVisibleChanged(visible)
    }

    private fun updateGuardState(bean: UserRoomGuardBean?) {
        if (bean == null) {
            openGuardBar.setSubInfoHidden(false)
            openGuardBar.tvOpenGuard.text = "开通守护"
            return
        }
        // Types 1 and 2 get the renewal label and hide the sub-info. Any other type, like the null
        // case, gets the open label and shows the sub-info.
        if (bean.type == 2 || bean.type == 1) {
            openGuardBar.tvOpenGuard.text = "守护续费"
            openGuardBar.setSubInfoHidden(true)
        } else {
            openGuardBar.tvOpenGuard.text = "开通守护"
            openGuardBar.setSubInfoHidden(false)
        }
    }

    /**
     * A lazily created map from view id to found view. It is cleared in onDestroyView so that
     * views from a destroyed hierarchy are not returned.
     */
    private var viewCache: HashMap<Int, View>? = null

    open fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        var view = viewCache?.get(id)
        // A miss searches the current root view. A null result from findViewById is stored as
        // well, but it reads as a miss and is searched again next time. When there is no root
        // view, nothing is cached.
        if (view == null) {
            val cache = getView()
            if (cache == null) {
                view = null
            } else {
                view = cache.findViewById<View>(id)
                viewCache?.put(id, view)
            }
        }
        return view
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
