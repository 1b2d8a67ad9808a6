/*
 * A LinearLayout that inflates a four-option picker into itself and shows itself in a PopupWindow
 * at the bottom of a given view's window, raised by the navigation bar height. Tapping one of the
 * four rows reports its index (0 to 3) to the listener. It then shows that row's back and choose
 * images and hides the images of the other rows. setMeiyanState runs the same selection path, so
 * it also notifies the listener. The view fields are filled by ButterKnife inside init, before the
 * lookup arrays are built from them.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.LogUtil2;

public class MeiyanView extends LinearLayout {

    private View contentView;
    private PopupWindow popupWindow;

    @BindView(R.id.iv_back1)
    ImageView ivBack1;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.iv_back3)
    ImageView ivBack3;
    @BindView(R.id.iv_back4)
    ImageView ivBack4;
    @BindView(R.id.iv_choose1)
    ImageView ivChoose1;
    @BindView(R.id.iv_choose2)
    ImageView ivChoose2;
    @BindView(R.id.iv_choose3)
    ImageView ivChoose3;
    @BindView(R.id.iv_choose4)
    ImageView ivChoose4;
    @BindView(R.id.rl_meiyan1)
    RelativeLayout rlMeiyan1;
    @BindView(R.id.rl_meiyan2)
    RelativeLayout rlMeiyan2;
    @BindView(R.id.rl_meiyan3)
    RelativeLayout rlMeiyan3;
    @BindView(R.id.rl_meiyan4)
    RelativeLayout rlMeiyan4;

    private Context context;

    private SparseArray<ImageView> backImages;
    private SparseArray<ImageView> chooseImages;

    /**
     * Read once in init and used as the popup's vertical offset in show.
     */
    private int mNavigationBarHeight;

    private MeiyanListener listener;

    public interface MeiyanListener {
        void onMeiyanSelected(int position);
    }

    public void setMeiyanListener(MeiyanListener listener) {
        this.listener = listener;
    }

    public MeiyanView(Context context) {
        super(context);
        init(context);
    }

    public MeiyanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MeiyanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        ScreenUtil.getInstance();
        mNavigationBarHeight = ScreenUtil.getNavigationBarHeight(context);
        // Inflating with this as the root attaches the layout as children and returns the root, so
        // contentView is this view itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.pup_meiyan_list, this);

        // Must run before the arrays are filled, because they store the field values as they are
        // at that moment; binding later would leave nulls in the arrays.
        ButterKnife.bind(this, contentView);

        // Keys 0 to 3 match the indexes onClick passes and the loop in selectItem walks.
        backImages = new SparseArray<>();
        backImages.put(0, ivBack1);
        backImages.put(1, ivBack2);
        backImages.put(2, ivBack3);
        backImages.put(3, ivBack4);

        chooseImages = new SparseArray<>();
        chooseImages.put(0, ivChoose1);
        chooseImages.put(1, ivChoose2);
        chooseImages.put(2, ivChoose3);
        chooseImages.put(3, ivChoose4);
    }

    public void show(View fullScreenPlayRl) {
        // The popup is built on the first show and reused on every later show.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setContentView(contentView);
            popupWindow.setOutsideTouchable(true);
            // Focusable, so the popup takes key input while it is shown.
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.FullVideoBottomAnimation);
        }
        LogUtil2.log("mNavigationBarHeight -------------- : " + mNavigationBarHeight);
        // With Gravity.BOTTOM, y is measured up from the bottom edge, which keeps the popup above
        // the navigation bar. The anchor view only supplies the window to show in.
        popupWindow.showAtLocation(fullScreenPlayRl, Gravity.BOTTOM, 0, mNavigationBarHeight);
    }

    @OnClick({R.id.rl_meiyan1, R.id.rl_meiyan2, R.id.rl_meiyan3, R.id.rl_meiyan4})
    public void onClick(View v) {
        // Maps each row's id to its index in the image arrays.
        switch (v.getId()) {
            case R.id.rl_meiyan1:
                selectItem(0);
                break;
            case R.id.rl_meiyan2:
                selectItem(1);
                break;
            case R.id.rl_meiyan3:
                selectItem(2);
                break;
            case R.id.rl_meiyan4:
                selectItem(3);
                break;
        }
    }

    /**
     * The listener hears about the choice before the visibility changes. The index must be 0 to 3;
     * any other value gets null from the arrays and throws.
     */
    private void selectItem(int index) {
        if (listener != null) {
            listener.onMeiyanSelected(index);
        }
        backImages.get(index).setVisibility(VISIBLE);
        chooseImages.get(index).setVisibility(VISIBLE);
        // Hides the images of every row other than the chosen one, so exactly one back and choose
        // pair is left visible.
        for (int i = 0; i < backImages.size(); i++) {
            if (i != index) {
                backImages.get(i).setVisibility(GONE);
                chooseImages.get(i).setVisibility(GONE);
            }
        }
    }

    /**
     * Runs the same path as a tap, so the listener is called here as well.
     */
    public void setMeiyanState(int position) {
        selectItem(position);
    }

}
