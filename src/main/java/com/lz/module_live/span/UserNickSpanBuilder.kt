/*
 * Appends a user's nickname in the nick color, optionally followed by a full-width colon, and
 * makes it clickable so a tap opens a user card dialog over the top activity. The coloring and the
 * click span share the same user reference. A null user or nickname appends nothing, and tapping
 * the logged-in user's own name shows no card.
 */
package com.lz.module_live.span

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.selterel.tga.server.dto.UserDto
import com.selterel.tga.service.Services
import com.lz.module_live.R
import com.lz.module_live.dialog.UserCardDialog

class UserNickSpanBuilder(private val context: Context, private val user: UserDto?, private val includeMark: Boolean) {


    /**
     * 利用SpannableStringBuilder在末尾添加昵称，includeMark时在昵称后添加冒号
     */
    fun appendNickname(builder: SpannableStringBuilder) {
        user?.nickname?.let {
            // The colon is inside the spanned range, so it is colored and clickable too.
            val nickname = if (includeMark) "$it：" else it
            builder.append(nickname)
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.module_live_nick_color)), builder.length - nickname.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 昵称添加可以点击的span
            builder.setSpan(nickClickSpan, builder.length - nickname.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }


    private val nickClickSpan = object : ClickableSpan() {

        override fun onClick(widget: View) {

            user?.apply {
                // The dialog needs a FragmentManager, so only a FragmentActivity on top can host
                // it; otherwise the tap does nothing.
                val topActivity = ActivityUtils.getTopActivity()
                if (topActivity is FragmentActivity) {

                    uid?.apply {

                        // 当前用户不弹卡片
                        if (Services.getLoginService()?.isLoginUser(this) == true) {
                            // apply is inline, so this return exits onClick itself.
                            return
                        }

                        UserCardDialog.newInstance(this).showDialog(topActivity.supportFragmentManager)
                    }
                }
            }

        }

        override fun updateDrawState(ds: TextPaint) {
            // super is not called, so the default link color is not applied and the
            // ForegroundColorSpan color shows, without an underline.
            ds.isUnderlineText = false
        }
    }
}
