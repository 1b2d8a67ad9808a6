/*
 * Shows one page of a gift category as a four-column grid and reports taps to the shared
 * LiveViewModel. newInstance stores the category index and the page's start index. loadData
 * attaches the adapter and then feeds it that category's items whenever the gift list changes.
 * Selection travels one way: a tap calls selectGift, and observing the view model's giftItem
 * highlights that gift in the adapter.
 */
package com.lz.module_live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import live.binding.GiftListBinding
import com.selterel.tga.BaseLoadingFragment
import com.lz.module_live.adapter.GiftAdapter
import com.lz.module_live.viewmodel.LiveViewModel

/**
 * 显示真正礼物列表的Fragment
 */
class GiftListFragment: BaseLoadingFragment() {
    companion object {
        private const val TAB_INDEX_KEY = "KEY_TAB_INDEX"
        private const val PAGE_START_INDEX_KEY = "KEY_PAGE_START_INDEX"
        fun newInstance(tabIndex: Int, pageStartIndex: Int) : GiftListFragment {
            val args = Bundle().apply {
                putInt(TAB_INDEX_KEY, tabIndex)
                putInt(PAGE_START_INDEX_KEY, pageStartIndex)
            }
            return  GiftListFragment().apply {
                arguments = args
            }
        }
    }

    private val viewModel by activityViewModels<LiveViewModel>()
    /**
     * Built lazily on first use, which is either the giftItem observer or loadData; the page start
     * index is passed straight to GiftAdapter.
     */
    private val adapter by lazy {
        GiftAdapter(arguments?.getInt(PAGE_START_INDEX_KEY) ?: 0)
            .apply {
                // Converts the clicked position to its item and lets the view model own the
                // selection.
                setOnItemClickListener { _, _, position -> viewModel.selectGift(getItem(position)) }
            }
    }

    private lateinit var binding: GiftListBinding



    override fun loadData() {
        binding.recyclerViewGift.layoutManager = GridLayoutManager(requireActivity(), 4)

        binding.recyclerViewGift.adapter = adapter
        // Without arguments nothing is observed and the grid stays empty.
        arguments?.let {
            observeGifts(it.getInt(TAB_INDEX_KEY), it.getInt(PAGE_START_INDEX_KEY))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GiftListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every page fragment observes the same activity-scoped selection, so a tap on one page
        // updates the highlight on all of them.
        viewModel.giftItem.observe(viewLifecycleOwner) {
            adapter.selectGift(it)
        }
    }

    private fun observeGifts(tabIndex: Int, pageStartIndex: Int) {
        viewModel.giftList.observe(viewLifecycleOwner) { giftDtos ->
            if (giftDtos?.isEmpty() == true) {
                return@observe
            }

            // Passes the category's full item list; a null category or item list leaves the
            // adapter unchanged.
            giftDtos?.get(tabIndex)?.giftItems?.run {
                adapter.setList(this)
            }
        }
    }
}
