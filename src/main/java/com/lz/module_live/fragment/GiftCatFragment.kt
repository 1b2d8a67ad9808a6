/*
 * Shows one gift category as a swipeable ViewPager2 of gift pages, with a row of dot indicators
 * under it. The category position comes from the fragment arguments. Once loadData starts
 * observing the shared LiveViewModel's gift list, that category's items are handed to a
 * GiftPagerAdapter. The visible page is written to the view model's giftPage in onStop and read
 * back when the pager is bound, so returning reopens the same page. The dots are reconciled with
 * the page count on binding and on every page change.
 */
package com.lz.module_live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import live.binding.GiftPagerBinding
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.server.dto.GiftItem
import com.lz.lib.ext.dpToPx
import com.lz.module_live.R
import com.lz.module_live.adapter.GiftPagerAdapter
import com.lz.module_live.viewmodel.LiveViewModel

class GiftCatFragment : BaseLoadingFragment() {
    private val viewModel by activityViewModels<LiveViewModel>()
    /**
     * Falls back to 0 when the fragment was created without arguments, since only newInstance sets
     * them.
     */
    private val tabIndex by lazy { arguments?.getInt(TAB_INDEX_KEY) ?: 0 }
    private lateinit var binding: GiftPagerBinding


    companion object {
        private const val TAB_INDEX_KEY = "POSITION_TAB_INDEX"

        /**
         * Puts the index in arguments rather than a field so it survives the system recreating the
         * fragment.
         */
        fun newInstance(tabIndex: Int): GiftCatFragment {
            val bundle = Bundle().apply {
                putInt(TAB_INDEX_KEY, tabIndex)
            }

            val instance = GiftCatFragment().apply {
                arguments = bundle
            }
            return instance
        }
    }

    override fun loadData() {
        // Tied to the view lifecycle, so observation ends with the view; each emission rebuilds
        // the adapter from scratch.
        viewModel.giftList.observe(viewLifecycleOwner) { gifts ->
            bindGiftPages(gifts?.get(tabIndex)?.giftItems)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GiftPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // Shares the current page through the activity-scoped view model; bindGiftPages reads it
        // back with 0 as the default.
        viewModel.giftPage.value = binding.viewPagerChild.currentItem
    }

    private fun bindGiftPages(gifts: List<GiftItem>?) {
        // A missing category list leaves the pager and dots as they were.
        gifts ?: return

        val adapter = GiftPagerAdapter(this, gifts, tabIndex)
        binding.viewPagerChild.adapter = adapter
        // Passing false jumps straight to the saved page without a scroll animation.
        binding.viewPagerChild.setCurrentItem(viewModel.giftPage.value ?: 0, false)
        updateIndicators(viewModel.giftPage.value ?: 0, adapter.itemCount)

        binding.viewPagerChild.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateIndicators(position, adapter.itemCount)
            }
        })
    }

    /**
     * Reuses, adds or hides dot views so exactly pageCount stay visible, looping to the larger of
     * existing children and pages. With 5 dots and 3 pages, dots 0 to 2 are reused and 3 to 4 are
     * set GONE. With 2 dots and 4 pages, dots 0 to 1 are reused and two new ImageViews are
     * appended.
     */
    private fun updateIndicators(index: Int, pageCount: Int) {
        val currentChildCount = binding.dotIndicator.childCount
        val maxCount = maxOf(currentChildCount, pageCount)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginEnd = 2.dpToPx()
            marginStart = 2.dpToPx()
        }
        for (i in 0 until maxCount) {
            val indicator = when {
                pageCount <= currentChildCount -> {
                    if (i < pageCount) binding.dotIndicator.getChildAt(i) as ImageView
                    else {
                        binding.dotIndicator.getChildAt(i).visibility = View.GONE
                        null
                    }
                }

                else -> {
                    if (i < currentChildCount) {
                        binding.dotIndicator.getChildAt(i) as ImageView
                    } else {
                        ImageView(context).apply {
                            background = ContextCompat.getDrawable(requireContext(), R.drawable.module_live_gift_indicator_bg)
                        }.also {
                            binding.dotIndicator.addView(it, layoutParams)
                        }
                    }
                }
            }
            indicator?.apply {
                this.id = i
                // Only the dot matching the current page is selected; all others are cleared.
                isSelected = i == index
                // Restores dots hidden by an earlier call with fewer pages.
                this.visibility = View.VISIBLE
            }
        }
    }

}
