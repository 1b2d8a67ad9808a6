/*
 * Header row of the reminder list, holding one switch. setSwitchState maps an int state to on or
 * off, and each toggle is forwarded to a single OnAllClickListener.
 */
package com.selterel.tga.clean.personal.playremind;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.view.SwitchButtonText;

public class PlayRemindHeadView extends BaseRelativeLayout {
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.switchBtn)
    SwitchButtonText switchBtn;
    OnAllClickListener listener;
    public PlayRemindHeadView(Context context ,int state) {
        super(context);
        // setSwitchState does nothing while switchBtn is null, so the state shows only if
        // super(context) has already bound the views.
        setSwitchState(state);
    }

    public PlayRemindHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayRemindHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_play_remind_head;
    }

    @Override
    protected void initViews() {
        super.initViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    public void setSwitchState(int state) {
        if (switchBtn != null) {
            // Only 1 turns the switch on; any other value, such as 0 or 2, shows it as off.
            switchBtn.setOn(state==1);
        }
    }
    public void setAllClickListener(OnAllClickListener listener){
        // Holds one listener; a second call replaces the first.
        this.listener=listener;
    }
    @Override
    protected void initData() {
        if (switchBtn != null) {
            switchBtn.setOnSwitchToggleListener(new SwitchButtonText.OnSwitchToggleListener() {
                @Override
                public void onToggle(boolean isOn) {
                    // Toggles made before a listener is set are not forwarded, though the switch
                    // itself still changes.
                    if (listener!=null){
                        listener.onSwitchChanged(isOn);
                    }
                }
            });
        }
    }
    /**
     * Receives the new switch position each time the user toggles the header switch.
     */
    public interface OnAllClickListener {
        public void onSwitchChanged(boolean isOn);
    }
}
