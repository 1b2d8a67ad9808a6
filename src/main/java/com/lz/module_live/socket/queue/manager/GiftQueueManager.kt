/*
 * Hands gift messages to a set of consumers on the main thread and queues them when every consumer
 * is busy. enqueue sends a gift to the first consumer whose isAvailable returns true, or else
 * appends it to a FIFO list. Each dispatch coroutine, once consume returns, takes the next pending
 * gift and dispatches it to the same consumer, so pending gifts drain through whichever consumers
 * finish.
 */
package com.lz.module_live.socket.queue.manager

import com.lz.module_live.socket.message.live.GiftMsgAttachment
import com.lz.module_live.socket.queue.consumer.MessageConsumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext

/**
 * 礼物队列管理者
 */
object GiftQueueManager : CoroutineScope {

    private val consumers = mutableListOf<MessageConsumer<GiftMsgAttachment>>()

    private fun launchDispatch(
        attachment: GiftMsgAttachment,
        consumer: MessageConsumer<GiftMsgAttachment>
    ) {
        launch {
            consumer.consume(attachment)
            // This chaining is the only place the pending list is drained.
            val next = pendingGifts.poll()
            next?.let { launchDispatch(it, consumer) }
        }
    }

    private val pendingGifts = LinkedList<GiftMsgAttachment>()

    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job


    fun enqueue(producer: GiftMsgAttachment) {
        val consumer = consumers.firstOrNull {
            it.isAvailable()
        }
        consumer?.let {
            launchDispatch(producer, it)
        } ?: pendingGifts.add(producer)
    }

    fun clear() {
        consumers.clear()
        pendingGifts.clear()
        // Cancels running dispatch chains but leaves the Job active, so setConsumers and enqueue
        // can be used again.
        coroutineContext.cancelChildren()
    }

    fun setConsumers(consumer: List<MessageConsumer<GiftMsgAttachment>>) {
        consumers.clear()
        consumers.addAll(consumer)
    }
}
