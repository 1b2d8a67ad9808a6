/*
 * Turns an HTTP response body into a String for an Rx map step. It either decodes the body as
 * MessagePack and takes the decoded value's toString, or reads it as plain text.
 */
package com.selterel.basedata.entity.mapper;

import okhttp3.ResponseBody;

import org.msgpack.MessagePack;
import org.msgpack.type.Value;

import rx.functions.Func1;

/**
 * Description: 解析消息协议统一转换方法
 */
public class MsgPackMapConvert implements Func1<ResponseBody, String> {
    private boolean isMsgPack;

    public MsgPackMapConvert(boolean isMsgPack) {
        this.isMsgPack = isMsgPack;
    }

    @Override
    public String call(ResponseBody response) {
        String result = null;
        try {
            if (isMsgPack) {
                MessagePack messagePack = new MessagePack();
                Value value = messagePack.read(response.bytes());
                result = value.toString();
            } else {
                result = response.string();
            }
        } catch (Exception e) {
            // Any read or decode failure is rethrown unchecked, since call cannot declare checked
            // exceptions.
            throw new RuntimeException(e);
        }
        return result;
    }
}
