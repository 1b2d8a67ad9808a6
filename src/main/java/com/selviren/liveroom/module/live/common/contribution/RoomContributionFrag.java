/*
 * Hosts four child fragments in one container and shows one at a time behind a row of tab buttons:
 * contribution, gift records, week star and friends. Tab positions 0 to 3 match the indices of
 * frags, which switchTip relies on. initArgs must create the fragments before initView adds them,
 * hidden, to the child FragmentManager, and onViewCreated then shows tab 0. Clicks are routed by
 * tag to RoomContributionFragPresent. The fullScreen argument picks the tab styling, which tabs
 * are visible and whether the help button can appear.
 */
package com.selviren.liveroom.module.live.common.contribution;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.ui.BaseFragment;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.contribution.StarBottomView.WeekStarDialog;
import com.selviren.liveroom.view.redpointview.RedPointButton;

public class RoomContributionFrag extends BaseMvpFragment<RoomContributionFragPresent> {
    private View mTabLayout;
    private TextView mTopButton;
    private RedPointButton mGiftButton;
    private TextView mStarButton;
    private TextView mFrientButton;
    private FrameLayout mChildContainer;
    private View mFullClose;
    private View mFriendsAns;
    private WeekStarDialog weekStarDialog;

    /**
     * Package-private because the presenter reads it directly to match the mode carried by
     * friend-answer events.
     */
    boolean fullScreen = true;

    /**
     * The index is the tab position used by switchTip and reloadView.
     */
    private BaseFragment[] frags = new BaseFragment[4];

    @Override
    protected void initArgs() {
        frags[0] = new ContriFragment();
        frags[1] = new GiftRecordFragment();
        frags[2] = new StarHalfFragment();
        frags[3] = new FriendsFragment();

        Bundle args = getArguments();
        if (args != null) {
            fullScreen = args.getBoolean("fullScreen", true);
            isSongGiftRedPointShown = args.getBoolean("newSongGift", false);
            // The same Bundle instance is handed to all four children, so each reads the same
            // "fullScreen" and other keys.
            frags[0].setArguments(args);
            frags[1].setArguments(args);
            frags[2].setArguments(args);
            frags[3].setArguments(args);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_contribution, null);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mTopButton = (TextView) view.findViewById(R.id.parent_top);
        mGiftButton = (RedPointButton) view.findViewById(R.id.parent_gift);
        mStarButton = (TextView) view.findViewById(R.id.parent_star);
        mFrientButton = (TextView) view.findViewById(R.id.parent_friend);
        mFullClose = view.findViewById(R.id.land_back);
        mChildContainer = (FrameLayout) view.findViewById(R.id.child_container);
        mFriendsAns = view.findViewById(R.id.contri_friend_ans);
        // The initial red point comes from the "newSongGift" argument read in initArgs. Later
        // changes arrive through setGiftBtnRedPointVisible.
        mGiftButton.setRedPointVisible(isSongGiftRedPointShown);
        mGiftButton.setPositionInDp(-5, 5);
        // Must follow the findViewById calls, because checkScreen and hideFriends touch the tab
        // views.
        checkScreen(fullScreen);
        // Each child is added hidden in its own transaction, and switchTip(0) in onViewCreated
        // makes the first one visible.
        addFragment(frags[0]);
        addFragment(frags[1]);
        addFragment(frags[2]);
        addFragment(frags[3]);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        switchTip(0);
    }


    /**
     * Returns to the first tab and asks each child to rebuild. The cast order depends on the fixed
     * layout of frags set in initArgs.
     */
    public void reloadView() {

        switchTip(0);
        ((ContriFragment) frags[0]).reLoadView();
        ((GiftRecordFragment) frags[1]).reLoadView();
        ((StarHalfFragment) frags[2]).reLoadView();
        ((FriendsFragment) frags[3]).reloadView();
    }


    /**
     * hideFriends runs first. In full screen the center shape set afterwards therefore replaces
     * any right-edge shape hideFriends gave the gift button.
     */
    void checkScreen(boolean isFullScreen) {
        hideFriends();
        if (isFullScreen) {
            mStarButton.setVisibility(View.GONE);
            mGiftButton.setBackground(getResources().getDrawable(R.drawable.shape_contribution_head_button_center));
        } else {
            mTabLayout.setBackgroundColor(getResources().getColor(R.color.new_bg));
            mFullClose.setVisibility(View.GONE);

            ColorStateList list = getResources().getColorStateList(R.color.selector_room_tab_text_color);
            mTopButton.setTextColor(list);
            mGiftButton.setTextColor(list);
            mStarButton.setTextColor(list);
            mFrientButton.setTextColor(list);
        }
    }

