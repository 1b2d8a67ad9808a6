/*
 * Passes an Event's content to the callback only on its first delivery; null or already handled
 * events are skipped.
 */
package com.selterel.tga

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) :
    Observer<Event<out T>> {
    override fun onChanged(value: Event<out T>?) {
        value?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
