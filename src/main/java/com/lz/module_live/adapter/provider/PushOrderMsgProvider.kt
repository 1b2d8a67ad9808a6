/*
 * Renders a PushOrderAttachment chat item as plain text in the shared text-message layout. It is
 * registered under view type 10006, which the multi-provider adapter uses to route items to it.
 */
package com.lz.module_live.adapter.provider

import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lz.module_live.R
import com.lz.module_live.socket.message.live.LiveMsgAttachment
import com.lz.module_live.socket.message.live.PushOrderAttachment

class PushOrderMsgProvider : BaseItemProvider<LiveMsgAttachment>() {
    override val layoutId: Int
        get() = R.layout.module_live_msg_text

    override fun convert(helper: BaseViewHolder, item: LiveMsgAttachment) {
        if (item is PushOrderAttachment) {
            helper.getView<TextView>(R.id.textView).apply {
                // LinkMovementMethod lets any clickable spans in the text respond to taps. The
                // detail is shown through its toString() form.
                movementMethod = LinkMovementMethod.getInstance()
                text = item.detail.toString()
            }
        }
    }

    /**
     * Must differ from every other provider's value; room tips use 1 and share-room uses 10012.
     */
    override val itemViewType: Int
        get() = 10006
}
