/*
 * Shows the room's quiz list as a bottom sheet and turns taps on a quiz row into bets. A row tap
 * opens a guess dialog, and an option tap opens a throw dialog, both through QuizDialogUtil with
 * this fragment as the listener. The listener callbacks send the bet to QuizPresenter, which
 * answers through onLoadResult, onThrowResult and onThrowSuccessResult. Each result, and each
 * pushed QuizMsg for the current user, updates the cached bean balance and its label, and can
 * replace the affected row. When the device turns to landscape or portrait from the orientation
 * the sheet was shown in, the sheet and its dialogs close.
 */
package com.selterel.tga.clean.quiz;

import android.content.res.Configuration;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qtinject.andjump.api.DebugFlags;
import com.selterel.basedomain.entity.clean.QuizBean;
import com.selterel.basedomain.entity.clean.QuizListBean;
import com.selterel.basedomain.entity.clean.QuizThrowBean;
import com.selterel.basedomain.entity.clean.common.QuizBaseMyInfo;
import com.selterel.basedomain.entity.clean.common.QuizItem;
import com.selterel.basedomain.entity.clean.common.QuizMsg;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.R;
import com.selterel.tga.activity.QtWebViewActivity;
import com.selterel.tga.clean.base.fragment.MvpListDialogFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.event.SwitchLiveRoomEvent;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.personal.pay.QtRechargeExchangeActivity;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.entity.UserInfoProfilesBean;
import com.selterel.utils.android.ScreenUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * 竞猜列表弹窗
 */
public class QuizListFragment extends MvpListDialogFragment implements QuizDialogUtil.QuizActionListener, QuizView {
    /**
     * createAdapter passes this field to the adapter, so it is null there unless
     * createLayoutManager has already run.
     */
    RecyclerView.LayoutManager layoutManager;
    /**
     * Shows the user's bean balance, or "0" when the cache has no profile or the value is empty.
     */
    @BindView(R.id.tvMyLongdou)
    TextView tvMyLongdou;
    /**
     * This field and the other collaborators below are not assigned in this class; they are
     * expected to be filled by the injection in initComponent.
     */
    QuizPresenter presenter;
    String roomId;
    UserCache userCache;
    LoginNavigator loginNavigator;
    QuizDialogUtil dialogUtil;
    QuizListAdapter adapter;
    private final String statusSuccess;
    /**
     * Orientation recorded in onActivityCreated; onConfigurationChanged compares new orientations
     * against it.
     */
    private int shownOrientation = Configuration.ORIENTATION_UNDEFINED;


    public QuizListFragment() {
        super();
        statusSuccess = "success";
    }

    ScreenUtil screenUtil;


    @Override
    public BasePresenter2 createPresenter() {
        // Returns the injected presenter, so it is null if called before initComponent has
        // injected it.
        return getPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quiz_list;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        DebugFlags.register(this);
        layoutManager = new LinearLayoutManager(activity);
        return layoutManager;
    }

    @Override
    protected ListAdapter2<QuizBean> createAdapter() {
        adapter = new QuizListAdapter(activity, layoutManager, screenUtil);
        return adapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recorded before the early return below, so the orientation check works even when the
        // dialog has no window.
        shownOrientation = getResources().getConfiguration().orientation;
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = screenUtil.getScreenWidth();
        // For example, a 1920-pixel-high screen gives a sheet 1152 pixels high, pinned to the
        // bottom at full screen width.
        lp.height = (int) (screenUtil.getScreenHeight() * 0.6);
        getDialog().getWindow().setAttributes(lp);
    }

