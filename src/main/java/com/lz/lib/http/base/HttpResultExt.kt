package com.lz.lib.http.base

/**
 * Runs [action] with the data when the call succeeded; returns the same result.
 */
inline fun <T> HttpResult<T>.onSuccess(action: (T?) -> Unit): HttpResult<T> {
    if (isSuccess) action(data)
    return this
}
