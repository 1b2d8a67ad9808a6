/*
 * Shows one room's ranking list inside a container that switches between loading, empty, error and
 * content states. newInstance packs the room id, list type and full-screen flag into the
 * arguments, and initData reads them back before building the list. Then loadRankList shows
 * loading and asks the presenter for data. The presenter answers through showRankList or
 * showError. initView has to run before initData, because setupRecyclerView and loadRankList use
 * the views found there.
 */
package com.selterel.lzroom.tab.rank.rank

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.selterel.coreviews.CommonContainer
import com.selterel.livearch.fragment.MvpFragment
import com.selterel.livearch.presenter.Presenter
import com.selterel.livenet.bean.RankBean
import com.selterel.lzroom.R

class RankListFragment : MvpFragment<RankListPresenter>(), RankView2 {
    protected fun createRankListPresenter(): RankListPresenter = RankListPresenter(lifecycle, this)

    override fun createPresenter(): RankListPresenter = createRankListPresenter()

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: RankAdapter
    lateinit var commonContainer: CommonContainer
    lateinit var roomId: String
    private var fullScreen: Boolean = false
    private var type: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so fields such as adapter and
        // roomId are not rebuilt.
        retainInstance = true
    }

    override fun loadData() {
        super.loadData()
    }

    override fun getLayoutId(): Int = R.layout.fragment_ranklist

    override fun initView(v: View) {
        commonContainer = v.findViewById(R.id.viewContainer) as CommonContainer
        recyclerView = v.findViewById(R.id.recyclerView) as RecyclerView
        recyclerView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val arguments = arguments
        if (arguments != null) {
            // These keys are the same ones newInstance writes, so arguments built elsewhere must
            // use the companion getters too.
            roomId = arguments.getString(getRoomIdKey())
            type = arguments.getInt(getTypeKey())
            fullScreen = arguments.getBoolean(getFullScreenKey())
        }
        // The adapter is created before loading starts, because showRankList writes results into
        // it.
        setupRecyclerView()
        loadRankList()
    }

    fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = createAdapter()
        recyclerView.adapter = adapter
    }

    /**
     * fullScreen is only passed in here, at construction, so it has to be read from the arguments
     * first.
     */
    fun createAdapter() = RankAdapter(context!!, fullScreen)

    fun loadRankList() {
        commonContainer.reset()
        // The loading state stays up until the presenter calls showRankList or showError, and each
        // of those hides it.
        commonContainer.showLoading()
        (presenter as RankListPresenter).loadRankList(roomId, type)
    }

    /**
     * An empty list shows the empty state and leaves the adapter's items as they were. A list of 3
     * replaces all current items with those 3 and redraws.
     */
    override fun showRankList(been: MutableList<RankBean>) {
        commonContainer.hideLoading()
        if (been.size == 0) {
            commonContainer.showEmpty()
        } else {
            commonContainer.showContent()
            adapter.items.clear()
            adapter.items.addAll(been)
            adapter.notifyDataSetChanged()
        }
    }

    override fun showError(e: Throwable) {
        commonContainer.hideLoading()
        commonContainer.showError()
    }

    /**
     * These keys tie newInstance to initData, so both sides always agree on the argument names.
     */
    companion object {
        private var roomIdKey: String = "roomId"

        fun getRoomIdKey(): String {
            return roomIdKey
        }

        private var typeKey: String = "type"

        fun getTypeKey(): String {
            return typeKey
        }

        private var fullScreenKey: String = "is_full_screen"

        fun getFullScreenKey(): String {
            return fullScreenKey
        }

        fun newInstance(roomId: String, type: Int, isFullScreen: Boolean): RankListFragment {
            val fragment = RankListFragment()
            val args = Bundle()
            args.putString(getRoomIdKey(), roomId)
            args.putInt(getTypeKey(), type)
            args.putBoolean(getFullScreenKey(), isFullScreen)
            fragment.arguments = args
            return fragment
        }
    }
}