    @Subscribe
    public void switchLiveRoomEvent(SwitchLiveRoomEvent event) {
        // Reloads the list only after the activity exists; the null second argument asks for a
        // fresh load rather than a pushed list.
        if (isActivityCreated()) {
            presenter.getQuizList(roomId, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.msg);
    }

    public QuizPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    private String getUserbeanText() {
        // Falls back to "0" at each missing level: cache, user info, profiles, or an empty
        // userbean string.
        return (userCache == null || userCache.getUserInfo() == null || userCache.getUserInfo().getProfiles() == null) ? "0" :
                TextUtils.isEmpty(userCache.getUserInfo().getProfiles().getUserbean()) ? "0" : userCache.getUserInfo().getProfiles().getUserbean();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Refresh is enabled before the base initData runs, and load-more is turned off after it,
        // so the list is only ever fetched as one page.
        setRefreshEnabled(true);
        super.initData(savedInstanceState);
        setLoadMoreEnabled(false);
        loadQuizList(true);
        if(tvMyLongdou != null){
            tvMyLongdou.setText(getUserbeanText());
        }
        // Created after the first load is requested; until this point showConfirmDialog and
        // showSecondConfirmDialog do nothing.
        dialogUtil = new QuizDialogUtil(activity);
        QuizListAdapter.OnBetClickListener betClickListener = new QuizListAdapter.OnBetClickListener() {
            @Override
            public void onGuessClick(int pos, QuizBean bean) {
                // A logged-out tap opens login and closes the sheet instead of building a bet.
                if (!userCache.isLogin()) {
                    loginNavigator.navigateToLogin(activity, false);
                    dismissAllowingStateLoss();
                } else if (bean != null) {
                    String title1 = "";
                    String itemId1 = "";
                    String title2 = "";
                    String itemId2 = "";
                    // Questions are numbered from 1, so position 0 with title "A" gives "1.A".
                    String title = (pos + 1) + "." + bean.getTitle();
                    String gameid = bean.getGameid();
                    // The guess dialog opens whenever the item list is non-null, even if it has
                    // fewer than two options; missing options stay as empty strings.
                    if (bean.getItems() != null) {
                        if (bean.getItems().size() > 0 && bean.getItems().get(0) != null) {
                            title1 = ((QuizItem) bean.getItems().get(0)).getTitle();
                            itemId1 = ((QuizItem) bean.getItems().get(0)).getItemid();
                        }
                        if (bean.getItems().size() > 1 && bean.getItems().get(1) != null) {
                            title2 = ((QuizItem) bean.getItems().get(1)).getTitle();
                            itemId2 = ((QuizItem) bean.getItems().get(1)).getItemid();
                        }
                        showConfirmDialog(new QuizBet(title, title1, itemId1, title2, itemId2, pos, getUserbeanText(), gameid));
                    }
                }
            }

            @Override
            public void onFirstOptionClick(int pos, QuizBean bean) {
                handleBet(pos, true, bean);
            }

            @Override
            public void onSecondOptionClick(int pos, QuizBean bean) {
                handleBet(pos, false, bean);
            }
        };
        adapter.setOnBetClickListener(betClickListener);
    }

    /**
     * Builds a throw bet for one option. For example, is1PO false picks index 1, and nothing
     * happens unless the item list has at least two entries and that entry is non-null.
     */
    private void handleBet(int pos, boolean is1PO, QuizBean bean) {
        if (!userCache.isLogin()) {
            loginNavigator.navigateToLogin(activity, false);
            dismissAllowingStateLoss();
        } else if (bean != null) {
            int index = is1PO ? 0 : 1;
            String title2 = "";
            String gameId = bean.getGameid();
            if (bean.getItems() != null && bean.getItems().size() > index) {
                if (bean.getItems().get(index) != null) {
                    String question = (pos + 1) + "." + bean.getTitle();
                    String title = ((QuizItem) bean.getItems().get(index)).getTitle();
                    String itemId = ((QuizItem) bean.getItems().get(index)).getItemid();
                    String odd = ((QuizItem) bean.getItems().get(index)).getOdd();
                    title2 = ((QuizItem) bean.getItems().get(index)).getTitle();
                    String bankerUid = "";
                    String bankerResidual = "";
                    // Without a banker the bet carries empty banker id and residual strings.
                    if (((QuizItem) bean.getItems().get(index)).getBanker() != null) {
                        bankerUid = ((QuizItem) bean.getItems().get(index)).getBanker().getId();
                        bankerResidual = ((QuizItem) bean.getItems().get(index)).getBanker().getResidual();
                    }
                    showSecondConfirmDialog(new QuizBet(question, title2, title, odd, gameId, itemId, true, getUserbeanText(), bankerUid, bankerResidual, pos));
                }
            }
        }
    }

    public void showConfirmDialog(QuizBet bet) {
        if (dialogUtil != null) {
            // Passes this fragment as the listener, so the dialog's actions come back through
            // onGuess, onThrow and onExchange.
            dialogUtil.showGuessDialog(bet, this);
        }
    }


    public void showSecondConfirmDialog(QuizBet bet) {
        if (dialogUtil != null) {
            dialogUtil.showThrowDialog(bet, this);
        }
    }

    @Override
    public void onLoadResult(QuizListBean data, boolean isEmpty) {
        // Only the empty state is toggled here; the received data is not read in this method.
        toggleEmptyView(isEmpty);
    }

    @Override
    public void onThrowResult(QuizThrowBean bean) {
        // There are three outcomes: a "success" status shows a tip, a null bean shows a retry tip,
        // and anything else shows the server's error message.
        if (bean != null && "success".equals(bean.status)) {
            DialogUtil.showTip(activity, "开猜成功");
        } else if (bean == null) {
            DialogUtil.showTip(activity, "请求失败，请稍后重试");
        } else {
            DialogUtil.showTip(activity, bean.getErrorMsg());
        }
        // Runs even for a failed non-null result, so any balance or game info it carries is still
        // applied.
        handleThrowResult(bean);
    }

    @Override
    public void onThrowSuccessResult(QuizThrowBean bean) {
        // Same branching as onThrowResult, except that success opens the success dialog with the
        // item title and thrown amount.
        if (bean != null && "success".equals(bean.status)) {
            if (dialogUtil != null) {
                dialogUtil.showSuccessDialog(bean.itemTitle, bean.throwAmount);
            }
        } else if (bean == null) {
            DialogUtil.showTip(activity, "请求失败，请稍后重试");
        } else {
            DialogUtil.showTip(activity, bean.getErrorMsg());
        }
        handleThrowResult(bean);
    }

    /**
     * A null result changes nothing; otherwise the balance is updated from info.my and the row
     * from info.game, each only when present.
     */
    private void handleThrowResult(QuizThrowBean result) {
        if (result != null) {
            if (result.getInfo() != null) {
                updateMyInfo(result.getInfo().getMy());
            }
            updateGame(result);
        }
    }

    /**
     * Writes the new bean value into the cached profile and saves it, then refreshes the label. If
     * there is no cached profile, neither the cache nor the label changes.
     */
    private void updateMyInfo(QuizBaseMyInfo my) {
        if (my == null || userCache == null) {
            return;
        }
        UserInfoBean userInfoBean = userCache.getUserInfo();
        UserInfoProfilesBean profilesBean = userInfoBean != null ? userInfoBean.getProfiles() : null;
        if (profilesBean != null) {
            profilesBean.setUserbean(my.getBean());
            userInfoBean.setProfiles(profilesBean);
            userCache.saveUserInfo(userInfoBean);
            if (tvMyLongdou != null) {
                String longdou = profilesBean.getUserbean();
                tvMyLongdou.setText(TextUtils.isEmpty(longdou) ? "0" : longdou);
            }
        }
    }

    /**
     * 更新当前游戏信息
     */
    private void updateGame(QuizThrowBean result) {
        // Replaces the row only when result.pos is below the adapter's item count and the result
        // carries game data. For example, pos 3 with 3 items is skipped.
        if (result != null && adapter != null && adapter.getItemCount() > result.pos && result.getInfo() != null && result.getInfo().getGame() != null) {
            adapter.replaceItem(result.pos, result.getInfo().getGame());
            adapter.notifyItemChanged(result.pos);
        }
    }


    @OnClick({R.id.ivClose, R.id.btnJumpIntroduce})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                // Both buttons close the sheet; the introduce button also opens the intro web page
                // first.
                dismissAllowingStateLoss();
                break;
            case R.id.btnJumpIntroduce:
                QtWebViewActivity.getInstance()
                        .setIsSpecialUrlShare2(true)
                        .setActivityTitle2("互动竞猜玩法介绍")
                        .setUrl2("http://event.livestream.example/intro")
                        .start(activity);
                dismissAllowingStateLoss();
                break;
        }
    }
    @BindView(R.id.viewEmpty)
    TextView viewEmpty;

    /**
     * An empty list calls resetStatus and shows viewEmpty; a non-empty list calls
     * showDefaultStatus and hides it.
     */
    private void toggleEmptyView(boolean isEmpty) {
        if (isEmpty) {
            resetStatus();
            if (viewEmpty != null) {
                viewEmpty.setVisibility(View.VISIBLE);
            }
            return;
        }
        showDefaultStatus();
        if (viewEmpty != null) {
            viewEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 竞猜事件
     */
    @Override
    public void onGuess(QuizBet bet) {
        if (presenter != null) {
            // This is dropped without a request if injection has not set the presenter.
            presenter.guess(bet);
        }
    }

    /**
     * 兑换事件
     */
    @Override
    public void onExchange() {
        // The sheet is dismissed in both branches, after opening either login or tab 2 of the
        // recharge and exchange screen.
        if (!userCache.isLogin()) {
            loginNavigator.navigateToLogin(activity, false);
        } else {
            QtRechargeExchangeActivity.getInstance().withTabIndex(2).startFromFragment(this);
        }
        dismissAllowingStateLoss();
    }

    /**
     * 豪赌事件
     */
    @Override
    public void onThrow(QuizBet bet) {
        // The bet dialogs are closed right after the request is sent, without waiting for its
        // result.
        if (presenter != null) {
            presenter.throwQuiz(bet);
        }
        if (dialogUtil != null) {
            dialogUtil.dismissAll();
        }
    }

    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        // A tap on the error view starts the same full reload as the first load.
        loadQuizList(true);
    }

    /**
     * Resets load-more state before requesting the list; with no presenter nothing is reset or
     * requested.
     */
    private void loadQuizList(boolean isInit) {
        if (presenter != null) {
            initLoadMore();
            presenter.getQuizList(roomId, null);
        }
    }

    @Subscribe
    public void onEventMainThread(QuizListBean event) {
        if (presenter != null) {
            presenter.getQuizList(roomId, event);
        }
    }

    @Subscribe
    public void onReceiveMiss(QuizBaseMyInfo msg) {
        QuizMsg quizMsg = new QuizMsg();
        quizMsg.setMy(msg);
        quizMsg.setMiss(true);
        onReceiveSuc(quizMsg);
    }

    @Subscribe
    public void onReceiveSuc(QuizMsg msg) {
        // Applies only when the message's uid equals the cached user's uid; any null along either
        // chain drops the message.
        if (msg != null && msg.getMy() != null && msg.getMy().getUid() != null && userCache != null && userCache.getUserInfo() != null && userCache.getUserInfo().getUid() != null &&
                msg.getMy().getUid().equals(userCache.getUserInfo().getUid())) {
            // A non-miss message for this user closes the open bet dialogs before the balance is
            // updated.
            if (!msg.isMiss() && dialogUtil != null) {
                dialogUtil.dismissAll();
            }
            updateMyInfo(msg.getMy());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A change to landscape or portrait from the orientation the sheet was shown in closes the
        // bet dialogs, the success dialog and the sheet itself instead of laying them out again.
        if ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
                && newConfig.orientation != shownOrientation) {
            // dialogUtil is null until initData runs, so a rotation before then closes only the
            // sheet.
            if (dialogUtil != null) {
                dialogUtil.dismissAll();
                dialogUtil.dismissSuccessDialog();
            }
            dismissAllowingStateLoss();
        }
    }
}
