/*
 * Lazily builds one ChatServ with a default ChatServConfig and an OkHttpMsgClient, caches it in a
 * static field, and returns that same instance on later calls.
 */
package com.selterel.comvideo.msg;

import android.content.Context;

import com.selterel.chat.ChatServ;
import com.selterel.chat.ChatServConfig;
import com.selterel.comvideo.msg.okhttpadapter.OkHttpMsgClient;

public class ChatServInstance {
    public static ChatServ chatServ = null;

    public static ChatServ get(Context context){
        if(chatServ == null) {
            ChatServConfig config = new ChatServConfig();
            chatServ = new ChatServ.Builder(config)
                    .httpClient(new OkHttpMsgClient())
                    .build();
        }
        return chatServ;
    }
}
