package com.selterel.tga.clean.interaction.fragmentmanager;

import com.selterel.tga.clean.base.fragment.BaseFragment;

/**
 * The interaction dialog as its pages see it: open another page (an empty target closes the
 * dialog), go back a page, or close the dialog.
 */
public interface InteractFragmentListener {

    void showFragment(String target, BaseFragment currentFragment, FragmentArg arg);

    void handleBack();

    void dismissDialog();
}
