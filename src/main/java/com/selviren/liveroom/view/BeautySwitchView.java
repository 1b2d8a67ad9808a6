/*
 * A popup strip of four beauty options that marks one option as chosen and reports its index to a
 * listener. The constructors inflate the layout into this view and key the back and check images
 * by index 0 to 3. Clicks on the four rows map to those indices and go through switchBack, as does
 * setMeiyanState, so a selection made in code also fires the listener. show wraps this same view
 * in a PopupWindow built on first use and shows it at the bottom edge.
 */
package com.selviren.liveroom.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.utils.Util;

public class BeautySwitchView extends LinearLayout implements View.OnClickListener{
    private PopupWindow mPopupWindow;
    private Context mContext;
    private int mNavigationBarHeight;
    private View meiyanView;
    RelativeLayout rlMeiyan1;
    RelativeLayout rlMeiyan2;
    RelativeLayout rlMeiyan3;
    RelativeLayout rlMeiyan4;
    ImageView ivBack1;
    ImageView ivBack2;
    ImageView ivBack3;
    ImageView ivBack4; 
    ImageView ivChoose1;
    ImageView ivChoose2;
    ImageView ivChoose3;
    ImageView ivChoose4;
    
    private SparseArray<ImageView> backArr;
    private SparseArray<ImageView> chooseArr;
    /**
     * Notified on every selection, from a user click or from setMeiyanState alike; while null, no
     * one is told.
     */
    private MeiyanListener listener;

    public interface MeiyanListener {
        void onMeiyanClick(int type);
    }
    
    public BeautySwitchView(Context context) {
        super(context);
        init(context);
    }

    public BeautySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BeautySwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Because inflate attaches to this view, meiyanView is this view itself, which is why show can
     * pass it as the popup content. The navigation bar height is read once here and reused by
     * every show.
     */
    private void init(Context context) {
        mContext = context;
        mNavigationBarHeight = Util.getNavigationBarHeight(mContext);
        
        meiyanView = LayoutInflater.from(mContext).inflate(R.layout.pup_beauty_list, this);
        
        rlMeiyan1 = (RelativeLayout) meiyanView.findViewById(R.id.rl_meiyan1);
        rlMeiyan2 = (RelativeLayout) meiyanView.findViewById(R.id.rl_meiyan2);
        rlMeiyan3 = (RelativeLayout) meiyanView.findViewById(R.id.rl_meiyan3);
        rlMeiyan4 = (RelativeLayout) meiyanView.findViewById(R.id.rl_meiyan4);
        ivBack1 = (ImageView) meiyanView.findViewById(R.id.iv_back1);
        ivBack2 = (ImageView) meiyanView.findViewById(R.id.iv_back2);
        ivBack3 = (ImageView) meiyanView.findViewById(R.id.iv_back3);
        ivBack4 = (ImageView) meiyanView.findViewById(R.id.iv_back4); 
        ivChoose1 = (ImageView) meiyanView.findViewById(R.id.iv_choose1);
        ivChoose2 = (ImageView) meiyanView.findViewById(R.id.iv_choose2);
        ivChoose3 = (ImageView) meiyanView.findViewById(R.id.iv_choose3);
        ivChoose4 = (ImageView) meiyanView.findViewById(R.id.iv_choose4);
        
        // Keys 0 to 3 mirror the onClick mapping, so switchBack can show one pair and hide the
        // rest by index alone.
        backArr = new SparseArray<>();
        backArr.put(0, ivBack1);
        backArr.put(1, ivBack2);
        backArr.put(2, ivBack3);
        backArr.put(3, ivBack4);
        chooseArr = new SparseArray<>();
        chooseArr.put(0, ivChoose1);
        chooseArr.put(1, ivChoose2);
        chooseArr.put(2, ivChoose3);
        chooseArr.put(3, ivChoose4);
        
        rlMeiyan1.setOnClickListener(this);
        rlMeiyan2.setOnClickListener(this);
        rlMeiyan3.setOnClickListener(this);
        rlMeiyan4.setOnClickListener(this);
    }

    /**
     * The popup is created once and kept, so its settings apply to every later call; the y offset
     * of the navigation bar height, measured from the bottom edge, lifts it above that bar.
     */
    public void show(View parent) {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(this);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
            mPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
            mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
            mPopupWindow.setContentView(meiyanView);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setAnimationStyle(R.style.BeautyAnimation);
        }
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, mNavigationBarHeight);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * position must be 0 to 3, since the arrays hold no other key and get would return null. The
     * listener hears first, then the views change: for position 2 the third back and check images
     * become visible and the other three pairs go GONE.
     */
    private void switchBack(int position) {
        if (listener != null) {
            listener.onMeiyanClick(position);
        }
        backArr.get(position).setVisibility(VISIBLE);
        chooseArr.get(position).setVisibility(VISIBLE);
        for (int i = 0; i < backArr.size(); i++) {
            if (i != position) {
                backArr.get(i).setVisibility(GONE);
                chooseArr.get(i).setVisibility(GONE);
            }
        }
    }

    public void setMeiyanListener(MeiyanListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike a plain state setter, this also calls the listener with type.
     */
    public void setMeiyanState(int type) {
        switchBack(type);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_meiyan1) {
            switchBack(0);

        } else if (id == R.id.rl_meiyan2) {
            switchBack(1);

        } else if (id == R.id.rl_meiyan3) {
            switchBack(2);

        } else if (id == R.id.rl_meiyan4) {
            switchBack(3);

        }
    }
}
