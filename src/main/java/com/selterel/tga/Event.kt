package com.selterel.tga

/**
 * Used as a wrapper for data that is exposed via a LiveData that
 * represents an event.
 */
class Event<out T>(private val content: T) {

    /**
     * Set by the first getContentIfNotHandled call and never reset, so the content is delivered at
     * most once across all observers.
     */
    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
