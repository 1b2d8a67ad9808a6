/*
 * Shows a paged, pull-to-refresh list of wallet detail entries for one month. The entry type is
 * fixed by the DETAIL_TYPE_KEY argument given to newInstance. Choosing a month in the year-month
 * picker goes through the view model's input text and back into onMonthChanged, which writes the
 * month into the shared request and reloads from page 0. fetchPage sends the reused
 * WalletDetailReq and routes each result either to onPageLoaded, which replaces or appends adapter
 * data, or to onLoadError. Page numbers start at 0, and currentPage follows the pageNo the server
 * reports, so load-more asks for the page after it.
 */
package com.selterel.module_user.fragment.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.contrarywind.view.WheelView
import com.selterel.module_user.adapters.CoinDetailAdapter
import com.selterel.module_user.adapters.RechargeDetailAdapter
import com.selterel.module_user.adapters.WithdrawDetailAdapter
import com.selterel.module_user.viewmodel.WalletViewModel
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.server.dto.WalletDetailDto
import com.selterel.tga.server.req.WalletDetailReq
import com.lz.lib.ext.debounceClick
import com.lz.lib.http.base.HttpResult
import com.lz.lib.http.base.PageData
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import user.ui.binding.WalletDetailBinding
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar
import java.util.Date

open class WalletDetailPagerFg : BaseLoadingFragment() {


    private var binding: WalletDetailBinding? = null

    private val viewModel: WalletViewModel by viewModels()

    /**
     * Throws if used outside the time between onCreateView and onDestroyView.
     */
    private val mBinding get() = binding!!

    /**
     * Always null, so showEmpty gets no custom text.
     */
    private val emptyMessage: String?
        get() {
            return null
        }

    private val rechargeAdapter = RechargeDetailAdapter()
    private val dcoinAdapter = CoinDetailAdapter()
    private val withdrawAdapter = WithdrawDetailAdapter()

    /**
     * A single request object is mutated by every load. It holds the detail type, the month and
     * pageNo, and each later fetch reuses whatever month and type were last set.
     */
    private val detailRequest = WalletDetailReq()
    protected var currentPage = 0

    /**
     * The check uses pageNo from the most recent request. A failure on page 0 replaces the list
     * with the error state. A failure on a later page keeps the loaded rows and marks load-more as
     * failed.
     */
    private fun onLoadError(message: String?) {
        ToastUtils.showShort(message)
        mBinding.refreshLayout.finishRefresh()
        if (detailRequest.pageNo == 0) {
            showError()
        } else {
            mBinding.refreshLayout.finishLoadMore(false)
        }
    }

    private fun onPageLoaded(totalPage: Int, pageNo: Int, list: List<WalletDetailDto>?) {
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore(true)
        // Page 0 replaces all rows and chooses between the empty state and the content state.
        // Later pages only append, and a null list is skipped.
        if (pageNo == 0) {
            this.adapter.setList(list)
            if (list.isNullOrEmpty()) {
                showEmpty(emptyMessage)
            } else {
                showContent()
            }
        } else {
            list?.run {
                this@WalletDetailPagerFg.adapter.addData(list)
            }
        }

        // pageNo is 0-based and totalPage is a count. With totalPage 3, page 2 satisfies 2 >= 2
        // and stops load-more. With totalPage 0, page 0 satisfies 0 >= -1, so an empty result also
        // ends paging.
        if (pageNo >= totalPage - 1) {
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }

        // The value comes from the server response, not from the requested page number.
        currentPage = pageNo
    }

    /**
     * Resolved from the arguments on every access. RECHARGE and DCOIN get their own adapters, and
     * any other value, including WITHDRAW or a missing argument, gets withdrawAdapter.
     */
    private val adapter: BaseQuickAdapter<WalletDetailDto, BaseViewHolder>
        get() = when (arguments?.getString(DETAIL_TYPE_KEY)) {
            RECHARGE -> rechargeAdapter
            DCOIN -> dcoinAdapter
            else -> withdrawAdapter
        }

    private fun fetchPage(page: Int) {
        // pageNo is set before the request is sent, so onLoadError can later tell whether the
        // failing request was for the first page.
        detailRequest.pageNo = page
        viewModel.getWalletDetail(
           detailRequest
        ).observe(viewLifecycleOwner) { page ->
            handlePageResult(page)
        }
    }

    private fun handlePageResult(result: HttpResult<PageData<WalletDetailDto>>) {
        if (result.isSuccess) {
            result.data?.let { page ->
                onPageLoaded(page.totalPage, page.pageNo, page.list)
            }
        } else {
            onLoadError(result.message)
        }
    }

