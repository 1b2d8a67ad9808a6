/*
 * Captures the nested TalkForbidAttachDto type for Gson deserialization.
 */
package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken

class TalkForbidDtoTypeToken : TypeToken<TalkForbidAttachment.TalkForbidAttachDto>()
