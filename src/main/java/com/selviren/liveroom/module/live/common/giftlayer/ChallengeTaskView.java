/*
 * Shows the host challenge state as a circular progress bar out of 100 and a stage label.
 * updateTaskStatus hides the view for a null record or a stage of zero or less. Otherwise it
 * reports an event, shows the view and keeps the newest record, ignoring one that would move
 * backwards on the same day. Visibility goes through a gate that forces GONE while showing is not
 * allowed.
 */
package com.selviren.liveroom.module.live.common.giftlayer;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.utils.RichTextUtil;
import com.selviren.liveroom.record.ChallengeTaskRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.view.comboview.CircleProgressBar;

public class ChallengeTaskView {

    private Context mContext;
    private View mView;
    private CircleProgressBar mProgressView;
    private TextView mTaskTxtView;

    private boolean isCanVisibile = true;
    private ChallengeTaskRecord curTask;

    public ChallengeTaskView(Context context, View view){
        this.mContext = context;
        this.mView = view;
        mProgressView = (CircleProgressBar)mView.findViewById(R.id.gift_host_task_progress);
        mTaskTxtView = (TextView)mView.findViewById(R.id.gift_host_task_txt);
        // Progress values are treated as 0 to 100.
        mProgressView.setMaxProgress(100);
    }

    public void updateTaskStatus(ChallengeTaskRecord record){
        // Clearing curTask means the next valid record is accepted with no comparison.
        if(record == null || record.stage <= 0){
            curTask = null;
            setVisibility(View.GONE);
            return;
        }

        // Reported for every record with a positive stage, including ones ignored below as older.
        YoyoReport.report(YoyoReport.YoyoSuipaiEvent.stage_icon, "{\"label\": \"stage_icon\"}");
        setVisibility(View.VISIBLE);

        if(curTask == null){
            curTask = record;
        }else if((curTask.stage > record.stage
                || (curTask.stage == record.stage && curTask.progress > record.progress))
                && !TextUtils.isEmpty(curTask.day)
                && curTask.day.equals(record.day)){
            return;
        }else{
            curTask = record;
        }

        // 设置进度
        mProgressView.setProgress(curTask.progress);
        // 设置关卡
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The stage number is drawn in yellow between the white characters of the label.
        ssb.append(RichTextUtil.getSpanFgColor("第", 0xFFFFFFFF))
                .append(RichTextUtil.getSpanFgColor(String.valueOf(curTask.stage), Color.parseColor("#ffe14d")))
                .append(RichTextUtil.getSpanFgColor("关", 0xFFFFFFFF));
        mTaskTxtView.setText(ssb);
    }

    private void setVisibility(int visibility){
        if(isCanVisibile) mView.setVisibility(visibility);
        else mView.setVisibility(View.GONE);
    }

    public View getView(){
        return this.mView;
    }

    public void setCanVisibile(boolean isCanVisibile){
        this.isCanVisibile = isCanVisibile;
        // Re-applies the shown state under the new permission: VISIBLE only while a task is held.
        setVisibility(curTask != null ? View.VISIBLE : View.GONE);
    }

    public void reset(){
        // After a reset, the next record is accepted even if it is behind the old one.
        this.curTask = null;
        setVisibility(View.GONE);
    }

    public ChallengeTaskRecord getCurTask(){
        return this.curTask;
    }

}
