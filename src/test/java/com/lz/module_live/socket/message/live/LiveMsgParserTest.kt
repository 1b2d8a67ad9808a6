package com.lz.module_live.socket.message.live

import com.lz.module_live.socket.message.global.GlobalAttachmentParser
import com.lz.module_live.socket.message.global.GlobalDragonAttachment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LiveMsgParserTest {

    @Test
    fun chatMessageWithAnObjectBodyIsParsedByItsType() {
        val json = """{"messageType":10003,"baseInfo":{"sendTime":"1"},
            "message":{"message":{"content":"hello"},"currentUser":{"uid":"42"}}}"""
        val attachment = LiveMsgParser.parseAttachment(json)

        assertTrue(attachment is DanMuAttachment)
        attachment as DanMuAttachment
        assertEquals("hello", attachment.detail!!.message!!.content)
        assertEquals("42", attachment.detail!!.currentUser!!.uid)
        assertTrue(attachment.isPanelMsg())
    }

    @Test
    fun unknownTypesGiveNothing() {
        assertNull(LiveMsgParser.parseAttachment("""{"messageType":99999,"message":"{}"}"""))
        assertNull(GlobalAttachmentParser.parseAttachment("""{"messageType":10003,"message":"{}"}"""))
    }

    @Test
    fun globalDragonNoticeIsAGlobalMessage() {
        val attachment = GlobalAttachmentParser.parseAttachment("""{"messageType":10011,"message":"{}"}""")
        assertTrue(attachment is GlobalDragonAttachment)
        assertTrue(attachment!!.isGlobalMsg())
    }
}
