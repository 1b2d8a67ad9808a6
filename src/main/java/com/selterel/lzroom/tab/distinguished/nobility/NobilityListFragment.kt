/*
 * Lists nobility holders through an MVP list base, with a header that shows up to three featured
 * entries and a member count. The presenter calls the head, count and hide callbacks, and each
 * head callback fills one header slot through bindHeadEntity. Loads are triggered by reloadList,
 * by every visibility change, and in initView when setShouldRefresh(true) was called first. Header
 * text colours follow orientation: they turn light when bound in landscape and go dark again on a
 * change to portrait.
 */
package com.selterel.lzroom.tab.distinguished.nobility

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selterel.coreviews.CommonContainer
import com.selterel.coreviews.recycler.adapter.BaseListAdapter
import com.selterel.coreviews.DensityUtil
import com.selterel.livearch.fragment.MvpListFragment
import com.selterel.livearch.presenter.Presenter
import com.selterel.livearch.router.imageload.ImageLoader2
import com.selterel.livearch.router.imageload.SimpleImageView
import com.selterel.livecore.domain.helper.GuardTypeResolver
import com.selterel.livenet.bean.NobilityEntity
import com.selterel.lzroom.R
import com.selterel.utils.android.ScreenUtil

/**
 * 贵族列表片段
 *
 */

class NobilityListFragment : MvpListFragment<NobilityEntity, NobilityListPresenter>(), NobilityListView {

    private var nobleNumLayout: LinearLayout? = null
    private lateinit var headView: View
    private var nobleText: TextView? = null
    /**
     * This flag is read only in initView, so it must be set before the view is created to start
     * the first load.
     */
    private var shouldRefresh: Boolean = false
    private var lastEntity: NobilityEntity? = null
    /**
     * Slot ids for the three header entries are indexed 0 to 2 and matched by position across all
     * three arrays.
     */
    private val avatarIds = arrayOf(R.id.img_first_head, R.id.img_second_head, R.id.img_third_head)
    private val iconIds = arrayOf(R.id.icon_first_nobility, R.id.icon_second_nobility, R.id.icon_third_nobility)
    private val textIds = arrayOf(R.id.firstText, R.id.secondText, R.id.thirdText)

    /**
     * Both factory methods build a new presenter through initList, bound to this fragment's
     * lifecycle with this fragment as its view.
     */
    override fun createListPresenter(): NobilityListPresenter {
        return initList()
    }

    override fun createPresenter(): Presenter {
        return initList()
    }

    fun setShouldRefresh(shouldRefresh: Boolean) {
        this.shouldRefresh = shouldRefresh
    }

    override fun createAdapter(): BaseListAdapter<NobilityEntity> {
        return NobilityAdapter(activity as Context, R.layout.item_nobility, layoutManager)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The header is inflated against the RecyclerView without attaching it; it joins the list
        // only when showFirstHead adds it.
        headView = LayoutInflater.from(activity).inflate(R.layout.layout_nobility_headview, recyclerView, false)
        nobleNumLayout = headView.findViewById<View>(R.id.noble_num_layout) as LinearLayout

        recyclerView.setBackgroundResource(R.color.null_color)
        nobleText = headView.findViewById<View>(R.id.noble_text) as TextView
    }

