/*
 * A HeadIcon whose 21 by 16 dip size is converted to pixels once, at construction, with the given
 * Context.
 */
package com.selterel.lzroom.chatlist.headicon

import android.content.Context
import com.selterel.utils.android.ScreenUtil

class VipIcon(context: Context) : HeadIcon(context) {

    private var vipWidth = ScreenUtil.dip2px(context, 21.0f)

    private var vipHeight = ScreenUtil.dip2px(context, 16.0f)

}
