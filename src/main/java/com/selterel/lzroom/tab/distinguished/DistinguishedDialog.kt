/*
 * Shows the nobility, guard and vehicle tab pages in a dialog that fills the window. initView
 * finds the tab strip, pager and close icon, marks the first page host-only, then binds pager and
 * tabs through DistinguishedPagerAdapter. tabFragments is built when the dialog is constructed, so
 * it already exists by the time initView runs even though it is declared below it.
 * onActivityCreated stretches the window, and any configuration change dismisses the dialog.
 */
package com.selterel.lzroom.tab.distinguished

import android.content.res.Configuration
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import cn.calvavel.customtablayout.SimplePagerTabLayout
import com.selterel.livearch.fragment.BaseFragment
import com.selterel.livearch.fragment.dialog.BaseDialogFragment
import com.selterel.lzroom.R
import com.selterel.lzroom.tab.distinguished.nobility.NobilityTabFragment
import com.selterel.lzroom.tab.distinguished.vehicle.VehicleTabFragment
import com.selterel.lzroom.tab.guard.GuardTabFragment

/**
 * 贵族、守护、座驾分页的全屏对话框
 *
 */
class DistinguishedDialog : BaseDialogFragment() {

    private var tabLayout: SimplePagerTabLayout? = null
    private var viewPager: ViewPager? = null
    private var closeIcon: ImageView? = null
    override fun getLayout(): Int {
        return R.layout.dialog_distinguished
    }

    override fun initView(view: View?) {
        super.initView(view)
        tabLayout = view?.let { it.findViewById<View>(R.id.tab_layout) as SimplePagerTabLayout }
        viewPager = view?.let { it.findViewById<View>(R.id.vp) as ViewPager }
        closeIcon = view?.let { it.findViewById<View>(R.id.iv_close) as ImageView }

        (tabFragments.getOrNull(0) as? NobilityTabFragment)?.setHostOnly(true)
        // The pages are nested inside this dialog fragment, so the child fragment manager owns
        // them.
        viewPager?.adapter = DistinguishedPagerAdapter(childFragmentManager, tabFragments)
        tabLayout?.setViewPager(viewPager)
        // The limit equals the page count (three), so no page is destroyed while the user swipes
        // between tabs.
        viewPager?.offscreenPageLimit = tabFragments.size
    }

    private val tabFragments: Array<BaseFragment> = arrayOf(
            NobilityTabFragment(),
            GuardTabFragment(),
            VehicleTabFragment()
    )

    override fun initListener() {
        super.initListener()
        closeIcon?.setOnClickListener { dismiss() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window attributes can only be edited once the dialog and its window exist. The
        // resize is skipped otherwise. The attributes are copied, both dimensions are set to
        // MATCH_PARENT, and then they are assigned back.
        if (dialog != null && dialog!!.window != null) {
            val lp = dialog!!.window!!.attributes
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog!!.window!!.attributes = lp
        }
    }

    /**
     * 转屏时直接关闭
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Any configuration change, including rotation, closes the dialog instead of rebuilding
        // it.
        super.onConfigurationChanged(newConfig)
        dismiss()
    }
}
