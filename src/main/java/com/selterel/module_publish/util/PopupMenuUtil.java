/*
 * Shows a full-screen popup menu of eight text items around an arrow button, reached through a
 * lazily created singleton. show builds a fresh window on each call, binds its views and click
 * listeners, shows it at the root's top-left and runs animateIn, which turns the arrow to 135
 * degrees and slides the items through the offsetsShow keyframes. Tapping the arrow runs
 * animateOut, which turns it back, slides the items down and calls dismiss 300 ms later; dismiss
 * drops the window and all view fields. Tapping an item shows its index in a reused toast.
 */
package com.selterel.module_publish.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selterel.module_publish.R;

public class PopupMenuUtil {
    private static final String TAG = "PopupMenuUtil";
    private PopupWindow popupWindow;
    private View popupView;
    private ImageView arrowIcon;
    private TextView item1; private TextView item2; private TextView item3; private TextView item4;
    private TextView item5; private TextView item6; private TextView item7; private TextView item8;

    /**
     * translationY keyframes in pixels for animateIn: start smallOffset below the rest position,
     * rise to 60, pass above rest to -30, hold there, then settle at 0. They are built on the
     * first show and kept for every later one.
     */
    float[] offsetsShow = null;

    /**
     * Closing slide distances in pixels, set on the first show from 310 dp and 210 dp; items 1 to
     * 4 use bigOffset and items 5 to 8 use smallOffset.
     */
    int bigOffset = 0;
    int smallOffset = 0;

    /**
     * A single toast is reused by showToast, so each tap updates its text instead of creating
     * another toast.
     */
    Toast toast = null;

    // 索引0为中间按钮，点击收起菜单；其余条目弹出提示
    private class MenuClickListener implements View.OnClickListener {
        public int index;
        public Context context;
        public MenuClickListener(int pos, Context context) {
            this.index=pos;
            this.context=context;
        }
        @Override
        public void onClick(View v) {
            if(index==0) {
                animateOut();
            } else {
                showToast(context, "index=" + index);
            }
        }
    }

    /**
     * Builds a new window on every call, replacing the fields from any earlier one; MATCH_PARENT
     * in both directions makes it cover the screen. Because it is not focusable, key events such
     * as back stay with the activity.
     */
    private void initPopup(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        popupView = layoutInflater.inflate(R.layout.popup_menu, null);
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        if(offsetsShow==null) {
            // The density comes from the context, so the offsets are computed here rather than at
            // construction; at density 3, 310 dp gives 930 px and 210 dp gives 630 px.
            bigOffset = dpToPx(context, 310);
            smallOffset = dpToPx(context, 210);
            offsetsShow = new float[]{ smallOffset, 60.0f, -30.0f, -30.0f, 0.0f};
        }
        bindViews(context);
    }

