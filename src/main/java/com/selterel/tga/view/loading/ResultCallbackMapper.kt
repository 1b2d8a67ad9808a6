/*
 * Chooses the LoadSir Callback page for an HttpResult: error on failure, empty on success with
 * null data, and success otherwise.
 */
package com.selterel.tga.view.loading

import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.Convertor
import com.lz.lib.http.base.HttpResult

/**
 * description： 自定义HttpResult加载页面callback映射 <BR/>
 */
class ResultCallbackMapper<T> : Convertor<HttpResult<T>> {
    override fun map(result: HttpResult<T>): Class<out Callback> {
        return when {
            // Checked first, so a failed result with null data still shows the error page.
            !result.isSuccess() -> com.selterel.tga.view.loading.ErrorCallback::class.java
            null == result.getData() -> EmptyCallback::class.java
            else -> SuccessCallback::class.java
        }
    }
}
