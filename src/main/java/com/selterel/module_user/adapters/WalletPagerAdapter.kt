/*
 * Supplies wallet detail pages to a ViewPager2, with one page per title and each page created for
 * a fixed record type.
 */
package com.selterel.module_user.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selterel.module_user.fragment.wallet.WalletDetailPagerFg

class WalletPagerAdapter(ac: FragmentActivity, val titles: List<String>) : FragmentStateAdapter(ac) {

    /**
     * The page count comes only from the titles list.
     */
    override fun getItemCount() = titles.size

    override fun createFragment(position: Int): Fragment {
        // Positions 0 and 1 map to "recharge" and "dcoin"; every later position gets "withdraw",
        // so with four titles pages 2 and 3 would both show withdrawals.
        return when (position) {
            0 -> WalletDetailPagerFg.newInstance("recharge")
            1 -> WalletDetailPagerFg.newInstance("dcoin")
            else -> WalletDetailPagerFg.newInstance("withdraw")
        }
    }
}
