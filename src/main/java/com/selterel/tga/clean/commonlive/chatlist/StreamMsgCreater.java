/*
 * Gives stream chat messages a yellow mission-stage tip on task-completion messages, built from a
 * string resource and appended to the span.
 */
package com.selterel.tga.clean.commonlive.chatlist;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.tga.R;
import com.selterel.tga.base.commonadapter.CommonViewHolder;
import com.selterel.tga.view.span.AndroidSpan;

public class StreamMsgCreater extends MsgViewCreater {
    public StreamMsgCreater(Context context) {
        super(context);
    }

    @Override
    public void appendTaskTip(AndroidSpan span, PollMsgBean pollMsg, CommonViewHolder<PollMsgBean> holder) {
        // Does nothing when the message or the span is null. A message without a mission entity
        // falls back to stage "1", so the tip always has a stage to show.
        if (pollMsg != null && span != null) {
            String stage = pollMsg.getTaskAchievedMissionEntity() != null
                    ? String.valueOf(pollMsg.getTaskAchievedMissionEntity().getStage()) : "1";
            CharSequence sequence = Html.fromHtml(context.getResources().getString(R.string.mission_stage_message, stage));
            span.appendForegroundColor(sequence, Color.parseColor("#f8e71c"));
        }
    }
}