    /**
     * Pull-to-refresh calls this without showLoading. Month changes and the retry button pass
     * true, which also re-installs the retry handler through initRefresh.
     */
    open fun refresh(showLoading: Boolean = false) {
        if (showLoading) {
            initRefresh()
        }
        currentPage = 0
        fetchPage(0)
    }

    private fun showDatePicker() {
        val now = Calendar.getInstance()
        //时间选择器
        val startDate = Calendar.getInstance()
        // Calendar months start at 0, so this is January 1 of that year. The range runs from here
        // up to the current time, and the picker opens on now.
        startDate.set(2020, 0, 1)
        val endDate = Calendar.getInstance()
        val pvCustomTime = TimePickerBuilder(
            requireContext()
        ) { date, v ->
            //选中事件回调
            onDateSelected(date, v)
        }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("年", "月", "日", "点", "分", "")
            .setBgColor(Color.parseColor("#ff333333"))
            .setCancelColor(Color.parseColor("#EFEFEF"))
            .setSubmitColor(Color.parseColor("#EFEFEF"))
            .setSubmitText("确认")
            .setTitleBgColor(Color.parseColor("#ff333333"))
            .setContentTextSize(19)
            .setSubCalSize(16)
            .setDividerColor(Color.parseColor("#EFEFEF"))
            .setDividerType(WheelView.DividerType.FILL)
            .setTitleText("选择时间")
            .isCenterLabel(false)
            .setTextColorCenter(Color.parseColor("#EFEFEF"))
            .setTextColorOut(Color.parseColor("#B3B3B3"))
            .setTitleColor(Color.parseColor("#EFEFEF"))
            .setLineSpacingMultiplier(2.0f)
            .setRangDate(startDate, endDate)
            .setDate(now)
            .build()
        pvCustomTime.show()
    }

    private fun onDateSelected(date: Date, v: View) {
        // The month is formatted as a "yyyy-MM" string and handed to the view model. The list
        // reloads only when distinctInputText emits it back to onMonthChanged.
        val datePart = TimeUtils.date2String(date, "yyyy-MM")
        viewModel.setInputText(datePart)
    }

    private fun initRefresh() {
        // The retry button reloads page 0 with loading enabled, so each retry installs the handler
        // again.
        setRetryButton(mBinding.refreshLayout) {
            refresh(true)
        }
    }

    private fun observeSelectedMonth() {
        // Registered in onViewCreated, so it is bound to the view's lifecycle owner.
        viewModel.distinctInputText.observe(viewLifecycleOwner) { selectedText ->
            onMonthChanged(selectedText)
        }
    }

    private fun onMonthChanged(selectedText: String?) {
        // A null value is ignored. Otherwise the label and request month are updated before
        // refresh(true), so the reload carries the new month.
        if (selectedText != null) {
            mBinding.dateText.text = selectedText
            detailRequest.month = selectedText
            // 月份发生变化刷新
            refresh(true)
        }
    }

    override fun loadData() {
        // The current month is set as the starting selection, and it reaches the list through the
        // same observer path as a picked month.
        val datePart = TimeUtils.date2String(Date(), "yyyy-MM")
        viewModel.setInputText(datePart)

        // The detail type from the arguments is copied into the request. It must match the adapter
        // chosen by the adapter getter.
        detailRequest.detail = arguments?.getString(DETAIL_TYPE_KEY)

        mBinding.rlSelectDateArea.debounceClick {
            showDatePicker()
        }
        mBinding.detailList.run {
            adapter = this@WalletDetailPagerFg.adapter
            // Item change animations are turned off for this list.
            itemAnimator = null
        }
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Requests the page after the last one the server reported.
                fetchPage(currentPage + 1)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WalletDetailBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeSelectedMonth()
    }

    companion object {
        private const val DETAIL_TYPE_KEY = "KEY_DETAIL_TYPE"

        const val RECHARGE = "recharge"
        const val DCOIN = "dcoin"
        const val WITHDRAW = "withdraw"

        /**
         * Stores the detail type in the arguments. It should be one of RECHARGE, DCOIN or
         * WITHDRAW, and any other value is shown with the withdraw adapter.
         */
        fun newInstance(detailType: String): WalletDetailPagerFg {
            val args = Bundle()
            args.putString(DETAIL_TYPE_KEY, detailType)
            val fragment = WalletDetailPagerFg()
            fragment.arguments = args
            return fragment
        }
    }
}
