package com.selterel.tga.clean.main;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selterel.basedata.repository.PersonalDataRepository;
import com.selterel.basedomain.biz.UserInfoUseCase;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.hometab.tabhome.TabHomeFragment;
import com.selterel.tga.clean.hometab.tabpersonal.TabPersonalFragment;
import com.selterel.tga.clean.report.PageSource;
import com.selterel.tga.event.RefreshUnreadMsgEvent;
import com.selterel.tga.clean.report.PlayerState;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.LogUtil2;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Drives the main screen: the four tabs that the bottom bar switches (home, sub, discover, user
 * centre), each built on first use and kept while the screen lives, and the user state the
 * screen shows.
 */
public class MainPresenter extends BasePresenter2<MainView> {

    public static final int TAB_HOME = 0;
    public static final int TAB_SUB = 1;
    public static final int TAB_DISCOVER = 2;
    public static final int TAB_USER_CENTER = 3;

    /**
     * The tab fragments in bottom-bar order. They are built by name: a tab whose fragment is not
     * in the build stays empty.
     */
    static final String[] TAB_FRAGMENTS = {
            "com.selterel.tga.clean.hometab.tabhome.TabHomeFragment",
            "com.selterel.tga.clean.hometab.tabSub.TabSubFragment",
            "com.selterel.tga.clean.hometab.tabdiscover.TabDiscoverHomeFragment",
            "com.selterel.tga.clean.hometab.tabpersonal.TabPersonalFragment",
    };

    private final FragmentActivity activity;
    private final UserCache userCache;
    private final UserInfoUseCase userInfoUseCase;
    private final Map<Integer, BaseFragment> fragments = new LinkedHashMap<>();
    private int currentTab = -1;

    @Inject
    public MainPresenter(Activity activity, MainView view, UserCache userCache) {
        this.activity = (FragmentActivity) activity;
        this.userCache = userCache;
        this.userInfoUseCase = new UserInfoUseCase(PersonalDataRepository.create(userCache), userCache);
        attachView(view);
    }

    public void initTab(int tab) {
        switchTab(tab);
    }

    /**
     * Shows the tab's fragment in the content frame, hiding the one shown before.
     */
    public void switchTab(int tab) {
        if (tab < 0 || tab >= TAB_FRAGMENTS.length || tab == currentTab) return;
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        BaseFragment current = fragments.get(currentTab);
        if (current != null) {
            transaction.hide(current);
            current.setUserVisibleHint(false);
        }
        BaseFragment target = fragments.get(tab);
        if (target == null) {
            target = createTabFragment(tab);
            if (target != null) {
                fragments.put(tab, target);
                transaction.add(R.id.flContent, target, "main_tab_" + tab);
            }
        } else {
            transaction.show(target);
        }
        currentTab = tab;
        // Now, so the tab is built (injected) before it hears that it shows.
        transaction.commitNowAllowingStateLoss();
        if (target != null) {
            target.setUserVisibleHint(true);
            target.onFragmentShow();
        }
    }

    BaseFragment createTabFragment(int tab) {
        try {
            Fragment fragment = activity.getSupportFragmentManager().getFragmentFactory()
                    .instantiate(activity.getClassLoader(), TAB_FRAGMENTS[tab]);
            return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
        } catch (Fragment.InstantiationException e) {
            LogUtil2.error(e);
            return null;
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @SuppressWarnings("unchecked")
    public <F extends BaseFragment & H5AdsHolder> F getCurrentFragment() {
        return (F) fragments.get(currentTab);
    }

    public Map<Integer, BaseFragment> getFragments() {
        return fragments;
    }

    public void loadData() {
        if (isLogin() && view != null) {
            view.checkBindPhone();
        }
    }

    public boolean isLogin() {
        return userCache != null && userCache.isLogin();
    }

    public UserInfo getUserInfo() {
        return new UserInfo(userCache.hasPhoneNum());
    }

    /** Reloads the signed-in user's card into the user cache (what the tabs show). */
    public void refreshUserInfo() {
        userInfoUseCase.execute(null);
    }

    public void onLoginEvent(LoginEvent event) {
        if (isLogin() && view != null) {
            view.checkBindPhone();
        }
    }

    public void closeWeb() {
    }

    public void sign() {
    }

    /** The built tabs reload the signed-in user's unread message count: their message icons show whether there are any. */
    public void refreshMsgIcon() {
        for (BaseFragment fragment : fragments.values()) {
            if (fragment instanceof TabHomeFragment && ((TabHomeFragment) fragment).getPresenter() != null) {
                ((TabHomeFragment) fragment).getPresenter().onRefreshLoadUnreadMSG(new RefreshUnreadMsgEvent(PlayerState.MessageSource.HOME_TAB));
            } else if (fragment instanceof TabPersonalFragment && ((TabPersonalFragment) fragment).getTabPresenter() != null) {
                ((TabPersonalFragment) fragment).getTabPresenter().onRefreshLoadUnreadMSG(new RefreshUnreadMsgEvent(PageSource.Tab.PERSONAL));
            }
        }
    }

    @Override
    public void detachView() {
        userInfoUseCase.unsubscribe();
        super.detachView();
    }

    public void refreshGift(long duration) {
        if (view != null) view.updateGiftDuration(duration);
    }

    /**
     * The signed-in user as the main screen needs it.
     */
    public static class UserInfo {
        private final boolean phoneBound;

        UserInfo(boolean phoneBound) {
            this.phoneBound = phoneBound;
        }

        public int getBindStatus() {
            return phoneBound ? PlayerState.BindStatus.BOUND : PlayerState.BindStatus.UNBOUND;
        }
    }
}
