/*
 * Click listener that does nothing, so a view with it set takes its own clicks.
 */
package com.selterel.livecore.live.chatinput

import android.view.View

internal object ChatInputClickGuard : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
