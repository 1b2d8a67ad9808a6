/*
 * Defers data loading until the host activity exists, and reports when the fragment becomes
 * visible to the user. Visibility hints and onActivityCreated can come in either order. Whichever
 * comes second calls onVisibleChanged. pendingFirstLoad makes only the first such call pass true.
 */
package com.selterel.livearch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends LifecycleFragment {

    private boolean activityCreated;
    private boolean userVisible;
    private boolean pendingFirstLoad = true;
    protected String tag = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so root layout params from the XML are not applied. initView
        // runs before the view is returned.
        View root = View.inflate(getContext(), getLayoutId(), null);
        initView(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before initData and loadData. Visibility hints that arrive earlier are stored
        // in userVisible and applied below.
        activityCreated = true;
        initData(savedInstanceState);
        loadData();
        // Covers a visible hint that arrived before the activity was created.
        if (userVisible) {
            onVisibleChanged(pendingFirstLoad);
            pendingFirstLoad = false;
        }
    }

    protected void initView(View view) {}

    protected void initData(Bundle savedInstanceState) {}

    protected void loadData() {}

    protected abstract int getLayoutId();

    /**
     * Only a hint of true triggers onVisibleChanged. Before onActivityCreated, a hint is only
     * recorded in userVisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser && activityCreated) {
            onVisibleChanged(pendingFirstLoad);
            pendingFirstLoad = false;
        }
    }


    public void onVisibleChanged(boolean firstLoad) {
    }
}
