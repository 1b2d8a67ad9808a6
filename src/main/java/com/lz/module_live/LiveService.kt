/*
 * Routed live service that opens live screens for pushing a stream, entering a room and searching.
 * Pushing checks login, then identity verification, before opening the push screen; entering a
 * room takes orientation from the room's stream data.
 */
package com.lz.module_live

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.selterel.tga.server.dto.Live
import com.selterel.tga.service.ILiveService
import com.selterel.tga.service.Services
import com.lz.module_live.activity.HorizontalLiveRoomActivity
import com.lz.module_live.activity.LiveSearchActivity
import com.lz.module_live.activity.PushLiveActivity

@Route(path = "/module_live/Service")
class LiveService : ILiveService {


    /**
     * An absent login service skips the login check, and a null user skips verification, going
     * straight to pushing.
     */
    override fun startPushAc(context: Context) {
        val loginService = Services.getLoginService()
        if (loginService != null
            && !loginService.isLogin()) {
            Services.getLoginService()?.startLogin(context)
            return
        }
        val user =Services.getLoginService()?.getLoginUser()
        if (user!=null &&!user.isIdentityTwo()){
            Services.getAccountService()?.startAliVerify(context)
            return
        }
        PushLiveActivity.start(context)
    }

    override fun enterLiveRoom(context: Context, liveRoom: Live) {
        val id = liveRoom.id
        // Null, empty or whitespace-only ids stop here with an error toast.
        if (id.isNullOrBlank()){
            ToastUtils.showShort("房间参数错误")
            return
        }
        //判断房间横竖屏
        liveRoom.stream?.let {
            // A room without stream data gets the same toast; otherwise the flag passes on
            // unchanged.
            val isVertical = it.isVertical()
            if (isVertical){
                enterLiveRoom(context,id,true)
            }else{
                enterLiveRoom(context,id,false)
            }
        } ?: ToastUtils.showShort("房间参数错误")

    }

    override fun enterLiveRoom(context: Context, roomId: String, isVertical: Boolean) {
        // Vertical and horizontal rooms open the same activity; only the flag differs.
        HorizontalLiveRoomActivity.launch(context, roomId, isVertical)
    }




    override fun startSearch(context: Context) {
        LiveSearchActivity.start(context)
    }

    override fun init(context: Context?) {

    }
}
