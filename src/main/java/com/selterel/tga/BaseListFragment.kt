/*
 * Base for paged list screens: a RecyclerView inside a pull-to-refresh layout, where the subclass
 * supplies the adapter, optional decoration and the actual fetch through loadPage. Pulling down
 * calls refresh, which resets both page counters to 0 and fetches page 0. Pulling up fetches the
 * page after the last loaded one. The subclass answers each loadPage with onDataLoaded or
 * onLoadError, which close the animation, replace or extend the list and switch the state view.
 * loadData is empty here, so nothing loads until refresh runs.
 */
package com.selterel.tga

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import ui.binding.RecyclerViewFragmentBinding

abstract class BaseListFragment<M, VH : BaseViewHolder> : BaseLoadingFragment() {

    /**
     * Last page that onDataLoaded accepted; loadMore asks for the one after it.
     */
    private var pageIndex: Int = 0
    /**
     * Page of the latest request, read by onLoadError to tell a failed first page from a failed
     * later page.
     */
    private var requestedPage: Int = 0
    protected lateinit var mBinding: RecyclerViewFragmentBinding
    protected lateinit var mAdapter: BaseQuickAdapter<M, VH>

    abstract fun createAdapter(): BaseQuickAdapter<M, VH>
    abstract fun createItemDecoration(): RecyclerView.ItemDecoration?
    abstract fun loadPage(page: Int)
    abstract fun onItemClick(item: M, view: View, position: Int)

    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    open fun onLoadError(msg: String?) {
        ToastUtils.showShort(msg)

        mBinding.swipeRefreshLayout.finishRefresh()

        // 0 means the failed request was for page 0, a first load or a refresh. The error state then
        // replaces the list. On a later page the current list stays.
        if (requestedPage == 0) {
            showError(msg)
        } else {
            // pageIndex stays unchanged here, so the next pull up asks for the same page again.
            mBinding.swipeRefreshLayout.finishLoadMore(false)
        }
    }

    open fun onDataLoaded(totalPage: Int, page: Int, data: List<M>?) {
        mBinding.swipeRefreshLayout.finishRefresh()
        mBinding.swipeRefreshLayout.finishLoadMore(true);
        if (page == 0) {
            mAdapter.setList(data)
            if (data.isNullOrEmpty()) {
                // Page 0 replaces the whole list. The empty or content state is switched 100 ms
                // later through the RecyclerView's message queue.
                mBinding.recyclerView.postDelayed({ showEmpty(null) }, 100)
            } else {
                mBinding.recyclerView.postDelayed({ showContent() }, 100)
            }
        } else {
            // Later pages are appended, and a null page adds nothing.
            data?.let { mAdapter.addData(it) }
        }

        // With totalPage 3, page 2 gives 2 >= 2 and load-more is closed. With totalPage 0 or 1,
        // page 0 already closes it.
        if (page >= totalPage - 1) {
            mBinding.swipeRefreshLayout.finishLoadMoreWithNoMoreData()
        }

        pageIndex = page
    }

    open fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {}

    override fun loadData() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = RecyclerViewFragmentBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load-more then fires only on an explicit pull at the bottom, and never while the list is
        // shorter than the screen.
        mBinding.swipeRefreshLayout.setEnableAutoLoadMore(false)
        mBinding.swipeRefreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        mBinding.swipeRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore()
            }
        })

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        mAdapter = createAdapter().apply {
            // This fires for clicks on child views the adapter registered, not on whole rows, and
            // the item is read from mAdapter.data by position.
            setOnItemChildClickListener { adapter, view, position ->
                onItemClick(mAdapter.data[position], view, position)
            }

            setOnItemLongClickListener { adapter, view, position ->
                onItemLongClick(adapter, view, position)
                true
            }
        }

        mBinding.recyclerView.apply {
            this.adapter = mAdapter
            layoutManager = createLayoutManager()
            createItemDecoration()?.let { addItemDecoration(it) }
            (itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        }
    }

    /**
     * With needReload, the load service is registered on the refresh layout (first time only) and
     * the loading state is shown; its retry runs refresh(true) again. Without it, the state views
     * only appear if the service already exists.
     */
    open fun refresh(needReload: Boolean = false) {
        if (needReload) {
            setRetryButton(mBinding.swipeRefreshLayout) {
                refresh(true)
            }
        }

        pageIndex = 0
        requestedPage = 0
        loadPage(pageIndex)
    }

    // The page index only advances once the page has actually been loaded
    private fun loadMore() {
        requestedPage = pageIndex + 1
        loadPage(requestedPage)
    }


}
