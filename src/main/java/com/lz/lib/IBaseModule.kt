/*
 * Contract for modules that take the application for eager and lazy initialization.
 */
package com.lz.lib

import androidx.annotation.Keep

@Keep
interface IBaseModule {
    fun init(application: BaseApplication?)
    fun lazyInit(application: BaseApplication?)
}
