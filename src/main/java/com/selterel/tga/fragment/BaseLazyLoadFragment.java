/*
 * Defers a fragment's first loadData until its view exists and it is visible to the user,
 * whichever of the two happens last. onActivityCreated covers the case where visibility came
 * first, and setUserVisibleHint covers the case where the view came first. dataLoaded keeps the
 * initial load to one call. After that, each time the fragment becomes visible again,
 * onVisibleAgain runs instead.
 */
package com.selterel.tga.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类 增加延迟加载
 */
public abstract class BaseLazyLoadFragment extends Fragment {
    /**
     * Subclasses can clear this before the lifecycle callbacks run to turn off the deferred-load
     * logic completely.
     */
    protected boolean lazyLoadEnabled = true;
    protected boolean dataLoaded;

    private boolean viewCreated;
    private boolean userVisible;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewCreated = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (lazyLoadEnabled) {
            // This is set again here because a subclass that overrides onCreateView without
            // calling super never runs the assignment above.
            viewCreated = true;
            if (!dataLoaded && userVisible) {
                loadData();
                dataLoaded = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (lazyLoadEnabled) {
            this.userVisible = isVisibleToUser;
            Log.d(getClass().getName(), "setUserVisibleHint" + viewCreated + "," + isVisibleToUser + "," + dataLoaded);
            // When the hint arrives before the view exists, nothing happens here;
            // onActivityCreated does the load later.
            if (viewCreated && isVisibleToUser) {
                if (!dataLoaded) {
                    // The load is posted 200 ms after the view, and dataLoaded is set right away,
                    // so another visible hint inside that delay cannot queue a second load.
                    getView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData();
                        }
                    }, 200);
                    dataLoaded = true;
                } else {
                    onVisibleAgain();
                }
            }
        }
    }

    protected void onVisibleAgain() {

    }

    protected abstract void loadData();
}
