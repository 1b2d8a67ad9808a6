/*
 * Icon subclass with no members of its own; it only hands the Context to HeadIcon.
 */
package com.selterel.lzroom.chatlist.headicon

import android.content.Context

class StealtyIcon(context: Context) : HeadIcon(context) {


}
