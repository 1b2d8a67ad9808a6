/*
 * Declares a birthday barrage player that supplies its View, starts from a text and a song id, and
 * tells an observer when play ends.
 */
package com.selviren.liveroom.protocol;

import android.content.Context;
import android.view.View;

/**
 * 秀场生日弹幕
 */
public interface YoyoBirthdayDanmu {


    void clean();

    View getView(Context context);

    /**
     * 设置弹幕观察者  实现接口   DanmuObserver
     * @param danmuObserver
     */
    void setDanmuObserver(DanmuObserver danmuObserver);
    interface DanmuObserver
    {
        void onPlayFinished();
    }

    void release();

    //@包含了user
    void start(String str,int songId);

}
