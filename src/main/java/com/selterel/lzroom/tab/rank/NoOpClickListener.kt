/*
 * Click listener whose onClick does nothing; a single shared instance within the module.
 */
package com.selterel.lzroom.tab.rank

import android.view.View

internal object NoOpClickListener : View.OnClickListener {

    override fun onClick(v: View?) {}
}
