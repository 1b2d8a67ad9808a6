/*
 * Declares the contract for items that carry an integer priority, with four preset levels from 97
 * to 100 for implementers to use.
 */
package com.lz.module_live.socket.queue

/**
 * 定义有优先级的消息项目的接口。
 */
interface PriorityItem {

    /**
     * 消息的优先级。
     */
    val priority: Int

    /**
     * 优先级层级定义，定义了一组预设的优先级级别。
     */
    companion object PriorityLevels {
        const val HIGHEST = 100  // 最高优先级
        const val HIGH = 99  // 高优先级
        const val MEDIUM = 98  // 中等优先级
        const val LOW = 97  // 低优先级
    }
}
