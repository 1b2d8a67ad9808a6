/*
 * Subclasses JCommonService for the push library, adding nothing and inheriting all of its
 * behavior.
 */
package com.selterel.tga.push

import cn.jpush.android.service.JCommonService

class JpushService : JCommonService() {
}
