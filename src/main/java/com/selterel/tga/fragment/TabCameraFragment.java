/*
 * Hosts a camera-tab child page fragment and a live-camera button. An intent that arrives before
 * the child is ready is held in pendingIntent and handed over once initView finds the child, and
 * hiding the fragment drops any held intent. loadData and onPause2 pass straight through to the
 * child. The button is hidden only when the device flag and the camera key are both off.
 */
package com.selterel.tga.fragment;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.selterel.tga.data.cache.SharedPrefs;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.BaseFragment;
import com.selterel.tga.component.LoginManager;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.utils.android.Logger;

public class TabCameraFragment extends BaseFragment {
    private TabCameraPageFragment pageFragment;
    /**
     * Intent received before pageFragment was ready; initView delivers it and then clears it.
     */
    private Intent pendingIntent;
    private final String tag = TabCameraFragment.class.getSimpleName();
    private ImageView cameraButton;
    private boolean canLive;
    private boolean cameraKeyEnabled;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_camera;
    }

    @Override
    protected void initView(View rootView) {
        setPageName(tag);
        pageFragment = (TabCameraPageFragment) getChildFragmentManager().findFragmentById(R.id.tab_page_fragment);
        // Delivers an intent that handleIntent stored while the child was not yet available.
        if (pendingIntent != null) {
            pageFragment.handleIntent(pendingIntent);
            pendingIntent = null;
        }

        cameraButton = (ImageView) rootView.findViewById(R.id.img_camera_live);
        cameraButton.setOnClickListener(this);
        // The button stays visible if either preference is true; both default to false, so with
        // neither stored it is hidden.
        canLive = SharedPrefs.getBoolean(activity, "can_live", false);
        cameraKeyEnabled = (Boolean) SharedPrefs.getInstance(App.getInstance()).getValue("key_camera", false);
        if (!canLive) {
            Log.e(tag, "@@@ can not live in this device!!!!");
            if(!cameraKeyEnabled){
                cameraButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info("-------cameraFragment onResume");
        loadAvatar();
    }

    @Override
    public void loadData() {
        // pageFragment is used without a null check, so initView must already have found it.
        pageFragment.loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_camera_live:
                // API levels below 16 are turned away with a toast before the login check.
                if (Build.VERSION.SDK_INT < 16) {
                    ToastUtil.showToast(getActivity(), getString(R.string.device_too_low));
                    return;
                }
                // A logged-out user gets the login dialog; a logged-in tap reaches break and does
                // nothing further here.
                if (!LoginManager.isLogin()) {
                    showLoginDialog();
                    return;
                }

                break;
        }
    }

    @Override
    public void onPause2() {
        super.onPause2();
        pageFragment.onPause2();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if(hidden)
        {
            // A hidden tab drops a held intent, so it is not delivered later.
            pendingIntent = null;
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            // The intent is delivered at once when the child is attached; otherwise the latest one
            // is kept, replacing any earlier one, until initView runs.
            if (pageFragment != null && pageFragment.isAdded()) {
                pageFragment.handleIntent(intent);
                pendingIntent = null;
            } else {
                pendingIntent = intent;
            }
        }
    }
}
