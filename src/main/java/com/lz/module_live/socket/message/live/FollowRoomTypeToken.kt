/*
 * TypeToken subclass exposing FollowRoomDto's Type to Gson's fromJson.
 */
package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken

class FollowRoomTypeToken : TypeToken<FollowRoomAttachment.FollowRoomDto>()
