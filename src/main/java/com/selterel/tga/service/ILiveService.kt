package com.selterel.tga.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.selterel.tga.server.dto.Live

/**
 * 直播房间相关服务
 */
interface ILiveService : IProvider {

    /**进入直播间相关
     * @param live live信息
     */
    fun enterLiveRoom(context: Context,live: Live)

    /**进入直播间
     * @param context
     * @param roomId 房间号
     * @param openShowDialog 是否展示进度框。如果通过这个通道打开了直播间则不
     * 需要再传入进度框
     */
    fun enterLiveRoom(context: Context, roomId: String, openShowDialog: Boolean)

    /**启动游戏推流界面*/
    fun startPushAc(context: Context)

    /**启动搜索界面*/
    fun startSearch(context: Context)

}
