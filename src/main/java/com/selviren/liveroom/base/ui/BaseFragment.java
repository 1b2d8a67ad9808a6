/*
 * Gives fragments the activity base's setup order inside onCreateView: arguments, orientation,
 * then initView, which supplies the root view, then initEvents and loadDatas, with the click and
 * event helpers built once in the constructor. It also shows or hides child fragments, and can
 * shift a view below the status bar by changing its top margin. Lifecycle callbacks report to the
 * agent from YoyoExt around their super calls.
 */
package com.selviren.liveroom.base.ui;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.utils.Util;

/**
 * @Description Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    protected String currentFragmentName = getClass().getSimpleName();

    private View rootView;

    private BaseOnClickListener mClickListener;

    private Event mEvent;

    protected boolean isLandscape = false;

    /**
     * -1 means not yet captured; the first adjustment stores the view's own margin so later ones
     * add to it instead of stacking.
     */
    private int originTopMargin = -1;

    /**
     * Compared against in setFitsSystemWindows, so asking for the current value does nothing.
     */
    private boolean fitsSystemWindows = false; //页面是否占满整个屏幕（包括StatusBar和NavigationBar）

    public BaseFragment() {
        // Built once per instance, not per view; after onDestroyView calls onDestroy on the event
        // object, a recreated view keeps using that same object.
        preLoadView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initArgs();

        setLandscape();

        View view = initView(inflater, container, savedInstanceState);
        rootView = view;

        initEvents();

        loadDatas();

        // Sent after loadDatas returns and before the view is handed back.
        YoyoExt.getInstance().getYoyoAgent().fragmentLifecycle(this,1,null);

        return view;
    }

    public void setFitsSystemWindows(View view, boolean fitsSystemWindows){

        // Acts only on a change and a non-null view; the field is updated even below API 19, where
        // no margin is applied.
        if(this.fitsSystemWindows != fitsSystemWindows && view != null) {
            this.fitsSystemWindows = fitsSystemWindows;
            if (Build.VERSION.SDK_INT >= 19) {
                // Posted so it runs once the view has layout params from its parent; those must be
                // MarginLayoutParams or the cast throws.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                        final int statusBarHeight = Util.getStatusBarHeight(getContext());
                        if(originTopMargin == -1){
                            originTopMargin = layoutParams.topMargin;
                        }
                        // Uses the parameter captured when posted, not the field: an original
                        // margin of 10 with a status bar of 24 gives 34 for true and 10 for false.
                        if(fitsSystemWindows) {
                            layoutParams.topMargin = originTopMargin + statusBarHeight;
                        }else{
                            layoutParams.topMargin = originTopMargin;
                        }
                        view.setLayoutParams(layoutParams);
                    }
                });
            }
        }
    }

    protected void preLoadView(){
        mClickListener = new BaseOnClickListener() {
            @Override
            protected void onClick(View v, String key) {
                BaseFragment.this.onClick(v, key);
            }
        };
        mEvent = new Event() {
            @Override
            public void handleErrorEvent(ServerErrorEvent event) {
                BaseFragment.this.handleServerErrorEvent(event);
            }
        };
    }

    protected void finishLoadView(){
        //子类实现
    }

    protected abstract void initArgs();
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    protected abstract void onClick(View v,String key);
    protected abstract void initEvents();
    protected abstract void loadDatas();
    protected abstract void handleServerErrorEvent(ServerErrorEvent event);

    protected void addOnClickListener(View v,String key){
        mClickListener.addOnClickListener(v, key);
    }

    protected void setFragmentVisible(Fragment fragment,boolean visible){
        // Children of this base class get their root set to GONE right away, since the transaction
        // below runs later.
        if(fragment instanceof BaseFragment){
            ((BaseFragment) fragment).setVisibility(visible);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (visible) {
            transaction.show(fragment);
        } else {
            transaction.hide(fragment);
        }
        // Allows commits after state is saved; such a change may be lost if the fragment is
        // restored.
        transaction.commitAllowingStateLoss();
    }

    public void mapEvent(String event,Event.EventCallback call){
        mEvent.mapEvent(event,call);
    }

    public void unmapEvent(String event){
        mEvent.unmapEvent(event);
    }

    public void setLandscape(){
        int orientation = getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            isLandscape = true;
        }else if(orientation == Configuration.ORIENTATION_PORTRAIT){
            isLandscape = false;
        }
    }

    public boolean isLandscape(){
        return isLandscape;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setLandscape();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        YoyoExt.getInstance().getYoyoAgent().fragmentLifecycle(this,2,null);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        YoyoExt.getInstance().getYoyoAgent().fragmentLifecycle(this,9,null);

        super.onResume();

        YoyoExt.getInstance().getYoyoAgent().fragmentLifecycle(this,8,currentFragmentName);
    }

    @Override
    public void onPause() {
        YoyoExt.getInstance().getYoyoAgent().fragmentLifecycle(this,5,null);

        super.onPause();

        YoyoExt.getInstance().getYoyoAgent().fragmentLifecycle(this,4,null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Released before the reports and before super.onDestroyView.
        unRegisterEvents();

        YoyoExt.getInstance().getYoyoAgent().fragmentLifecycle(this,7,null);

        super.onDestroyView();

        YoyoExt.getInstance().getYoyoAgent().fragmentLifecycle(this,6,null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        YoyoExt.getInstance().getYoyoAgent().removeFragmentLifecycle(this);
    }

    public void unRegisterEvents(){
        // The reference is kept and not rebuilt, so mapEvent still has a target after this.
        if(mEvent != null){
            mEvent.onDestroy();
        }
    }

    public View getRootView(){
        return rootView;
    }

    private void setVisibility(boolean visible){
        if(getRootView() != null) {
            // The guard covers calls made before onCreateView has produced a view.
            getRootView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