    /**
     * The arrow turns over 200 ms while items 1, 4, 5 and 8 play the keyframes over 500 ms and
     * items 2, 3, 6 and 7 over 430 ms.
     */
    private void animateIn() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrowIcon,
                "rotation", 0.0f, 135.0f);
        animator.setDuration(200);
        animator.start();
        translateItem(item1, 500, offsetsShow); translateItem(item2, 430, offsetsShow);
        translateItem(item3, 430, offsetsShow); translateItem(item4, 500, offsetsShow);
        translateItem(item5, 500, offsetsShow); translateItem(item6, 430, offsetsShow);
        translateItem(item7, 430, offsetsShow); translateItem(item8, 500, offsetsShow);
    }
    private void translateItem(View view, int duration, float[] offsets) {
        // Given several values, ObjectAnimator plays them as evenly spaced keyframes across the
        // duration.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", offsets);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 1 dp at density 2.625 is 2.625,
     * plus 0.5 is 3.125, cast to 3.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);}

    /**
     * The holder class is initialised on the first call, so the instance is created then, and the
     * JVM's class initialisation creates it once.
     */
    public static PopupMenuUtil getInstance(){
        return SingletonHolder.instance;
    }

    // SingletonHolder 懒加载单例模式
    private static class SingletonHolder{
        public static PopupMenuUtil instance=new PopupMenuUtil();
    }

    /**
     * Always starts at 0 and ends Offset pixels below rest, whatever translation the view has at
     * the moment.
     */
    private void animateTranslation(View view, int duration, int Offset) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, Offset);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    private void bindViews(Context context) {
        // The lookups go into the newly inflated popupView, so these fields refer to the current
        // window's views.
        arrowIcon = popupView.findViewById(R.id.iv_btn);
        item1 = popupView.findViewById(R.id.test1); item2 = popupView.findViewById(R.id.test2);
        item3 = popupView.findViewById(R.id.test3); item4 = popupView.findViewById(R.id.test4);
        item5 = popupView.findViewById(R.id.test5); item6 = popupView.findViewById(R.id.test6);
        item7 = popupView.findViewById(R.id.test7); item8 = popupView.findViewById(R.id.test8);

        // Index 0 goes to the arrow, which closes the menu; the items get 1 to 8, which their
        // toast shows.
        arrowIcon.setOnClickListener(new MenuClickListener(0, context));
        item1.setOnClickListener(new MenuClickListener(1, context)); item2.setOnClickListener(new MenuClickListener(2, context));
        item3.setOnClickListener(new MenuClickListener(3, context)); item4.setOnClickListener(new MenuClickListener(4, context));
        item5.setOnClickListener(new MenuClickListener(5, context)); item6.setOnClickListener(new MenuClickListener(6, context));
        item7.setOnClickListener(new MenuClickListener(7, context)); item8.setOnClickListener(new MenuClickListener(8, context));
    }

    private void showToast(Context context, String textToShow) {
        if (toast == null) {
            // The application context keeps the cached toast from holding on to the activity that
            // first showed it.
            toast = Toast.makeText(context.getApplicationContext(), textToShow, Toast.LENGTH_SHORT);
        } else {
            toast.setText(textToShow);
        }
        toast.show();
    }

    public void dismiss() {
        // A second call does nothing, since popupWindow is null after the first one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Cleared so isShowing reports false until show builds a new window, and the views
            // and their listeners, which hold the activity, are let go with it.
            popupWindow = null;
            popupView = null;
            arrowIcon = null;
            item1 = null; item2 = null; item3 = null; item4 = null;
            item5 = null; item6 = null; item7 = null; item8 = null;
        }
    }

    public boolean isShowing() {
        if (popupWindow == null) {
            return false;
        }
        return popupWindow.isShowing();
    }

    public void animateOut() {
        // Nothing runs if the popup is not shown, since the views are bound only in show and
        // cleared on dismiss.
        if(arrowIcon!=null){
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowIcon, "rotation", 135.0f, 0.0f);
            animator.setDuration(300);
            animator.start();
            // Items 1 to 4 slide by bigOffset and items 5 to 8 by smallOffset, each over 300 or
            // 200 ms, so none runs longer than the arrow's 300 ms turn.
            animateTranslation(item1, 300, bigOffset); animateTranslation(item2, 200, bigOffset);
            animateTranslation(item3, 200, bigOffset); animateTranslation(item4, 300, bigOffset);
            animateTranslation(item5, 300, smallOffset); animateTranslation(item6, 200, smallOffset);
            animateTranslation(item7, 200, smallOffset); animateTranslation(item8, 300, smallOffset);
            Runnable mRunnable = new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            };
            // The 300 ms wait matches the longest closing animation, so the slides finish before
            // the window is removed.
            int runableDelayTime = 300;
            arrowIcon.postDelayed(mRunnable, runableDelayTime);
        }
    }

    /**
     * initPopup runs before the isShowing check, so the check sees a freshly built window that is
     * not yet showing; rootView supplies the window the popup is attached to, at offset 0,0 with
     * no gravity.
     */
    public void show(Context context, View rootView) {
        initPopup(context);
        if(popupWindow!=null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
            // 显示之后再做展开动画
            animateIn();
        }
    }

}
