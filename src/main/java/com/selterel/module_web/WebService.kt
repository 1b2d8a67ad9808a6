package com.selterel.module_web

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.selterel.module_web.activity.WebAc
import com.selterel.tga.service.IWebService

/**
 * The web module's service: opens a url in the app's web page, and calls a JS function of the
 * page on top.
 */
@Route(path = "/module_web/Service")
class WebService : IWebService {

    override fun init(context: Context?) {

    }

    override fun startWeb(context: Context, url: String?) {
        WebAc.start(context, url)
    }

    override fun invokeJsByName(name: String?) {
        if (name.isNullOrBlank()) return
        (ActivityUtils.getTopActivity() as? WebAc)?.invokeJs(name)
    }
}
