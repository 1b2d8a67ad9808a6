package com.lz.module_live.socket.connect

import com.blankj.utilcode.util.EncryptUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class SignatureHelperTest {

    @Test
    fun signKeepsTheQueryOrderAndSignsTheSortedParamsWithTheSaltLast() {
        val params = linkedMapOf("userid" to "7", "roomid" to "a b", "module" to "chat")
        val signed = SignatureHelper.sign(params)

        val expectedSign = EncryptUtils
            .encryptMD5ToString("module=chat&roomid=a+b&userid=7&salt=12345").lowercase()
        assertEquals("userid=7&roomid=a+b&module=chat&accessToken=$expectedSign", signed)
    }

    @Test
    fun emptyValuesStayAsBareKeys() {
        assertEquals("a=&b=1", SignatureHelper.buildQueryString(linkedMapOf("a" to "", "b" to "1")))
    }
}
