package com.selterel.chat;

import com.selterel.chat.parse.MsgCallback;

/**
 * One running chat made by ChatServ.createChatServ: started, paused and resumed with its screen,
 * moved to a position (seconds) when a replay seeks, released when done. Parsed messages go to the
 * MsgCallback on the main thread.
 */
public interface ResultCallback {

    void setMsgCallback(MsgCallback callback);

    void start();

    void pause();

    void resume();

    void seekTo(long position);

    void release();
}
