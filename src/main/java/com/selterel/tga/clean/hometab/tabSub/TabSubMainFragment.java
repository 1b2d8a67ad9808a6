/*
 * Hosts one child fragment under a styled title bar that shows search and message icons. initData
 * styles the bar, asks the home presenter for the unread-message state, then creates the child and
 * swaps it into the container through the child fragment manager. The presenter answers through
 * setMsgIcon, which switches the message icon between its plain and dotted drawables. Title bar
 * clicks open search, or open the message dialog when the presenter reports a logged-in user and
 * the login screen otherwise.
 */
package com.selterel.tga.clean.hometab.tabSub;

import android.graphics.drawable.Drawable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selterel.coreviews.TitleBarView;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.MvpStatusFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.hometab.tabhome.TabHomePresenter;
import com.selterel.tga.clean.hometab.tabhome.TabHomePresenter.TabHomeView;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.personal.message.MyMessageDialogFragment;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.search.QtSearchActivity;
import com.selterel.tga.config.AppMode;
import com.selterel.tga.event.RefreshUnreadMsgEvent;
import com.selterel.utils.android.LogUtil2;

import javax.inject.Inject;

/**
 * Description：订阅主界面
 */

public class TabSubMainFragment extends MvpStatusFragment implements TabHomeView {

    /**
     * Filled in by TabSubMainFragment_ViewBinding and set back to null on unbind, which is why
     * each use checks it for null.
     */
    @BindView(R.id.titleBar)
    TitleBarView titleBar;

    @Inject
    LoginNavigator navigator;

    /**
     * Serves both as the presenter the base class drives, through createPresenter, and as the
     * source of login state and unread messages.
     */
    @Inject
    TabHomePresenter homePresenter;
    /**
     * Created anew on each initData call; showSubFragment shows it if it is already added and adds
     * it otherwise.
     */
    TabSubFragment subFragment;

    @Override
    protected BasePresenter2 createPresenter() {
        // Goes through getHomePresenter, so a subclass that overrides the getter also changes the
        // presenter the base class uses.
        return getHomePresenter();
    }

    protected TabHomePresenter getHomePresenter() {
        return homePresenter;
    }


    @Override
    public void initComponent() {
        // Fills navigator and homePresenter from the subcomponent.
        buildSubComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_follow;
    }

    @Override
    protected void initData() {
        // The bar is set up first, so the unread-message request starts before the child fragment
        // is shown.
        setupTitleBar();
        subFragment = new TabSubFragment();
        showSubFragment();
    }

    private void showSubFragment() {
        // Stops when the fragment is detached, its activity is finishing or its view is gone,
        // because the transaction would then have no container to target.
        if (getActivity() == null || getActivity().isFinishing() || getView() == null
                || subFragment == null || getChildFragmentManager() == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (fragmentTransaction == null) {
            return;
        }
        // Every current child fragment is removed in the same transaction, so no earlier child
        // stays in the container beside the new one.
        if (getChildFragmentManager().getFragments() != null) {
            for (int i = 0; i < getChildFragmentManager().getFragments().size(); i++) {
                Fragment fragment = getChildFragmentManager().getFragments().get(i);
                if (fragment != null) {
                    fragmentTransaction.remove(fragment);
                }
            }
        }
        if (subFragment.isAdded()) {
            fragmentTransaction.show(subFragment);
        } else {
            // The child is tagged with its simple class name.
            fragmentTransaction.add(R.id.fragment_container, subFragment, subFragment.getClass()
                    .getSimpleName());
        }
        // commitAllowingStateLoss lets the commit run even after the host state has been saved;
        // the change is then lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public String getClassName() {
        // Sets the inherited className on first use; later calls return whatever the field holds.
        if (className == null) {
            className = "sub";
        }
        return className;
    }

    private void setupTitleBar() {
        if (titleBar != null) {
            titleBar.setIgoneTitleWithDouble(true);
            // Background, title colour and right icons switch to white variants for this tab's
            // header.
            titleBar.findViewById(R.id.rlView).setBackground(getResources().getDrawable(R.drawable
                    .bg_title_home_white));
            titleBar.getTitleCtv().setTextColor(getResources().getColor(R.color.white));
            titleBar.setRightDrawable(getResources().getDrawable(R.drawable.tab_search_white));
            titleBar.setRight2Drawable(getResources().getDrawable(R.drawable.tab_message));
            // After the title drawable is set, the title is anchored left of the right icon and
            // the second right icon left of the title, which reorders the row.
            titleBar.setTitleDrawable(getResources().getDrawable(R.drawable
                    .btn_home_top_zhubobang));
            ((RelativeLayout.LayoutParams) titleBar.getTitleCtv().getLayoutParams()).addRule
                    (RelativeLayout.LEFT_OF, R.id.ctv_titlebar_right);
            ((RelativeLayout.LayoutParams) titleBar.getRight2Ctv().getLayoutParams()).addRule
                    (RelativeLayout.LEFT_OF, R.id.ctv_titlebar_title);
            // The answer comes back through setMsgIcon; the event carries this class so the
            // response can be matched to this screen.
            if (homePresenter != null) {
                homePresenter.onRefreshLoadUnreadMSG(new RefreshUnreadMsgEvent(TabSubMainFragment.class));
            }
        }
    }

    @Override
    protected void initTitleBar() {
        // Registers this fragment on the inherited titleBarView, a different field from the bound
        // titleBar.
        if (titleBarView != null) {
            titleBarView.setTitleBarListener(this);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs on every visibility change to visible, not only the first.
        navigator.onHomeShow(getContext());
    }


    public void onReload() {
    }

    @Override
    public void onSearchClick() {
        // Starts search from the activity held by the base class, then reports a search event with
        // an empty extra value.
        QtSearchActivity.getInstance().start(activity);
        Analytics.reportEvent(Analytics.ReportKeys.SEARCH, "");
    }

    @Override
    public void onMoreViewClick(View v) {
        super.onMoreViewClick(v);
        // A missing presenter is treated like a logged-out user and leads to the login screen.
        if (homePresenter != null && homePresenter.isLogin()) {
            MyMessageDialogFragment.showMessageDialog(getChildFragmentManager(), homePresenter.getUnreadMessage());
        } else if (navigator != null) {
            navigator.toLogin(getActivity(), true);
        }
    }

    @Override
    public int getInvalidId() {
        return AppMode.StatusBarColors.DEFAULT;
    }

    public void onVisibilityChanged(boolean isVisible) {

    }

    @Override
    public synchronized void setMsgIcon(boolean hasUnread) {
        // true picks the dotted drawable, false the plain one that setupTitleBar also sets.
        Drawable msgDrawable = getResources().getDrawable(hasUnread ? R.drawable
                .tab_message_spot : R.drawable.tab_message);
        if (titleBar != null) {
            titleBar.setRight2Drawable(msgDrawable);

            LogUtil2.d("setMsgIcon: hasUnread " + hasUnread);
        }
    }
}
