/*
 * Turns follow events and button clicks on the end-of-live screen into calls on ViewEndActivity.
 * onCreate maps two named events. "check_attention" carries an Integer follow flag. "do_attention"
 * carries an AttentionRecord whose status picks a button update, a toast, or both. onClick
 * dispatches on the tag strings bound in ViewEndActivity.initEvents: it sends follow requests
 * through OwnApiServer, opens the singer's space or the find tab, and closes the screen. All
 * button state goes through ViewEndActivity.updateFollow, so getFollow stays in step with what is
 * shown.
 */
package com.selviren.liveroom.module.live.pull.end;

import android.view.View;
import android.widget.Toast;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpActPresenter;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.record.AttentionRecord;
import com.selviren.liveroom.serverapi.OwnApiServer;
import com.selviren.liveroom.utils.ViewUtil;

public class ViewEndActPresenter extends BaseMvpActPresenter<ViewEndActivity> {
    @Override
    public void onCreate(ViewEndActivity activity) {
        super.onCreate(activity);
        // param is unboxed as an Integer: 0 shows the not-followed state and any other value, e.g.
        // 1, shows followed. A null param changes nothing.
        mapEvent("check_attention", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object param) {
                if (param != null) {
                    if((Integer) param == 0){
                        ((ViewEndActivity) mActivity).updateFollow(false);
                    }  else {
                        ((ViewEndActivity) mActivity).updateFollow(true);
                    }
                }
                return true;
            }
        });
        mapEvent("do_attention", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventName, Object param) {
                if (param != null) {
                    // The param must be an AttentionRecord; any other type throws
                    // ClassCastException here.
                    AttentionRecord record = (AttentionRecord) param;
                    // 10000 marks followed silently and 102006 marks followed and shows a toast.
                    // 102007, 102008 and 102009 only toast, so the button keeps its state and can
                    // be tapped again. Any other status shows the generic failure toast.
                    if(record.getStatus() == 10000){
                        ((ViewEndActivity) mActivity).updateFollow(true);
                    } else if(record.getStatus() == 102006){
                        ((ViewEndActivity) mActivity).updateFollow(true);
                        ToastUtil.showToast(mActivity, R.string.str_has_attentioned, Toast.LENGTH_SHORT);
                    } else if(record.getStatus() == 102007){
                        ToastUtil.showToast(mActivity, R.string.str_attention_limited, Toast.LENGTH_SHORT);
                    } else if(record.getStatus() == 102008){
                        ToastUtil.showToast(mActivity, R.string.str_attention_yourself, Toast.LENGTH_SHORT);
                    } else if(record.getStatus() == 102009){
                        ToastUtil.showToast(mActivity, R.string.str_user_empty, Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.showToast(mActivity, R.string.str_attention_fail, Toast.LENGTH_SHORT);
                    }

                }
                return true;
            }
        });
    }

    /**
     * Server error events are ignored on this screen.
     */
    @Override
    protected void handleServerErrorEvent(ServerErrorEvent serverErrorEvent) {

    }

    @Override
    protected void onClick(View view, String where) {
        // These tag strings must match the ones passed to addOnClickListener in
        // ViewEndActivity.initEvents.
        if ("follow".equals(where)) {
            // A request is sent only when the screen is not already in the followed state and the
            // user is logged in, so tapping a followed button does nothing. The room id is turned
            // into a string by concatenation, e.g. 123 becomes "123".
            if(!mActivity.getFollow() && ViewUtil.isLogin(getActivity())){
                OwnApiServer.doAttention(mActivity.getSingerId(), mActivity.getRoomId() + "");
            }
        } else if ("singerSpace".equals(where)) {
            YoyoExt.getInstance().getYoyoAgent().gotoUserSpace(mActivity.getSingerId() + "", mActivity);
        } else if ("moreSinger".equals(where)) {
            YoyoExt.getInstance().getYoyoAgent().gotoFindTab(mActivity);
            // Finishing after opening the find tab means Back does not return to this ended-live
            // screen.
            mActivity.finish();
        } else if ("close".equals(where)) {
            mActivity.finish();
        }
    }
}
