/*
 * Relative view that fills itself from a layout resource during construction and can hand back its
 * host activity. The constructor chain ends in the three-argument form, which calls handleAttrs,
 * initView, initListener and initData in order. All of this runs inside the superclass
 * constructor, before subclass fields are set.
 */
package com.selterel.livearch.layout.relative;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRelativeLayout extends LifecycleRelativeLayout {


    protected ViewGroup rootView;

    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handleAttrs(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initView();
        initListener();
        initData();
    }

    protected void initData() {

    }


    protected void initListener() {

    }

    protected void handleAttrs(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    }

    protected void initView() {
        //获取布局
        if (getLayout() != 0) {
            // The cast requires the layout root to be a ViewGroup; a root that is a plain view
            // throws ClassCastException. Id 0 skips inflation and leaves rootView null.
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(getLayout(), this, false);
        }

        if (rootView != null) {
            // A root of exactly RelativeLayout is flattened. Its moved children keep the params
            // built at inflation, and their siblings move with them, so id-based placement rules
            // still find their anchors.
            if (rootView.getClass() == RelativeLayout.class) {//如果父布局是RelativeLayout，则取出其所有子view，放入当前实例内；否则，把父布局添加的当前视图内
                RelativeLayout layout = (RelativeLayout) rootView;
                List<View> holdChild = new ArrayList<>();
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View child = layout.getChildAt(i);
                    holdChild.add(child);
                }
                ((RelativeLayout) rootView).removeAllViews();
                for (int i = 0; i < holdChild.size(); i++) {
                    addView(holdChild.get(i));
                }
            } else {
                addView(rootView);
            }
        }
    }


    /**
     * 获取布局
     */
    protected abstract int getLayout();

    protected FragmentActivity getActivity() {
        final Context ctx = getContext();
        // Null when the context is not itself a FragmentActivity, for example a context wrapped
        // around one.
        return (ctx instanceof FragmentActivity) ? (FragmentActivity) ctx : null;
    }
}
