/*
 * Shows a heat ranking with daily and weekly tabs, filling a three-slot podium header and a
 * RecyclerView from one rank list fetched through the activity-scoped LiveViewModel. loadData sets
 * up the list and tab clicks and observes the period type held by the fragment-scoped
 * RankPeriodViewModel; each emitted type selects a tab and starts a fetch. Tapping an entry either
 * looks up the user's room and enters it or opens a user card. mBinding is assigned in
 * onCreateView, so the lazy adapter and loadData must only run after it.
 */
package com.lz.module_live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.server.dto.ContributionItemDto
import com.selterel.tga.server.dto.Live
import com.selterel.tga.server.dto.RoomInfoDto
import com.selterel.tga.service.Services
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.lz.lib.ext.createTopSpacingDecoration
import com.lz.lib.ext.debounceClick
import com.lz.lib.glide.ImageLoader
import com.lz.lib.http.base.HttpResult
import com.lz.module_live.R
import com.lz.module_live.adapter.ContributionRankAdapter
import com.lz.module_live.dialog.UserCardDialog
import com.lz.module_live.viewmodel.LiveViewModel
import com.lz.module_live.viewmodel.RankPeriodViewModel
import live.binding.RoomRankBinding

class RoomHeatRankFg : BaseLoadingFragment() {

    private lateinit var mBinding: RoomRankBinding
    private val liveViewModel: LiveViewModel by activityViewModels()
    private val rankViewModel: RankPeriodViewModel by viewModels()
    /**
     * Bumped on every type change; each fetch keeps its own value and applies its result only if
     * no newer change came since. For example, daily gets id 1 and week gets id 2, so a late daily
     * result (1 != 2) is dropped.
     */
    private var rankRequestId = 0
    /**
     * Built on first access, which reads mBinding and arguments; setupRecycler is the first
     * caller.
     */
    private val adapter by lazy {
        ContributionRankAdapter(false).apply {
            updateRankType(arguments?.getString(ARG_RANK_ENUM))
            recyclerView = mBinding.recyclerView
            setEmptyView(layoutInflater.inflate(R.layout.base_layout_empty, mBinding.recyclerView, false).apply {
                findViewById<View>(R.id.imageViewEmpty).visibility = View.GONE
                findViewById<TextView>(R.id.textViewEmptyStr).text = "快来抢占沙发吧~"
            })
            // Positions whose item is not a ContributionItemDto do nothing on click.
            setOnItemClickListener { adapter, _, position ->
                (adapter.data[position] as? ContributionItemDto)?.let {
                    handleContributionClick(it)
                }
            }
        }
    }
    private fun setupRecycler() = with(mBinding.recyclerView) {
        setHasFixedSize(true)
        adapter = this@RoomHeatRankFg.adapter
        addItemDecoration(createTopSpacingDecoration(0, 0, 7, 7))
        itemAnimator = null
    }

    private fun onRankTypeChanged(rankEnum: String?, type: String?) {
        // Any value other than "week", null included, selects the daily tab.
        if (type == "week") {
            mBinding.tabDaily.isSelected = false
            mBinding.tabWeekly.isSelected = true
        } else {
            mBinding.tabDaily.isSelected = true
            mBinding.tabWeekly.isSelected = false
        }
        val requestId = ++rankRequestId
        // With a null type or rankEnum the counter still advances, so pending earlier results are
        // discarded, but no fetch starts.
        if (type != null && rankEnum != null) {
            liveViewModel.fetchRankList(rankEnum, type).observe(viewLifecycleOwner) {
                if (requestId == rankRequestId) handleRankResult(it)
            }
        }

    }

    private fun handleRankResult(result: HttpResult<List<ContributionItemDto>>) {
        // On failure only a toast is shown; the podium and list keep their previous content.
        if (!result.isSuccess) return ToastUtils.showShort(result.message)

        bindTopThree(result.data)
        submitAdapterList(result.data)
    }

    private fun submitAdapterList(data: List<ContributionItemDto>?) {
        // Null data leaves the list unchanged, while an empty list makes the adapter show the
        // empty view configured above.
        data?.let(adapter::setList)
    }

