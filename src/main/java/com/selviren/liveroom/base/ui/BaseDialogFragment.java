/*
 * Gives dialog fragments the activity base's setup order: each onCreateView rebuilds the click and
 * event helpers, reads arguments and orientation, takes the view from initView and keeps it as the
 * root, then calls initEvents and loadDatas. Child fragments go through the child fragment manager
 * with state-loss-tolerant commits, and the event helper is released when the view is destroyed.
 */
package com.selviren.liveroom.base.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;

/**
 * @Description DialogFragment基类
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private View rootView;

    private BaseOnClickListener mClickListener;

    private Event mEvent;

    protected boolean isLandscape = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //init
        preLoadView();

        // Runs after preLoadView, which runs on every onCreateView, so a recreated view gets new
        // helper objects rather than the ones used before.
        initArgs();

        // Before initView so the layout can depend on isLandscape.
        setLandscape();

        View view = initView(inflater, container, savedInstanceState);
        // Kept for getRootView, which returns null until this point.
        rootView = view;

        initEvents();

        loadDatas();

        return view;
    }

    protected void preLoadView(){
        mClickListener = new BaseOnClickListener() {
            @Override
            protected void onClick(View v, String key) {
                BaseDialogFragment.this.onClick(v, key);
            }
        };
        mEvent = new Event() {
            @Override
            public void handleErrorEvent(ServerErrorEvent event) {
                BaseDialogFragment.this.handleServerErrorEvent(event);
            }
        };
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

    protected void addFragment(Fragment fragment, int layoutResId, boolean addToBackStack){
        // Child manager, so added fragments live inside this dialog and go with it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(layoutResId,fragment,fragment.getClass().getSimpleName());
        if(addToBackStack){
            transaction.addToBackStack(null);
        }
        // Such a change may be lost if the dialog's state is restored later.
        transaction.commitAllowingStateLoss();
    }

    protected void setFragmentVisible(Fragment fragment,boolean visible){
        FragmentTransaction transaction=getChildFragmentManager().beginTransaction();
        if (visible) {
            transaction.show(fragment);
        } else {
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    public void mapEvent(String event,Event.EventCallback call){
        mEvent.mapEvent(event,call);
    }

    public void unmapEvent(String event){
        mEvent.unmapEvent(event);
    }

    private void setLandscape(){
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
        // Orientation is read again only here and in onCreateView.
        setLandscape();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Before super.onDestroyView, while the view still exists.
        unRegisterEvents();

        super.onDestroyView();
    }

    public void unRegisterEvents(){
        // The reference is kept, so mapEvent still has an object to call, and a second call runs
        // onDestroy on it again; only the next onCreateView replaces it.
        if(mEvent != null){
            mEvent.onDestroy();
        }
    }

    public View getRootView(){
        return rootView;
    }
}
