/*
 * Gson TypeToken subclass supplying CloseLiveAttachDto's Type to fromJson.
 */
package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken

class CloseLiveTypeToken : TypeToken<CloseLiveAttachment.CloseLiveAttachDto>()
