/*
 * Fragment that loads no data; it only supplies its layout resource to BaseFragment.
 */
package com.selterel.tga.clean.userspace;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseFragment;

public class SpaceFanFragment extends BaseFragment {

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_space_fan;
    }
}
