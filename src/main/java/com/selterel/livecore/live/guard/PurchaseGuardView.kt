/*
 * Declares a linear layout view that inflates the purchase guard layout, can be built from a
 * Context alone and registers as a click listener.
 */
package com.selterel.livecore.live.guard

import android.content.Context
import android.view.View

import com.selterel.livearch.layout.linar.BaseLinearLayout
import com.selterel.livecore.R

class PurchaseGuardView: BaseLinearLayout, View.OnClickListener {
    constructor(context: Context): super(context)

    override fun getLayout(): Int = R.layout.layout_purchase_guard

    override fun onClick(v: View?) {

    }

}
