/*
 * Shows a room cover as a blurred image and serves as the CoverView, so callers push a cover URL
 * in; the layout id is given here and the image field is set by the generated binding.
 */
package com.selterel.tga.clean.suipairoom.cover;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.view.StackBlurImageView;

public class SuipaiCoverFragment extends MvpFragment implements CoverView {

    @BindView(R.id.img_camera_load)
    StackBlurImageView stackBlurImageView;
    SuipaiCoverPresenter presenter;

    @Override
    protected MvpPresenter createPresenter() {
        return getPresenter();
    }

    protected SuipaiCoverPresenter getPresenter() {
        return presenter;
    }

    protected void initInjector() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suipaicover;
    }

    @Override
    public void setCoverUrl(String coverUrl) {
        // Requires binding to have run first, since the image view field is null until then.
        stackBlurImageView.setUrl(coverUrl);
    }

    @Override
    public String getCoverUrl() {
        return "";
    }
}
