/*
 * Only supplies the fragmemt_fullscreen_ranklist layout to BaseFragment and adds no behaviour of
 * its own.
 */
package com.selterel.lzroom.tab.rank

import com.selterel.livearch.fragment.BaseFragment
import com.selterel.lzroom.R

class FullScreenRankListFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragmemt_fullscreen_ranklist
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
