/*
 * Builds a full-screen FrameLayout that stacks a caller's layout under an inflated toolbar. The
 * constructor creates the frame and adds the user layout with a top margin that clears the
 * toolbar. The margin is dropped when the theme's action-bar overlay attribute is true. It then
 * inflates the toolbar layout into the same frame, so the toolbar is added last and drawn over the
 * content. Callers take the frame, Toolbar and ToolView through the getters.
 */
package com.selterel.tga.utils;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selterel.tga.R;
import com.selterel.tga.view.toolbar.ToolView;

public class ToolBarHelper {

    private Context mContext;

    private LayoutInflater mInflater;

    private FrameLayout mContentView;

    private View mUserView;

    private Toolbar mToolBar;

    private ToolView mToolView;

    /**
     * Order matters: initUserView reads index 0 as the overlay flag.
     */
    private static int ATTRS[] = {
            R.attr.windowActionBarOverlay,
            R.attr.actionBarSize
    };

    public ToolBarHelper(Context mContext, int layoutId) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
        // Must run first, because both later steps add children to mContentView.
        initContentView();
        initUserView(layoutId);
        initToolBar();
    }

    private void initContentView() {
        mContentView = new FrameLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mContentView.setLayoutParams(params);
    }

    private void initToolBar() {
        // Inflating with a root attaches the toolbar layout to the frame and returns the frame
        // itself, so the lookups below search the whole frame.
        View toolBar = mInflater.inflate(R.layout.toolbar, mContentView);
        mToolBar = (Toolbar) toolBar.findViewById(R.id.id_tool_bar);
        mToolBar.setTitle("");
        mToolView = (ToolView) toolBar.findViewById(R.id.tool_view);
    }

    private void initUserView(int layoutId) {
        // Inflated without a parent, so the root's XML layout params are not applied; the params
        // built here are used instead.
        mUserView = mInflater.inflate(layoutId, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(ATTRS);
        boolean overlay = typedArray.getBoolean(0, false);
        typedArray.recycle();
        Float barSize = mContext.getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
        // With overlay false and a 56 dp bar at density 3.0, the margin is 168 px; with overlay
        // true the content starts under the toolbar.
        params.topMargin = overlay ? 0 : barSize.intValue();
        mContentView.addView(mUserView, params);
    }

    public FrameLayout getContentView() {
        return mContentView;
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }

    public ToolView getTooView() {
        return mToolView;
    }
}
