/*
 * Keeps waiting admission notices in one first-in-first-out queue per priority passed to the
 * constructor, and hands them out in that order. add files a model under its priority's queue, and
 * poll takes the head of the first non-empty queue, so priorities listed earlier always drain
 * first. A priority that was not passed has no queue.
 */
package com.selterel.livecore.live.admission

import com.selterel.livecore.domain.model.AdmissionNoticeModel

import java.util.LinkedList

/**
 * 贵族信息临时存放实体
 */

class AdmissionNoticeData(private vararg val queueType: Priority) {

    enum class Priority {
        SPORT_VIP,
        GOLDEN_VIP,
        NOBILITY_1,
        PURPLE_VIP,
        SILVER_GUARD,
        SILVER_YERA_GUARD,
        NOBILITY_2,
        GOLDEN_GUARD,
        GOLDEN_YEAR_GUARD,
        NOBILITY_3,
        NOBILITY_4,
        NOBILITY_5,
        NOBILITY_6,
        NOBILITY_7,
        DEFAULT
    }

    // One queue per priority, in the order the priorities were given
    private val queues: Array<LinkedList<AdmissionNoticeModel>> = Array(queueType.size) { LinkedList<AdmissionNoticeModel>() }

    /**
     * Scans the queues front to back and returns null only when every queue is empty.
     */
    fun poll(): AdmissionNoticeModel? {
        queues.forEach { queue ->
            if (queue.size > 0) return queue.removeFirst()
        }
        return null
    }

    /**
     * indexOf finds the first match, so a priority passed twice fills only its first queue. An
     * unlisted type is dropped without notice.
     */
    fun add(type: Priority, admissionNoticeModel: AdmissionNoticeModel) {
        val index = queueType.indexOf(type)
        if (index != -1) queues[index].add(admissionNoticeModel)
    }

    /**
     * Levels 1 to 7 map to their nobility priority, and any other number, including 0 or a
     * negative, gives DEFAULT.
     */
    fun priorityOf(i: Int): Priority {
        return when (i) {
            1 -> Priority.NOBILITY_1
            2 -> Priority.NOBILITY_2
            3 -> Priority.NOBILITY_3
            4 -> Priority.NOBILITY_4
            5 -> Priority.NOBILITY_5
            6 -> Priority.NOBILITY_6
            7 -> Priority.NOBILITY_7
            else -> Priority.DEFAULT
        }
    }
}
