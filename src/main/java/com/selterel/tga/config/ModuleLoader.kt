package com.selterel.tga.config

import com.lz.lib.BaseApplication
import com.lz.lib.IBaseModule

/**
 * Creates each module once and runs its start-up: init at app creation, lazyInit once the user
 * has accepted the privacy agreement.
 */
object ModuleLoader {

    private val modules = LinkedHashMap<Class<out IBaseModule>, IBaseModule>()

    private fun module(cls: Class<out IBaseModule>): IBaseModule =
        modules.getOrPut(cls) { cls.getDeclaredConstructor().newInstance() }

    fun initModules(application: BaseApplication, classes: List<Class<out IBaseModule>>) {
        classes.forEach { module(it).init(application) }
    }

    fun lazyInitModules(application: BaseApplication, classes: List<Class<out IBaseModule>>) {
        classes.forEach { module(it).lazyInit(application) }
    }
}
