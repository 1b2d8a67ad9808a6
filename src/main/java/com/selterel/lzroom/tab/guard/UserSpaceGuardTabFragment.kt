/*
 * Reuses the guard tab in the user space, giving the child list another layout and enabling
 * move-by-init.
 */
package com.selterel.lzroom.tab.guard

import android.view.View
import com.selterel.lzroom.R

/**
 * @Description: 用户空间里面守护列表
 */
class UserSpaceGuardTabFragment : GuardTabFragment() {

    override fun initView(view: View?) {
        super.initView(view)
        guardListFragment.setLayoutId(R.layout.space_list_view)
        guardListFragment.setEnableMoveByInit(true)
    }
}
