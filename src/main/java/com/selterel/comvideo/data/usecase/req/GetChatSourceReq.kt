/*
 * Request carrying a room id, subclassing GiftListRequest like its siblings.
 */
package com.selterel.comvideo.data.usecase.req

import com.selterel.livearch.usecase.GiftListRequest

class GetChatSourceReq(var roomId: Int):GiftListRequest()
