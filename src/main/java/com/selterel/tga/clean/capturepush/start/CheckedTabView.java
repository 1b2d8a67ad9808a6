/*
 * Implements a three-button tab strip whose buttons carry the ids 1, 2 and 3 as tags. A click or
 * setCheckedById paints the chosen button in the checked color and the other two white (-1 is
 * opaque white as an ARGB int), records the id in checkedId and reports it to the listener. When
 * setStoryKeyInSp is given a non-empty key, the last choice is read back from preferences at once
 * and written back under that key when the view leaves the window.
 */
package com.selterel.tga.clean.capturepush.start;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseLinearLayout;

public class CheckedTabView extends BaseLinearLayout {
    @BindView(R.id.rb_left)RadioButton rbLeft;
    @BindView(R.id.rb_center)RadioButton rbCenter;
    @BindView(R.id.rb_right)RadioButton rbRight;
    private OnTabClickListener tabListener;
    private int checkedColor;
    /**
     * Preference key for the saved tab; it is only used while storyKeySaved is true.
     */
    private String storyKey;
    private boolean storyKeySaved = false;//是否保存到本地
    private int checkedId = 0; //选中状态

    public CheckedTabView(Context context) {
        this(context, null);
    }

    public CheckedTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckedTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * Runs from the constructor and calls setTag on the buttons, so they must already be bound
     * when the superclass constructor returns. The tags are the tab ids that onClick and the
     * listener see.
     */
    public void initViews() {
        checkedColor = Color.parseColor("#2d3c4e");
        rbLeft.setTag(1);
        rbCenter.setTag(2);
        rbRight.setTag(3);
    }

    @Override
    protected int getLayout() {
        return R.layout.checked_tab_view;
    }

    @OnClick({R.id.rb_left, R.id.rb_center, R.id.rb_right})
    public void onClick(View view) {
        // The listener hears the new id before checkedId and the colors change, so calling
        // getCheckId inside the callback still gives the previous tab.
        if (tabListener != null) {
            tabListener.onTabSelected((int)view.getTag());
        }
        checkedId = (int)view.getTag();
        // Only the text colors are set here; the checked state itself is left to the RadioButton.
        switch (view.getId()) {
            case R.id.rb_left:
                if (rbLeft != null) {
                    rbLeft.setTextColor(checkedColor);
                    rbCenter.setTextColor(-1);
                    rbRight.setTextColor(-1);
                }
                break;
            case R.id.rb_center:
                if (rbCenter != null) {
                    rbCenter.setTextColor(checkedColor);
                    rbLeft.setTextColor(-1);
                    rbRight.setTextColor(-1);
                }
                break;
            case R.id.rb_right:
                if (rbRight != null) {
                    rbRight.setTextColor(checkedColor);
                    rbLeft.setTextColor(-1);
                    rbCenter.setTextColor(-1);
                }
                break;
            default:
                break;
        }
    }

    public void setLeftText(int resId) {
        // A resource id of 0 or below is ignored and the current text stays.
        if (resId > 0) {
            rbLeft.setText(getResources().getString(resId));
        }
    }

    public void setCenterText(int resId) {
        if (resId > 0) {
            // Only the center setter forces visibility, so if the layout hides the center button,
            // it appears once text is given.
            rbCenter.setVisibility(VISIBLE);
            rbCenter.setText(getResources().getString(resId));
        }
    }

    public void setRightText(int resId) {
        if (resId > 0) {
            rbRight.setText(getResources().getString(resId));
        }
    }

    public void setCheckedById(int tabId) {
        // Ids outside 1 to 3 fall to default and change nothing, yet the listener below still
        // receives the unchanged checkedId, for example 0 on a fresh view.
        switch (tabId) {
            case 1:
                rbLeft.setChecked(true);
                rbLeft.setTextColor(checkedColor);
                rbCenter.setTextColor(-1);
                rbRight.setTextColor(-1);
                checkedId = 1;
                break;
            case 2:
                rbCenter.setChecked(true);
                rbCenter.setTextColor(checkedColor);
                rbLeft.setTextColor(-1);
                rbRight.setTextColor(-1);
                checkedId = 2;
                break;
            case 3:
                rbRight.setChecked(true);
                rbRight.setTextColor(checkedColor);
                rbLeft.setTextColor(-1);
                rbCenter.setTextColor(-1);
                checkedId = 3;
                break;
            default:
                break;
        }
        if(tabListener!=null){
            tabListener.onTabSelected(checkedId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Saves only when a key was accepted and a tab is checked, so detaching with nothing
        // chosen leaves any stored value alone.
        if (storyKeySaved && checkedId > 0) {
            PreferenceHelper.getInstance(context).put(storyKey, checkedId);
        }
    }

    /**
     * 设置保存在SP中的key值
     */
    public void setStoryKeyInSp(String key) {
        // The restore runs before storyKey is stored and calls setCheckedById, which fires the tab
        // listener, so set the listener first if the restored tab must be reported.
        if (!TextUtils.isEmpty(key)) {
            restoreChecked(key);
            storyKeySaved = true;
            storyKey = key;
        } else {
            storyKeySaved = false;
        }
    }

    /**
     * 恢复上次选中状态
     */
    private void restoreChecked(String key) {
        PreferenceHelper.getInstance(context);
        checkedId = PreferenceHelper.getInt(context, key, 0);
        // With no stored value, the two known keys get defaults: screenTypeCode picks tab 3 and
        // streamTypeCode picks tab 2. Any other key stays 0, leaves no tab painted and reports 0.
        if (checkedId <= 0) {
            if ("screenTypeCode".equals(key)) {
                checkedId = 3;
            }
            if ("streamTypeCode".equals(key)) {
                checkedId = 2;
            }
        }
        setCheckedById(checkedId);
    }

    public int getCheckId(){
        // A negative stored value reads as 0, the same as no selection.
        return checkedId>0 ? checkedId : 0;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabListener = listener;
    }

    public interface OnTabClickListener {
        void onTabSelected(int id);
    }
}
