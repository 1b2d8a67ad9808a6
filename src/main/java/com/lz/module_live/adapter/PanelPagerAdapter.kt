/*
 * Hosts the room's panels: page 0 is the chat panel, page 1 the history order list, and any
 * further page below pageCount is an empty Fragment.
 */
package com.lz.module_live.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lz.module_live.fragment.ChatPanelFragment
import com.lz.module_live.fragment.HistoryRecOrderFragment

class PanelPagerAdapter(activity: FragmentActivity, val pageCount:Int) :
    FragmentStateAdapter(activity) {
    /**
     * A new fragment is built each time the pager asks for a position.
     */
    override fun createFragment(position: Int): Fragment {
       return if (position == 0) {
            ChatPanelFragment()
        } else if(position == 1) {
           HistoryRecOrderFragment()
        } else {
            Fragment()
        }
    }

    override fun getItemCount(): Int {
        return pageCount
    }
}
