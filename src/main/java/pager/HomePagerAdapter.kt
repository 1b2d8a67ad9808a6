/*
 * Feeds a two-page ViewPager2 with fragments looked up by route path through Services.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.selterel.tga.service.Services

class HomePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Position 0 gets the home route's fragment. Every other position, which is only 1 given the
     * count, gets the user route's fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return if(position == 0) Services.getFragment("/module_home/Fragment/Main") else Services.getFragment(
            "/module_user/Fragment/Main")
    }
}