    /**
     * Slots 1 to 3 take indices 0 to 2. A slot with no entry keeps its old text, so a two-item
     * list leaves slot 3 as it was. Avatar and nickname change only when userInfo exists; the
     * value always does.
     */
    private fun bindTopThree(data: List<ContributionItemDto>?) {
        // 使用安全调用避免空指针
        data?.getOrNull(0)?.let { item ->
            item.userInfo?.let { u ->
                ImageLoader.loadResized(requireContext(), u.avatar, mBinding.imageViewRank1Avatar, R.drawable.module_base_icon_default_head)
                mBinding.textViewRank1Nick.text = u.nickname
            }
            mBinding.textViewRank1Value.text = item.contribution
        }
        data?.getOrNull(1)?.let { item ->
            item.userInfo?.let { u ->
                ImageLoader.loadResized(requireContext(), u.avatar, mBinding.imageViewRank2Avatar, R.drawable.module_base_icon_default_head)
                mBinding.textViewRank2Nick.text = u.nickname
            }
            mBinding.textViewRank2Value.text = item.contribution
        }
        data?.getOrNull(2)?.let { item ->
            item.userInfo?.let { u ->
                ImageLoader.loadResized(requireContext(), u.avatar, mBinding.imageViewRank3Avatar, R.drawable.module_base_icon_default_head)
                mBinding.textViewRank3Nick.text = u.nickname
            }
            mBinding.textViewRank3Value.text = item.contribution
        }
    }

    /**
     * Entries without a uid do nothing in either branch.
     */
    private fun handleContributionClick(item: ContributionItemDto) {
        when {
            // 已在直播状态：检查直播间状态后跳转
            item.isLive() -> {
                item.userInfo?.uid?.let { uid ->
                    LoadDialogHelper.show(requireContext())
                    liveViewModel.fetchRoomInfo(uid).observe(viewLifecycleOwner) {
                        handleLiveRoomResult(item, uid, it)
                    }
                }
            }
            // 非直播状态：显示用户卡片
            else -> item.userInfo?.uid?.let { uid ->
                UserCardDialog.newInstance(uid)
                    .showDialog(requireActivity().supportFragmentManager)
            }
        }
    }

    /**
     * The loading dialog is dismissed first, whatever the outcome.
     */
    private fun handleLiveRoomResult(
        item: ContributionItemDto,
        uid: String,
        result: HttpResult<RoomInfoDto>
    ) {
        LoadDialogHelper.dismiss()
        if (result.isSuccess) {
            // A live room with no playStreamInfo does nothing further: no dialog and no
            // navigation.
            if (result.data?.room?.isLiveOn == true) {
                result.data?.playStreamInfo?.let { playStreamInfo ->
                    requireActivity().finish()
                    Services.getLiveService()?.enterLiveRoom(
                        requireContext(), Live(uid, playStreamInfo)
                    )
                }
            } else {
                item.userInfo?.uid?.let { uid ->
                    UserCardDialog.newInstance(uid)
                        .showDialog(requireActivity().supportFragmentManager)
                }
            }
        } else {
            ToastUtils.showShort(result.message)
        }
    }

    companion object {
        private const val ARG_RANK_ENUM = "KEY_RANK_ENUM"
        /**
         * Callers that pass nothing get "liveonlines" as the rank enum.
         */
        fun newInstance(rankEnum: String = "liveonlines") = RoomHeatRankFg().apply {
            arguments = Bundle().apply { putString(ARG_RANK_ENUM, rankEnum) }
        }
    }

    /**
     * Tab clicks only set the type; the observer below drives every fetch, so nothing loads until
     * the type LiveData holds a value.
     */
    override fun loadData() {
        val rankEnum = arguments?.getString(ARG_RANK_ENUM)
        setupRecycler()
        mBinding.tabWeekly.debounceClick {
            rankViewModel.setType("week")
        }
        mBinding.tabDaily.debounceClick {
            rankViewModel.setType("daily")
        }
        rankViewModel.getType().observe(viewLifecycleOwner) {
            onRankTypeChanged(rankEnum, it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = RoomRankBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun showEmpty(msg: String?, imageRes: Int?, needReload: Boolean) {
        // The given message, image and reload flag are ignored; the base is always called with
        // nulls and false.
        super.showEmpty(null, null, false)
    }
}
