/*
 * Declares opening a web page and calling a script by name; both arguments may be null.
 */
package com.selterel.tga.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IWebService : IProvider {
    fun startWeb(context: Context, url: String?)
    fun invokeJsByName(name: String?)
}
