/*
 * Integer codes for socket messages, held as compile-time constants and compared against the
 * messageType field of incoming payloads.
 */
package com.lz.module_live.socket.constant

// socket 消息码
object SocketCodes {
    const val code1 = 1

    const val code0 = 0

    const val code10001 = 10001

    const val code10002 = 10002

    const val code10003 = 10003

    const val code10004 = 10004

    const val code10005 = 10005

    const val code10006 = 10006

    const val code10007 = 10007

    const val code10008 = 10008

    const val code10009 = 10009

    const val code10010 = 10010

    // 全局消息 GlobalDragonAttachment
    const val code10011 = 10011

    const val code10012 = 10012

    const val code10013 = 10013

    const val code10014 = 10014

    // 全局消息 GlobalGuardAttachment
    const val code10015 = 10015

    const val code10016 = 10016

    const val code10017 = 10017

    const val code10300 = 10300

    const val code10301 = 10301

    const val code10302 = 10302

    const val code10303 = 10303

    const val code10304 = 10304

    const val code10305 = 10305

    const val code10306 = 10306
}
