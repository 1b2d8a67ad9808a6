/*
 * Contract for a dialog that the queue can order by its priority value, show through a
 * FragmentManager, and report as closed through DismissListener; the companion gives four priority
 * levels, from 100 down to 97.
 */
package com.lz.lib.dialog.dialogmanager

import android.app.Activity
import androidx.fragment.app.FragmentManager

interface ManagedDialog {
    /**
     * 显示弹窗
     */
    fun show(activity: Activity, fm: FragmentManager, tag: String?)

    /**
     * 设置弹窗关闭的监听
     */
    fun setOnDismissListener(listener: DismissListener)

    /**
     * 自定义弹窗被关闭的回调监听
     */
    interface DismissListener {
        fun onDismiss()
    }

    /**
     * 关于弹窗的优先级数据
     */
    companion object DialogPriority {
        /**
         * 最高级弹窗
         */
        const val PRIORITY_HIGHEST = 100

        /**
         * 高优先级弹窗
         */
        const val PRIORITY_HIGH = 99

        /**
         * 普通优先级弹窗
         */
        const val PRIORITY_NORMAL = 98

        /**
         * 低优先级弹窗
         */
        const val PRIORITY_LOW = 97
    }

    /**
     * 获取当前弹窗的优先级
     *
     * @return 返回当前弹窗的优先级的数据
     */
    val priority: Int
}
