/*
 * Holds two first-in-first-out queues of flight elements, one for birthday messages and one for
 * task messages, and serves as both the around view's data source and the jump service. Birthday
 * elements take priority: head reads and removals check the birthday queue first, so task elements
 * come up only when no birthday element is waiting. Elements of any other type are dropped. A
 * click may report a birthday statistic and then jumps to the room named by the current head,
 * using the activity set through bindActivity.
 */
package com.selviren.liveroom.module.live.common.giftlayer;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.selviren.liveroom.R;
import com.selviren.liveroom.chat.record.BirthdayTaskRecord;
import com.selviren.liveroom.operation.JumpModel;
import com.selviren.liveroom.operation.JumpService;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.view.flight.AroundView;
import com.selviren.liveroom.view.flight.Flight;
import com.selviren.liveroom.view.flight.FlightElement;
import com.selviren.liveroom.view.flight.Gravity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Around信息
 */
public class AroundFlightImpl implements JumpService,AroundView {
    public static final String TYPE_BIRTHDAY = "birthday";
    public static final String TYPE_TASK = "task";
    private final LinkedList<FlightElement> birthdayQueue = new LinkedList<>();
    private final LinkedList<FlightElement> taskQueue = new LinkedList<>();
    private FragmentActivity mActivity;

    /**
     * Returns this so binding and use can be chained; the activity is what getCurrentActivity
     * hands to the jump.
     */
    public AroundView bindActivity(FragmentActivity activity) {
        mActivity = activity;
        return this;
    }

    @Override
    public void addOneElement(FlightElement element) {
        if(TYPE_BIRTHDAY.equals(element.getType())) {
            birthdayQueue.add(element);
        }else if (TYPE_TASK.equals(element.getType())) {
            taskQueue.add(element);
        }
    }

    @Override
    public FlightElement getHeadElement() {
        // With both queues empty this returns null.
        return birthdayQueue.size() > 0 ? birthdayQueue.peek(): taskQueue.peek();
    }

    @Override
    public void removeHead() {
        // Removes from the same queue that getHeadElement reads, so head and removal stay in step;
        // with both queues empty nothing changes.
        if(birthdayQueue.size() > 0) birthdayQueue.poll();
        else taskQueue.poll();
    }

    @Override
    public FlightElement createFlightElement(Flight bean) {
        return new FlightElement(bean);
    }

    @Override
    public Gravity getGravity(String type) {
        // The type is ignored; placement depends only on the system configuration's orientation,
        // LEFT in landscape and CENTER otherwise.
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Gravity.LEFT : Gravity.CENTER;
    }

    @Override
    public AnimationDrawable getAroundDrawable(Resources resources,String type) {
        // Any type other than birthday gets the task animation.
        return (AnimationDrawable) (TYPE_BIRTHDAY.equals(type) ? resources.getDrawable(R.drawable.anim_birthday):resources.getDrawable(R.drawable.anim_task));
    }

    @Override
    public void catchOneClick(View view) {
        FlightElement head = getHeadElement();
        // Only birthday records with one of these two message types are reported; every click
        // still leads to the jump.
        if(head!=null&&head.bean instanceof BirthdayTaskRecord){
            if("bd-achieved".equals(((BirthdayTaskRecord) head.bean).getMsgType())){
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.birthday_horse_lamp_finished_click,null);
            }else if("bd-almost".equals(((BirthdayTaskRecord) head.bean).getMsgType())){
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.birthday_horse_lamp_almost_click,null);
            }
        }
        new JumpModel(this).jumpToResource();
    }

    @Override
    public void release() {
        birthdayQueue.clear();
        taskQueue.clear();
    }

    @Override
    public String getJumpStyle() {
        return JumpModel.JumpStyle.GOROOM_TASK.toString();
    }

    @Override
    public Map<String, String> getJumpParams() {
        // Params come from whatever element is at the front when this is called.
        FlightElement head = getHeadElement();
        Map<String,String> params = new HashMap<>();
        params.put("roomName",head.bean.getRoomName());
        params.put("roomId",head.bean.getRoomId());
        return params;
    }

    @Override
    public FragmentActivity getCurrentActivity() {
        return mActivity;
    }
}
