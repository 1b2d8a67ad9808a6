/*
 * Shows the room's daily contribution ranking as a list and opens a user card when a row is
 * tapped. loadPage takes the room id from the activity-scoped LiveViewModel and observes
 * fetchContributionsByType with "daily". onRankLoaded passes only successful results to
 * onDataLoaded with the fixed arguments 1 and 0; failed results are dropped. The first load is
 * triggered by refresh right after the view is created.
 */
package com.lz.module_live.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.tga.BaseListFragment
import com.selterel.tga.server.dto.ContributionItemDto
import com.lz.lib.ext.createLeftSpacingDecoration
import com.lz.lib.http.base.HttpResult
import com.lz.module_live.adapter.ContributionRankAdapter
import com.lz.module_live.dialog.UserCardDialog
import com.lz.module_live.viewmodel.LiveViewModel

class RoomUserRankFg : BaseListFragment<ContributionItemDto, BaseViewHolder>() {

    private val liveViewModel: LiveViewModel by activityViewModels()

    /**
     * Reads the tapped row from the adapter's data and opens UserCardDialog with that user's uid;
     * a row whose userInfo or uid is null opens nothing.
     */
    private fun showUserCard(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val item = adapter.data[i]
        if (item is ContributionItemDto) {
            item.userInfo?.uid?.apply {
                val userCardDlg = UserCardDialog.newInstance(this)
                userCardDlg.showDialog(requireActivity().supportFragmentManager)
            }
        }
    }

    private fun onRankLoaded(result: HttpResult<List<ContributionItemDto>>) {
        if (result.isSuccess()) {
            onDataLoaded(1, 0, result.data())
        }
    }

    override fun createAdapter(): BaseQuickAdapter<ContributionItemDto, BaseViewHolder> = ContributionRankAdapter(isUserRank = true).apply {
        setOnItemClickListener { adapter, view, i -> showUserCard(adapter, view, i) }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return createLeftSpacingDecoration(0, 0, 7, 7)
    }

    override fun loadPage(page: Int) {
        // With no room id nothing is requested and the list keeps its current contents.
        val roomId = liveViewModel.roomId ?: return
        // The page argument is not used, so every call fetches the same daily list; observing on
        // viewLifecycleOwner stops delivery once the view is destroyed.
        liveViewModel.fetchContributionsByType(roomId, "daily").observe(viewLifecycleOwner, ::onRankLoaded)
    }

    override fun showEmpty(msg: String?, imageRes: Int?, needReload: Boolean) {
        // Ignores the caller's message, image and reload flag and shows the empty state with null,
        // null and false.
        super.showEmpty(null, null, false)
    }

    override fun onItemClick(item: ContributionItemDto, view: View, position: Int) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh(true)
    }
}
