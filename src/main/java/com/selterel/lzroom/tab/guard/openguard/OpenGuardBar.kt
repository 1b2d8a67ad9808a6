/*
 * Bar view that inflates bar_open_guard, binds its count, title, sub-info and icon views, and lets
 * callers hide the count or toggle the sub-info line. The views are lateinit and are only set in
 * initView, so hideCount and setSubInfoHidden fail if called before it.
 */
package com.selterel.lzroom.tab.guard.openguard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.selterel.livearch.layout.relative.BaseRelativeLayout
import com.selterel.lzroom.R

class OpenGuardBar : BaseRelativeLayout {

    lateinit var tvOpenGuard: TextView
    lateinit var tvCount: TextView
    lateinit var tvGuardSubInfo: TextView
    lateinit var imgIcon: ImageView
    /**
     * Holds the last state given to setSubInfoHidden. It starts false, so a first call with false
     * leaves the view as inflated.
     */
    private var subInfoHidden: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(context, attributeSet, i)

    override fun getLayout(): Int = R.layout.bar_open_guard

    override fun initView() {
        super.initView()
        tvCount = findViewById(R.id.tvCount) as TextView
        tvOpenGuard = findViewById(R.id.tvOpenGuard) as TextView
        tvGuardSubInfo = findViewById(R.id.tvGuardSubInfo) as TextView
        imgIcon = findViewById(R.id.img_icon) as ImageView
    }

    /**
     * Nothing in this class makes the count visible again.
     */
    fun hideCount(){
        tvCount.visibility = View.GONE
    }

    fun setSubInfoHidden(hidden: Boolean) {
        // Returns early when the state is unchanged, so the view's visibility is only set when the
        // state actually flips.
        if (subInfoHidden != hidden) {
            subInfoHidden = hidden
            if (hidden) {
                tvGuardSubInfo.visibility = View.GONE
            } else {
                tvGuardSubInfo.visibility = View.VISIBLE
            }
        }
    }
}
