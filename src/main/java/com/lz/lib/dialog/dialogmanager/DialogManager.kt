/*
 * Keeps ManagedDialog objects in a thread-safe PriorityBlockingQueue whose comparator puts the
 * highest priority at the head; show delegates to showNext, which polls that head.
 */
package com.lz.lib.dialog.dialogmanager

import android.app.Activity
import androidx.fragment.app.FragmentManager
import java.util.concurrent.PriorityBlockingQueue

/**
 * 弹窗队列，按优先级从高到低取出。
 */
object DialogManager {
    private var queue = PriorityBlockingQueue<ManagedDialog>(11) { o1, o2 ->
        compareByPriority(
            o1,
            o2
        )
    }

    fun enqueue(dialog: ManagedDialog) {
        queue.add(dialog)
    }

    fun show(activity: Activity, manager: FragmentManager) {
        showNext(activity, manager)
    }

    private fun showNext(activity: Activity, fm: FragmentManager) {
        queue.poll()
    }


    private fun compareByPriority(o1: ManagedDialog, o2: ManagedDialog): Int {
        // The order is reversed: for priorities 100 and 98 this gives 98 - 100 = -2, so the dialog
        // with 100 leaves the queue first.
        return o2.priority - o1.priority
    }


}
