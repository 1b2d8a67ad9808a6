package com.selterel.livecore.live.dragon;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * A notice flown across the room: type 1 a dragon sent by [from] to [to], type 2 a nobility bought
 * (or renewed) by [from] at [nobleLevel]. A tap runs the click callback.
 */
public class DragonNotification {

    private String from;
    private String to;
    private int type;
    private boolean stealthy;
    private int nobleLevel;
    private boolean renew;
    private DragonLwfListener.ClickCallback clickListener;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isStealthy() {
        return stealthy;
    }

    public void setStealthy(boolean stealthy) {
        this.stealthy = stealthy;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public boolean isRenew() {
        return renew;
    }

    public void setRenew(boolean renew) {
        this.renew = renew;
    }

    /**
     * The strip item flown across [parent]: who sent the dragon to whom, or who became a noble; a
     * stealthy sender shows as a mystery man. A tap runs the click callback.
     */
    public View createView(Context context, DragonNotificationView parent) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setSingleLine(true);
        String sender = stealthy ? "神秘人" : from;
        view.setText(type == 2
                ? sender + (renew ? " 续费了 " : " 开通了 ") + "贵族" + nobleLevel
                : sender + " 送给 " + to + " 一条神龙");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        return view;
    }

    public DragonLwfListener.ClickCallback getClickListener() {
        return clickListener;
    }

    public void setClickListener(DragonLwfListener.ClickCallback clickListener) {
        this.clickListener = clickListener;
    }
}