    void hideFriends() {
        // The friends tab is shown only when anchor info exists and is a signed room. Otherwise
        // the last visible tab gets the right-edge shape: gift in full screen, where the star tab
        // is hidden, and star in half screen. This reads the fullScreen field, not checkScreen's
        // parameter.
        boolean isFriendsOpen = RoomModel.getInstance().getAnchorInfo() != null
                && RoomModel.getInstance().getAnchorInfo().isSignRoom();

        mFrientButton.setVisibility(isFriendsOpen ? View.VISIBLE : View.GONE);

        if (!isFriendsOpen) {
            if (fullScreen) {
                mGiftButton.setBackgroundResource(R.drawable.shape_contribution_head_button_right);
            } else {
                mStarButton.setBackgroundResource(R.drawable.shape_contribution_head_button_right);
            }
        }
    }

    @Override
    protected void initEvents() {
        // These tags must match the strings tested in RoomContributionFragPresent.onClick.
        addOnClickListener(mFullClose, "close");
        addOnClickListener(mTopButton, "topped");
        addOnClickListener(mGiftButton, "giftRecord");
        addOnClickListener(mStarButton, "weekStart");
        addOnClickListener(mFrientButton, "friend");
        addOnClickListener(mFriendsAns, "ans");
    }

    /**
     * Selects exactly one tab button and shows the matching child. A position outside 0 to 3
     * changes no selection, but it is still stored in showPosition.
     */
    protected void switchTip(int position) {
        switch (position) {
            case 0:
                mTopButton.setSelected(true);
                mGiftButton.setSelected(false);
                mStarButton.setSelected(false);
                mFrientButton.setSelected(false);
                showFragment(frags[0]);
                break;
            case 1:
                mTopButton.setSelected(false);
                mGiftButton.setSelected(true);
                mStarButton.setSelected(false);
                mFrientButton.setSelected(false);
                showFragment(frags[1]);
                break;
            case 2:
                mTopButton.setSelected(false);
                mGiftButton.setSelected(false);
                mStarButton.setSelected(true);
                mFrientButton.setSelected(false);
                showFragment(frags[2]);
                break;
            case 3:
                mTopButton.setSelected(false);
                mGiftButton.setSelected(false);
                mStarButton.setSelected(false);
                mFrientButton.setSelected(true);
                showFragment(frags[3]);
                break;
        }
        showPosition = position;
        // The help button is requested only on the week-star (2) and friends (3) tabs.
        // setFriendAns additionally requires half-screen mode.
        setFriendAns(showPosition == 3 || showPosition == 2);
    }

    private void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (fragment != null) {
            // The class name is used as the fragment tag, so each child class is added at most
            // once per container in this layout.
            transaction.add(R.id.child_container, fragment, fragment.getClass().getName()).hide(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private boolean isSongGiftRedPointShown = false;

    public void setGiftBtnRedPointVisible(boolean visible) {
        mGiftButton.setRedPointVisible(visible);
    }

    /**
     * Walks every non-null child and issues a separate show or hide transaction for each.
     * Afterwards only the given fragment is visible.
     */
    private void showFragment(Fragment fragment) {
        for (BaseFragment bfrag : frags) {
            if (bfrag != null) {
                if (bfrag == fragment) {
                    getChildFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
                } else {
                    getChildFragmentManager().beginTransaction().hide(bfrag).commitAllowingStateLoss();
                }
            }
        }
    }


    void setFriendAns(boolean isVisiable) {
        // The button is shown only in half-screen mode, only when requested and only once the
        // fragment has a view. Every other case hides it.
        if (!fullScreen && isVisiable && getView() != null) {
            mFriendsAns.setVisibility(View.VISIBLE);
        } else {
            mFriendsAns.setVisibility(View.GONE);
        }
    }

    /**
     * Starts at 0 and is updated on every switchTip call. The presenter reads it to choose the
     * help action.
     */
    private int showPosition;

    public int getShowPosition() {
        return showPosition;
    }

    public void showWeekStarTip() {
        // The dialog is created lazily and reused on later taps.
        if (weekStarDialog == null) {
            weekStarDialog = new WeekStarDialog();
        }
        weekStarDialog.show(getActivity().getSupportFragmentManager(), "WeekStarDialogHalf");
    }
}
