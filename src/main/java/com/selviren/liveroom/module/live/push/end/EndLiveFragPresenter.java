/*
 * Presenter for the end-of-live screen. It handles the finish and saveVideo clicks from the
 * fragment. It also listens for save_video_result and turns the server's result code into either a
 * call to the fragment's saveSuccess or a toast.
 */
package com.selviren.liveroom.module.live.push.end;

import android.text.TextUtils;
import android.view.View;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.record.SaveVideoRecord;
import com.selviren.liveroom.serverapi.LiveApiServer;

public class EndLiveFragPresenter extends BaseMvpFragPresenter<EndLiveFragment> {

    @Override
    protected void loadDatas() {
        super.loadDatas();

        mapEvent("save_video_result", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {
                if(data == null){
                    return true;
                }
                // Code 0 marks the replay as saved. Codes 10, 100000, 100001, 262001 and 262002
                // each show their own toast, and any other code shows nothing.
                SaveVideoRecord record = (SaveVideoRecord) data;
                if(record.getCode() == 0){//success
                    mFragment.saveSuccess();
                }else if(record.getCode() == 10){
                    ToastUtil.tip(mFragment.getContext(),"用户未登录");
                }else if(record.getCode() == 100000){
                    ToastUtil.tip(mFragment.getContext(),"系统错误");
                }else if(record.getCode() == 100001){
                    ToastUtil.tip(mFragment.getContext(),"参数错误");
                }else if(record.getCode() == 262001){
                    ToastUtil.tip(mFragment.getContext(),"存储已满");
                }else if(record.getCode() == 262002){
                    ToastUtil.tip(mFragment.getContext(),"回放已存在");
                }
                return true;
            }
        });
    }

    @Override
    protected void onClick(View view, String data) {
        if ("finish".equals(data)) {
            // The authentication page opens only when the certification flag is true and a serial
            // number was passed. Either way, the activity is then finished.
            if (mFragment.isHasZmxyCertification() && !TextUtils.isEmpty(mFragment.getSerialNum())) {
                YoyoExt.getInstance().getYoyoAgent().gotoAnchorAuthentication(mFragment.getSerialNum());
            }
            mFragment.getActivity().finish();
        } else if("saveVideo".equals(data)){
            // Both the room id and the video id are required. If either is empty, a failure toast
            // is shown and no request is sent; otherwise the result arrives later as
            // save_video_result.
            if(TextUtils.isEmpty(mFragment.getRoomId()) || TextUtils.isEmpty(mFragment.getVideoId())){
                ToastUtil.tip(mFragment.getContext(),"保存失败");
            }else{
                LiveApiServer.saveVideo(mFragment.getRoomId(),mFragment.getVideoId());
            }
        }
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }
}
