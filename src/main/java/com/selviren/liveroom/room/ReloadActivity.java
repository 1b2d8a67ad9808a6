/*
 * Base activity that carries reload and back-press events through its whole fragment tree. reload
 * walks every fragment depth first and calls reload on each one that implements Room.OnReload,
 * children before their parent. onBackPressed asks every fragment and descendant that implements
 * Room.OnBack whether it took the press. It falls back to the default back behavior only when none
 * of them did.
 */
package com.selviren.liveroom.room;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selviren.liveroom.base.ui.mvp.BaseMvpActPresenter;
import com.selviren.liveroom.base.ui.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class ReloadActivity<P extends BaseMvpActPresenter> extends BaseMvpActivity<P> implements Room.OnReload {

    /**
     * Final, so subclasses cannot skip the tree walk. Top-level fragments are visited in the order
     * the FragmentManager lists them.
     */
    @Override
    public final void reload() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                reloadChild(fragment);
            }
        }
    }

    private void reloadChild(Fragment parent) {
        if (parent == null) {
            return;
        }
        FragmentManager fragmentManager = parent.getChildFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                reloadChild(fragment);
            }
        }
        // Checked after the child loop, so a parent reloads only once all its descendants have
        // reloaded.
        if (parent instanceof Room.OnReload) {
            ((Room.OnReload) parent).reload();
        }
    }


    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList != null) {
            // Results are collected first and checked afterwards, so every top-level fragment is
            // asked even after one has already taken the press.
            List<Boolean> result = new ArrayList<>();
            for (Fragment fragment : fragmentList) {
                result.add(getChildFragmentBackEvent(fragment));
            }
            if (result.contains(true)) {
                return;
            }
        }
        super.onBackPressed();
    }

    private boolean getChildFragmentBackEvent(Fragment parent) {
        List<Boolean> result = new ArrayList<>();
        // A fragment that is not added is skipped together with its subtree and counts as false.
        // Children are asked before the parent, and the parent is still asked when a child took
        // the press.
        if (parent != null && parent.isAdded()) {
            FragmentManager fragmentManager = parent.getChildFragmentManager();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            if (fragmentList != null) {
                for (Fragment fragment : fragmentList) {
                    result.add(getChildFragmentBackEvent(fragment));
                }
            }
            result.add(parent instanceof Room.OnBack && ((Room.OnBack) parent).onBackPressed());
        }
        return result.contains(true);
    }
}
