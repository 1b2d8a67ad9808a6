/*
 * A HeadIcon for user grades that works out its pixel size from the Context when constructed.
 */
package com.selterel.lzroom.chatlist.headicon

import android.content.Context
import android.util.SparseArray
import com.selterel.livecore.utils.ViewDrawableSpan
import com.selterel.utils.android.ScreenUtil

class GradeIcon(context: Context) : HeadIcon(context){
    private var gradeWidth = ScreenUtil.dip2px(context, 32.0f)
    private var gradeHeight =ScreenUtil.dip2px(context, 15.0f)
    /**
     * Keyed by int, which SparseArray maps without boxing.
     */
    private var iconCache = SparseArray<ViewDrawableSpan>()

}
