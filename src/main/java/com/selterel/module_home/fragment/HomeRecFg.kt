/*
 * Shows one category's recommended rooms as a two-column grid with an optional banner header, plus
 * pull-to-refresh and paged load-more. The category id comes from the arguments set by
 * newInstance; without it, the page and banner loads return early. loadData builds the header view
 * and the RecyclerView setup that later results depend on. onResume resets to page 0 and reloads
 * both the list and the banners. pageNo is shared state: load-more raises it before a request, a
 * failed later page lowers it again, and a successful result replaces it with the page number the
 * server returns.
 */
package com.selterel.module_home.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.selterel.module_home.R
import com.selterel.module_home.adapters.RoomListAdapter
import com.selterel.module_home.viewmodel.HomeViewModel
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.scheme.SchemeJumper
import com.selterel.tga.server.dto.BannerDto
import com.selterel.tga.server.dto.Live
import com.selterel.tga.server.dto.RecPlayItemDto
import com.selterel.tga.service.Services
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.lz.lib.ext.createTopSpacingDecoration
import com.lz.lib.glide.ImageLoader
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import databinding.HomeRecBinding
import databinding.HomeRecHeaderBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 首页推荐Tab页
 */
class HomeRecFg : BaseLoadingFragment() {

    companion object {
        const val ARG_CAT_ID = "CAT_ID_KEY"

        /**
         * A null catId is stored as-is, and loadPage and loadBanners then do nothing.
         */
        fun newInstance(catId: String?): HomeRecFg {
            return HomeRecFg().apply {
                arguments = Bundle().apply { putString(ARG_CAT_ID, catId) }
            }
        }
    }

    /**
     * Nullable and cleared in onDestroyView; callbacks use binding?. so a result arriving after
     * the view is gone skips the view updates.
     */
    private var binding: HomeRecBinding? = null
    private val viewModel by viewModels<HomeViewModel>()

    private var pageNo = 0

