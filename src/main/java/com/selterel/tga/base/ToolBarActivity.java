/*
 * Activity base that wraps each layout in a toolbar frame built by ToolBarHelper, installs that
 * toolbar as the action bar, and forwards resume, pause and touch events to TestinAgentUtil.
 * setContentView(int) is the entry point. It builds the helper, keeps the toolbar and ToolView for
 * subclasses, and registers this activity for toolbar double taps. The home item finishes the
 * activity, window titles are ignored, and destroyed flags teardown for subclasses.
 */
package com.selterel.tga.base;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.selterel.tga.clean.base.rx.RxAppCompatActivity;
import com.selterel.tga.utils.TestinAgentUtil;
import com.selterel.tga.utils.ToolBarHelper;
import com.selterel.tga.view.toolbar.ToolView;

public class ToolBarActivity extends RxAppCompatActivity implements ToolView.OnToolBarDoubleTapListener {

    private ToolBarHelper toolBarHelper;

    public Toolbar toolbar;

    public ToolView toolView;

    protected boolean destroyed = false;

    @Override
    public void setContentView(int layoutId) {
        TestinAgentUtil.initTestinAgent(this);
        toolBarHelper = new ToolBarHelper(this, layoutId);
        // With splitting off, a second finger's events go to the child that took the first, so two
        // children can't be pressed at once.
        toolBarHelper.getContentView().setMotionEventSplittingEnabled(false);
        //获得Toolbar
        toolbar = toolBarHelper.getToolBar();
        toolView = toolBarHelper.getTooView();
        toolView.setOnToolBarDoubleTapListener(this);
        //把 toolbar 设置到Activity 中
        setContentView(toolBarHelper.getContentView());

        setSupportActionBar(toolbar);
        // Zero relative insets let custom toolbar content start at the bar's edge.
        resetToolbarInsets(toolbar);
    }

    private void resetToolbarInsets(Toolbar toolbar){
        toolbar.setContentInsetsRelative(0, 0);
    }

    @Override
    public void setTitle(CharSequence title) {
        // activity 默认的标题不显示，自定义。
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = false;
        int itemId = item.getItemId();
        // The up arrow closes the screen and reports the item as handled. Every other item is left
        // to the superclass.
        if (itemId == android.R.id.home) {
            finish();
            b = true;
        }else{
            b = super.onOptionsItemSelected(item);
        }

        return b;
    }

    @Override
    public void onToolBarDoubleTap() {
        // 子类按需重写
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy, so code running during teardown already sees it.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TestinAgentUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TestinAgentUtil.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        TestinAgentUtil.dispatchTouchEvent(ev, this);
        return super.dispatchTouchEvent(ev);
    }
}
