/*
 * Sets its layout in setupLayout and builds its own EditPostPresenter in createPresenter,
 * attaching itself as that presenter's view before returning it.
 */
package com.selterel.tga.clean.userspace.things;

import android.os.Bundle;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpActivity;

public class SpaceThingEditPostActivity extends MvpActivity implements EditPostPresenter.EditPostView {

    /**
     * Package-private; createPresenter makes it, with this screen as its view.
     */
    EditPostPresenter presenter;

    @Override
    public BasePresenter2 createPresenter() {
        // A new presenter on each call, so getPresenter returns null until createPresenter has
        // run.
        presenter = new EditPostPresenter();
        presenter.attachView(this);
        return getPresenter();
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_post_space_thing);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    public EditPostPresenter getPresenter() {
        return presenter;
    }
}