    override fun initView(inflate: View) {
        super.initView(inflate)
        // Without this flag, the list waits for onVisibleChanged or reloadList before loading.
        if (shouldRefresh) {
            (presenter as NobilityListPresenter?)?.loadNobilityList()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nobility_list
    }

    protected fun initList(): NobilityListPresenter {
        return NobilityListPresenter(lifecycle, this)
    }

    override fun onItemClick(view: View?, position: Int) {
        super.onItemClick(view, position)
        val entity = adapter.getItem(position)
        (presenter as NobilityListPresenter).openUserProfile(entity.userId.toString(), false)
    }

    override fun onVisibleChanged(visible: Boolean) {
        // The list reloads on every visibility change, both when it is shown and when it is
        // hidden.
        super.onVisibleChanged(visible)
        (presenter as NobilityListPresenter?)?.loadNobilityList()
    }

    fun reloadList() {
        (presenter as NobilityListPresenter?)?.loadNobilityList()
    }

    override fun showFirstHead(nobilityEntity: NobilityEntity) {
        bindHeadEntity(nobilityEntity, 0)
        (headView.findViewById<View>(R.id.firstLayout) as View).setOnClickListener {
            (presenter as NobilityListPresenter).openUserProfile(nobilityEntity.userId.toString(), false)
        }
        // Only this call attaches the header. The second and third calls just fill their slots in
        // the same view.
        adapter.addHeaderView(headView)
    }

    override fun showSecondHead(nobilityEntity: NobilityEntity) {
        bindHeadEntity(nobilityEntity, 1)
        (headView.findViewById<View>(R.id.secondLayout) as View).setOnClickListener {
            (presenter as NobilityListPresenter).openUserProfile(nobilityEntity.userId.toString(), false)
        }
    }

    override fun showThirdHead(nobilityEntity: NobilityEntity) {
        bindHeadEntity(nobilityEntity, 2)
        (headView.findViewById<View>(R.id.thirdLayout) as View).setOnClickListener {
            (presenter as NobilityListPresenter).openUserProfile(nobilityEntity.userId.toString(), false)
        }
    }

    /**
     * Fills one header slot. An entry whose userId is zero or less gets no avatar border and a
     * hidden noble icon. A real user gets a 2 dp border and the icon for nobleLevel when
     * GuardTypeResolver returns one. The name and avatar are set in every case.
     */
    private fun bindHeadEntity(v: NobilityEntity, headIndex: Int) {
        // Any index outside 0..2 is ignored.
        if (isValidIndex(headIndex)) {
            lastEntity = v
            val avatar: SimpleImageView = headView.findViewById(avatarIds[headIndex])
            val name: TextView = headView.findViewById(textIds[headIndex])
            val icon: ImageView = headView.findViewById(iconIds[headIndex])
            val hierarchy = avatar.hierarchy
            val detail = hierarchy
                .roundingParams
            if (v.userId <= 0) {
                detail?.setBorderWidth(0f)
                icon.visibility = View.GONE
            } else {
                detail?.setBorderWidth(DensityUtil.dp2px(context, 2f).toFloat())
                val niDrawable =
                    GuardTypeResolver.getNobleIcon(context, v.nobleLevel)
                // When no drawable is returned, the icon keeps whatever visibility it had before.
                if (niDrawable != null) {
                    icon.visibility = View.VISIBLE
                    icon.setImageDrawable(niDrawable)
                }
            }

            name.text = v.userName
            // The edited rounding params are set back on the hierarchy so the chosen border width
            // is applied.
            hierarchy.roundingParams = detail
            ImageLoader2.loadImage(v.avatar, avatar)
            // In landscape, the slot name and the heading text switch to semi-transparent white.
            if (ScreenUtil.isLandscape(context)) {
                name.setTextColor(Color.parseColor("#ccffffff"))
                nobleText?.setTextColor(Color.parseColor("#ccffffff"))
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a switch to portrait restores the dark colours. Landscape colours are applied on
        // the next bind instead.
        if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            nobleText?.setTextColor(Color.parseColor("#802d3c4e"))
            resetTextColor(0)
            resetTextColor(1)
            resetTextColor(2)
        }
    }

    private fun resetTextColor(headIndex: Int) {
        headView.findViewById<TextView>(textIds[headIndex])
            .setTextColor(Color.parseColor("#cc2d3c4e"))
    }

    fun addFooterView() {
        // This delegates to the base resetList and adds no view itself.
        super.resetList()
    }

    private fun isValidIndex(index: Int): Boolean {
        if (index < 0) {
            return false
        }
        return avatarIds.size > index && iconIds.size > index && textIds.size > index
    }

    override fun showEmpty(emptyShow: Boolean) {
        // The flag is ignored, and the container is always returned to its default status.
        statusContainer?.setStatus(CommonContainer.Status.DEFAULT)
    }

    override fun showPeopleCount(number: Int) {
        nobleNumLayout?.visibility = View.VISIBLE
        // A count of 12 is shown as "12人". The layout is made visible first in case
        // hideNobleNumLayout hid it earlier.
        headView.findViewById<TextView>(R.id.noble_people_num).text = number.toString() + "人"
    }

    override fun hideNobleNumLayout() {
        nobleNumLayout?.visibility = View.GONE
    }
}
