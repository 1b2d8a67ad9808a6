package com.selterel.tga.config

import com.kingja.loadsir.core.LoadSir
import com.lz.lib.BaseApplication
import com.lz.lib.IBaseModule
import com.lz.lib.util.MmkvStore
import com.selterel.tga.view.loading.EmptyCallback
import com.selterel.tga.view.loading.EmptyCallback2
import com.selterel.tga.view.loading.ErrorCallback
import com.selterel.tga.view.loading.LoadingCallback

/**
 * The app's own start-up: the key-value store every screen reads, and the loading/empty/error
 * pages the screens switch between.
 */
class AppInitModule : IBaseModule {
    override fun init(application: BaseApplication?) {
        application ?: return
        MmkvStore.init(application)
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())
            .addCallback(EmptyCallback())
            .addCallback(EmptyCallback2())
            .addCallback(ErrorCallback())
            .commit()
    }

    override fun lazyInit(application: BaseApplication?) {
    }
}
