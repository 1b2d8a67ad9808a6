/*
 * Dialog fragment base that records whether it is marked visible to the user and calls lazyLoad on
 * each switch to visible.
 */
package com.selterel.tga.base;

import androidx.fragment.app.FragmentManager;

import com.selterel.tga.clean.base.rx.RxDialogFragment;

public abstract class BaseDialogFragment extends RxDialogFragment {
    protected boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every call that marks the fragment visible runs lazyLoad again, so three such calls load
        // three times unless lazyLoad guards itself.
        if (getUserVisibleHint()) {
            userVisible = true;
            onUserVisible();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    protected void onUserVisible() {
        lazyLoad();
    }

    protected void onUserInvisible() {

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    protected abstract void lazyLoad();
}
