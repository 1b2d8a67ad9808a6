/*
 * Hosts the noble tab: it embeds NobilityListFragment in R.id.container, shows the host avatar
 * from RoomViewModel, and shows a buy button. The button label depends on the cached user's noble
 * level and protection expiry. initView adds the child once and sizes the layout for the device
 * and orientation. It also subscribes so that a NobilityModel with isRefreshBtn set recomputes the
 * label. loadData attaches the button's click handler, which routes to the noble page and reports
 * the click. Visibility changes are forwarded to the list fragment.
 */
package com.selterel.lzroom.tab.distinguished.nobility

import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.selterel.livearch.fragment.BaseFragment
import com.selterel.livearch.router.imageload.ImageLoader2
import com.selterel.livearch.router.imageload.SimpleImageView
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.livecore.domain.config.SdkConfig
import com.selterel.livecore.domain.helper.GuardTypeResolver
import com.selterel.livecore.domain.model.RoomModel
import com.selterel.livecore.live.LiveRoomHelper
import com.selterel.livecore.live.room.RoomViewModel
import com.selterel.livecore.stats.AdvertStats
import com.selterel.lzroom.R
import com.selterel.lzroom.tab.distinguished.nobility.viewmodel.NobilityModel
import com.selterel.lzroom.tab.distinguished.nobility.viewmodel.NobilityViewModel
import com.selterel.tga.core.ServiceInit
import com.selterel.tga.core.router.RouterRequest
import com.selterel.tga.data.DataCacheManager
import com.selterel.utils.android.ScreenUtil

class NobilityTabFragment : BaseFragment() {

    /**
     * Only read in initView, when the child is first added, so setHostOnly must be called before
     * initView to reach the list fragment.
     */
    private var hostOnly: Boolean = false
    // One list fragment per tab instance. initView can run again on a recreated view, and the
    // isAdded and tag checks keep it, or the child restored with the tab, from being added twice.
    private val listFragment = NobilityListFragment()

    fun setHostOnly(hostOnly: Boolean) {
        this.hostOnly = hostOnly
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nobility_tab
    }

    override fun initView(view: View?) {
        super.initView(view)
        if (!listFragment.isAdded && childFragmentManager.findFragmentByTag("NobilityListFragment") == null) {
            // Applied only on the first add. A recreated view keeps the value the child already
            // had.
            listFragment.setShouldRefresh(hostOnly)
            // commitAllowingStateLoss lets the add go ahead even after the state has been saved,
            // instead of throwing, at the cost of the add being lost on restore.
            childFragmentManager.beginTransaction()
                    .add(R.id.container, listFragment, "NobilityListFragment")
                    .commitAllowingStateLoss()
        }
        val nobilityLayout = view?.let { it.findViewById<View>(R.id.buyNobilityLayout) as RelativeLayout }
        // The buy-nobility block is hidden on devices below SdkConfig.MIN_SDK_VERSION.
        if (Build.VERSION.SDK_INT < SdkConfig.MIN_SDK_VERSION) {
            nobilityLayout?.visibility = View.GONE
        } else {
            nobilityLayout?.visibility = View.VISIBLE
        }
        // In landscape, the container is fixed at 375dp wide and the support-host text turns
        // translucent white.
        if (ScreenUtil.isLandscape(context)) {
            view?.let { it.findViewById<View>(R.id.container) as View }?.layoutParams?.width = ScreenUtil.dip2px(context, 375f)
            view?.let { it.findViewById<View>(R.id.tv_suport_host) as TextView }?.setTextColor(Color.parseColor("#ccffffff"))
        }

        // Only models with isRefreshBtn set recompute the label. Other updates are ignored.
        ViewModelProvider.get(view?.context, NobilityViewModel::class.java)?.subscribe(view?.context, object : DataCallback<NobilityModel> {
            override fun run(model: NobilityModel?) {
                onNobilityModel(model)
            }

            private fun onNobilityModel(model: NobilityModel?) {
                model?.let {
                    if (it.isRefreshBtn) {
                        updateBuyButton(view)
                    }
                }
            }
        })

        // The avatar subscription and the first label computation both run on every initView call.
        loadHostAvatar(view)
        updateBuyButton(view)
    }

    override fun loadData() {
        super.loadData()
        // The listener is attached in loadData, not initView, so the button has no click handler
        // until loadData runs.
        view?.findViewById<View>(R.id.btnBuyNobility)?.setOnClickListener {
            // The room id goes into the request as a string, and the stats report below reads it
            // again as a number.
            ServiceInit.getInstance().route(context, RouterRequest.Builder()
                    .provider("navigate_provider").action("navigateToNoble")
                    .data("roomId", LiveRoomHelper.getRoomId(context).toString())
                    .build())
            AdvertStats.reportBuyNobleClick(LiveRoomHelper.getRoomId(context))
        }
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        // Lets the list fragment react to tab visibility, which it would not otherwise see from
        // here.
        listFragment.onVisibleChanged(visible)
    }

    private fun updateBuyButton(view: View?) {
        val btn = view?.let { it.findViewById<View>(R.id.btnBuyNobility) as Button }
        val noble = DataCacheManager.getInstance().getUserCache()?.getUserInfo()?.profiles?.noble
        val level = noble?.level
        val protectTime = noble?.protectTime
        // Seconds since the epoch, matching the unit protectTime is compared in.
        val nowTime = System.currentTimeMillis() / 1000
        // The first label needs both a noble level and a protectTime still in the future. A
        // missing level counts as 0 and a missing protectTime as 0, which reads as expired.
        // Example: a noble level with protectTime one hour ahead gets the first label, and the
        // same level with a past protectTime gets the second.
        if (GuardTypeResolver.isNobleLevel(level ?: 0) && nowTime < (protectTime ?: 0L)) {
            //续费贵族
            btn?.text = "续费贵族"

        } else {
            //开通贵族
            btn?.text = "开通贵族"
        }
    }


    private fun loadHostAvatar(view: View?) {
        val head = view?.let { it.findViewById<View>(R.id.imgHostHead) as SimpleImageView }
        // Each RoomModel update reloads the avatar into the same head view.
        ViewModelProvider.get(context, RoomViewModel::class.java)?.subscribe(context,
                AvatarCallback<Any>(head))

    }

    /**
     * Holds the head view found in loadHostAvatar and loads into it on every room update.
     */
    private class AvatarCallback<T>(
            private val imageView: SimpleImageView?) : DataCallback<RoomModel> {

        override fun run(model: RoomModel?) {
            loadAvatar(model)
        }

        private fun loadAvatar(roomModel: RoomModel?) {
            // A null or empty avatar leaves the current image unchanged.
            roomModel?.avatar?.let {
                if (!TextUtils.isEmpty(it))
                    ImageLoader2.load(it, imageView)
            }

        }
    }
}