    /**
     * The same list instance is handed to the banner adapter, so loadBanners refills it in place
     * and then notifies.
     */
    private val banners = mutableListOf<BannerDto>()
    private val bannerAdapter: BannerImageAdapter<BannerDto> =
        object : BannerImageAdapter<BannerDto>(banners) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: BannerDto?,
                position: Int,
                size: Int
            ) {
                // Skips binding once the fragment has no context, because requireContext below
                // would throw.
                if (context == null) return
                val view = holder.imageView
                val src = data?.image
                ImageLoader.loadResized(
                    requireContext(),
                    src,
                    view,
                    R.drawable.module_base_banner_holder
                )
            }

        }.apply {
            setOnBannerListener { data, _ ->
                openBannerLink(data)
            }
        }

    private val listAdapter = RoomListAdapter()

    /**
     * Assigned in loadData; loadBanners adds or removes it, so loadData must run before a banner
     * result arrives.
     */
    private lateinit var headerView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = HomeRecBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener and adapter are detached before the binding is dropped, so the old views no
        // longer point at this fragment's callbacks.
        binding?.refreshLayout?.setOnRefreshLoadMoreListener(null)
        binding?.recyclerView?.adapter = null
        binding = null
    }

    // 每次回到前台都重新加载数据
    override fun onResume() {
        super.onResume()
        // Every return to the foreground restarts from page 0 and also refetches the banners.
        reloadData()
    }

    override fun loadData() {
        // Header（Banner）
        headerView = HomeRecHeaderBinding.inflate(LayoutInflater.from(requireContext())).run {
            banner.run {
                setIndicator(RectangleIndicator(requireContext()))
                setAdapter(bannerAdapter)
                // 允许用户手动滑动
                setUserInputEnabled(true)
                addBannerLifecycleObserver(this@HomeRecFg)
            }
            root
        }
        // RecyclerView（grid 2 列 + 间距 + 固定尺寸优化）
        binding?.run {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            recyclerView.run {
                setHasFixedSize(true)
                // Clicks on items that are not RecPlayItemDto, or that have no live id, do
                // nothing.
                listAdapter.setOnItemClickListener { adapter, _, pos ->
                    val item = adapter.data[pos]
                    if (item is RecPlayItemDto) {
                        item.live?.id?.let { openRoom(it) }
                    }
                }
                adapter = listAdapter
                // 四个方向的间隔均为 3
                addItemDecoration(createTopSpacingDecoration(3, 3, 3, 3))
                itemAnimator = null
            }
        }

        // SmartRefresh
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        // binding!! needs the view to exist. Retry triggers the same reload as pull-to-refresh.
        setRetryButton(binding!!.refreshLayout) { onRefresh() }

        binding?.refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                onRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page number is raised before the request. For example, 2 becomes 3, and if
                // page 3 fails, the rollback below sets it back to 2.
                pageNo++
                loadPage()
            }
        })
    }

    /**
     * 首页下拉刷新：重置页码 + 加载第一页 + 刷新 Banner
     */
    private fun onRefresh() {
        reloadData()
    }

    private fun loadPage() {
        val catId = arguments?.getString(ARG_CAT_ID) ?: return
        viewModel.loadRecPlays(pageNo, catId).observe(viewLifecycleOwner) { result ->
            binding?.refreshLayout?.finishRefresh()

            binding?.refreshLayout?.finishLoadMore(result.isSuccess)
            // No rollback at page 0, so a failed first page stays at 0.
            if (!result.isSuccess && pageNo > 0) pageNo--

            if (result.isSuccess) {
                val data = result.data ?: return@observe
                if (data.pageNo == 0) { // pageNo 为 0 表示第一页，替换整个列表
                    listAdapter.setList(data.list)

                    if (data.list.isEmpty()) {
                        showEmpty()
                    } else {
                        showContent()
                    }

                } else {
                    // Pages after the first are appended to the list.
                    listAdapter.addData(data.list)
                }
                // Pages are numbered from 0. With totalPage 5 the pages are 0 to 4, so page 3
                // gives true and page 4 gives false.
                val hasMore = data.pageNo < data.totalPage -1 //pageNo 从0 开始编号的
                // Syncs with the page the server actually returned.
                pageNo = data.pageNo
            }
        }
    }

    private fun reloadData() {
        // Reset first, so the request asks for page 0 and its result replaces the whole list.
        pageNo = 0
        loadPage()
        loadBanners()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadBanners() {
        val catId = arguments?.getString(ARG_CAT_ID) ?: return
        viewModel.loadBanners(catId).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val list = result.data ?: return@observe
                banners.clear()
                banners.addAll(list)
                bannerAdapter.notifyDataSetChanged()

                if (banners.isEmpty()) {
                    // With no banners the header is removed, and a non-empty list puts it at index
                    // 0. A failed banner load leaves the header as it was.
                    listAdapter.removeHeaderView(headerView)
                } else {
                    listAdapter.setHeaderView(headerView, 0)
                }

            }
        }
    }

    private fun openBannerLink(bannerDto: BannerDto?) {
        // Banners without an href ignore the click.
        val href = bannerDto?.href ?: return
        val uri = Uri.parse(href)
        SchemeJumper.handleUri(requireContext(), uri)
    }

    private fun openRoom(uid: String) {
        // The dialog opens before the request and is dismissed on any result, success or failure.
        LoadDialogHelper.show(requireContext())
        viewModel.loadRoomInfo(uid).observe(viewLifecycleOwner) { result ->
            LoadDialogHelper.dismiss()
            if (result.isSuccess) {
                val roomInfo = result.data ?: return@observe
                // Missing room data or stream info ends silently, without a toast.
                val playStreamInfo = roomInfo.playStreamInfo ?: return@observe
                // If getLiveService returns null, nothing is opened.
                Services.getLiveService()?.enterLiveRoom(
                    requireContext(),
                    Live(uid, playStreamInfo)
                )
            } else {
                ToastUtils.showShort(result.msg)
            }
        }
    }
}
