/*
 * Shows a host's challenge mission: initData reads the user id from the arguments and asks the
 * injected presenter to load the mission, and results come back through the ChallengeView
 * callbacks showMission and showError. showMission fills the header, level image, progress bar,
 * rank tip and task list, replaces the reward child fragment, and broadcasts the level and percent
 * on EventBus and as a custom event. Two ViewSwitchers carry the page state: one flips to the
 * error layout and back on retry, the other flips from its first child to the content once data
 * arrives. Window size and gravity follow orientation, but only while the fragment shows as a
 * dialog; embedded, the back click only notifies the host listener.
 */
package com.selterel.tga.clean.challenges;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedomain.entity.clean.HostMissionEntity;
import com.selterel.basedomain.event.TaskProgressEvent;
import com.selterel.coreviews.DensityUtil;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;
import com.selterel.tga.clean.view.RoundCornerDecoration;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.record.ChallengeTaskRecord;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChallengeDialogFragment extends MvpDialogFragment implements ChallengePresenter.ChallengeView {

    @Override
    protected BasePresenter2 createPresenter() {
        // Returns whatever challengePresenter holds at call time. This class never assigns challengePresenter;
        // it is filled by the inject call in initComponent.
        return getPresenter();
    }

    @BindView(R.id.checkpointIv)
    ImageView checkpointIv;
    @BindView(R.id.levelProgressBar)
    ProgressBar levelProgressBar;
    @BindView(R.id.levelStartTv)
    TextView levelStartTv;
    @BindView(R.id.currentProgressTv)
    TextView currentProgressTv;
    @BindView(R.id.levelEndTv)
    TextView levelEndTv;
    @BindView(R.id.userNameTV)
    TextView userNameTV;
    @BindView(R.id.yuanQiZhiTv)
    TextView yuanQiZhiTv;
    @BindView(R.id.needYuanQiTipTv)
    TextView needYuanQiTipTv;
    /**
     * An ImageView whose image level is set to the rank when the rank is 1 to 3.
     */
    @BindView(R.id.levelNoTv)
    ImageView levelNoTv;
    /**
     * Its image level is 1 in landscape and 0 in portrait, set by applyOrientation.
     */
    @BindView(R.id.ivBack)
    ImageView mBackIv;
    @BindView(R.id.avatarLayout)
    FrameLayout avatarLayout;
    @BindView(R.id.hostAvatar)
    SimpleDraweeView hostAvatar;

    /**
     * requestMissionData calls loadMission on this field, so it must be set before initData runs.
     */
    ChallengePresenter challengePresenter;

    /**
     * showError calls showNext on this switcher and the retry click calls showPrevious, so the two
     * calls alternate between the normal view and the error layout.
     */
    @BindView(R.id.loadingViewSwitcher)
    ViewSwitcher loadingViewSwitcher;
    /**
     * Starts on child 0 and moves to child 1 on the first showMission; later calls leave it on
     * child 1.
     */
    @BindView(R.id.contentViewSwitcher)
    ViewSwitcher contentViewSwitcher;

    @BindView(R.id.checkpoint_num)
    TextView checkpointNum;
    @BindView(R.id.checkpoint_text)
    TextView checkpointText;

    @BindView(R.id.challengeTitleTv)
    TextView challengeTitleTv;
    @BindView(R.id.missionContentRCV)
    RecyclerView missionContentRCV;


    private ChallengeDialogListener listener;
    /**
     * Cached from the latest showMission for the rule dialog; before any load they are null, so
     * the dialog shows the default title and empty content.
     */
    private String explainContent, explainTitle;
    /**
     * Copied from the arguments on each request and sent as a string in TaskProgressEvent.
     */
    private int userId;

    /**
     * One progress-bar drawable per band of ten levels: levels 1–10 use index 0, 11–20 use index
     * 1, and any level above 90 uses index 9.
     */
    private int[] levelDrawables = {
            R.drawable.challenge_progress_level_1,
            R.drawable.challenge_progress_level_2,
            R.drawable.challenge_progress_level_3,
            R.drawable.challenge_progress_level_4,
            R.drawable.challenge_progress_level_5,
            R.drawable.challenge_progress_level_6,
            R.drawable.challenge_progress_level_7,
            R.drawable.challenge_progress_level_8,
            R.drawable.challenge_progress_level_9,
            R.drawable.challenge_progress_level_10,
    };

    public ChallengeDialogFragment() {
        setWindowStyled(true);
        setStyle(STYLE_NO_FRAME, R.style.ThemeChallengeDlg);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements ChallengeDialogListener; otherwise the
        // back click just dismisses the dialog.
        if (context instanceof ChallengeDialogListener) {
            listener = (ChallengeDialogListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a back click after detach cannot reach the old host.
        listener = null;
    }


    /**
     * The id goes into the arguments, which the framework restores when it re-creates the
     * fragment, so requestMissionData can read it again.
     */
    public static ChallengeDialogFragment newInstance(int userId) {
        Bundle args = new Bundle();
        args.putInt("userId", userId);
        ChallengeDialogFragment fragment = new ChallengeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.challenge_dialog_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The light status bar flag needs API 23 and a dialog window; when the fragment is
        // embedded with showsDialog false there is no dialog, so this is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Sets the layout for the starting orientation; onConfigurationChanged handles later
        // changes.
        applyOrientation(getResources().getConfiguration());
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestMissionData();
    }

    @OnClick({R.id.ivBack, R.id.missionRuleIv, R.id.loading_error_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                if (listener != null) listener.onBack();
                // When embedded there is nothing to dismiss, so only the listener acts, and
                // ChallengeMissionActivity finishes itself.
                if (getShowsDialog()) dismissAllowingStateLoss();
                break;
            case R.id.missionRuleIv:
                // A new rule dialog is built on each click from the explain fields cached by
                // showMission; the content is parsed as HTML and scrolls inside its TextView.
                final View ruleView = View.inflate(getContext(), R.layout.challenge_rule_dlg_layout, null);
                final AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.imageDialog).setView(ruleView).create();
                TextView ruleContent = (TextView) ruleView.findViewById(R.id.challengeRuleContentTv);
                ((TextView) ruleView.findViewById(R.id.challengeRuleTitleTv))
                        .setText(TextUtils.isEmpty(explainTitle) ? getString(R.string.challengeRuleTitle) : explainTitle);
                ruleContent.setText(TextUtils.isEmpty(explainContent) ? "" : Html.fromHtml(explainContent));
                ruleContent.setMovementMethod(new ScrollingMovementMethod());
                ruleView.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // The rule dialog is a centred 280dp square.
                int width = DensityUtil.dp2px(getContext(), 280.0F);
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setGravity(Gravity.CENTER);
                    alertDialog.getWindow().setLayout(width, width);
                }
                alertDialog.show();
                break;
            case R.id.loading_error_layout:
                // Retry switches back from the error layout before it reloads, so the error view
                // is not shown while the new request runs.
                loadingViewSwitcher.showPrevious();
                requestMissionData();
                break;
        }
    }


    private void requestMissionData() {
        // Reads the arguments again on each call, so the fragment must be created through
        // newInstance; with no arguments getArguments returns null and this line throws.
        userId = getArguments().getInt("userId");
        challengePresenter.loadMission(this.userId);
    }

    protected ChallengePresenter getPresenter() {
        return challengePresenter;
    }

    @Override
    public void showMission(HostMissionEntity entity, boolean cache) {

        // Kept for the rule dialog opened from missionRuleIv.
        explainContent = entity.getExplainContent();
        explainTitle = entity.getExplainTitle();
        challengeTitleTv.setText(entity.getName());
        HostMissionEntity.CurrentStage currentStage = entity.getCurrentStage();
        // These defaults apply when there is no current stage: progress 0 of 100, level 1, no
        // tasks and an empty Rewards object.
        int progress = 0, max = 100;
        int level = 1;
        List<HostMissionEntity.Tasks> tasks = new ArrayList<>();
        HostMissionEntity.Rewards rewards = new HostMissionEntity.Rewards();
        if (currentStage != null) {
            // 用户当前等级
            level = currentStage.getIndex();

            // Progress and max are measured from the stage minimum: with min 200, current 350 and
            // max 500, progress is 150 and max is 300.
            HostMissionEntity.Vigour vigour = currentStage.getVigour();
            if (vigour != null) {
                int startVigour = vigour.getMin();
                progress = vigour.getCurrent() - startVigour;
                max = vigour.getMax() - startVigour;
            }
            tasks = currentStage.getTasks();
            rewards = currentStage.getRewards();
        }

        // 广播任务进度
        int percent = max == 0 ? 0 : progress * 100 / max;
        // Percent is integer division and 0 when max is 0; for the example above, 150 * 100 / 300
        // gives 50. The same level, percent and day go to EventBus and to the
        // "get_host_task_status" custom event on each call, before any view is filled.
        EventBus.getDefault().post(new TaskProgressEvent(level, percent, userId + "", entity.getDay()));
        ChallengeTaskRecord challengeTaskRecord = new ChallengeTaskRecord(level, percent, entity.getDay());
        Event.dispatchCustomEvent("get_host_task_status", challengeTaskRecord);


        // 设置头像和昵称
        String avatar = "";
        String username = "";
        // With no host, the name is empty and the avatar is set from an empty string.
        HostMissionEntity.Host host = entity.getHost();
        if (host != null) {
            avatar = host.getAvatar();
            username = host.getUsername();
        }
        userNameTV.setText(username);
        hostAvatar.setImageURI(avatar);


        // Levels above 100 show image level 100. A level below 1 replaces the image with the
        // default checkpoint and hides the number and its text.
        if (level >= 1) {
            if (level >= 100) {
                checkpointIv.setImageLevel(100);
            } else {
                checkpointIv.setImageLevel(level);

            }
        } else {//等级小于1，显示默认关卡图，不显示等级数字
            checkpointIv.setImageResource(R.drawable.default_check_point);
            checkpointNum.setVisibility(View.GONE);
            checkpointText.setVisibility(View.GONE);
        }

        // A negative level counts as 1 from here on, while 0 stays 0; for level 0 the checkpoint
        // number is still set but stays hidden.
        if (level < 0) {
            level = 1;
        }

        // 设置关卡
        showCheckpoint(level);

        // 应用用户等级对应的进度条样式
        int drawableIndex = (level - 1) / 10;
        // Examples: level 1 and level 10 give 0, level 11 gives 1, and level 250 gives 24, which
        // is clamped to 9. Level 0 gives -1 / 10, which Java truncates to 0.
        if (drawableIndex < 0) {
            drawableIndex = 0;
        } else if (drawableIndex > 9) {
            drawableIndex = 9;
        }
        // The cast needs every entry in levelDrawables to be a layer drawable.
        LayerDrawable levelDrawble = (LayerDrawable) getResources().getDrawable(levelDrawables[drawableIndex]);

        levelProgressBar.setProgressDrawable(levelDrawble);
        // The bar spans the stage range relative to its start, so the start label is always "0"
        // and the end label is the span, 300 in the example.
        levelProgressBar.setMax(max);
        levelProgressBar.setProgress(progress);
        levelEndTv.setText(String.valueOf(max));
        levelStartTv.setText("0");

        // 设置用户当前元气值和排名
        HostMissionEntity.DailyRank dailyrank = entity.getDailyrank();
        // A negative vigour is shown as 0. Ranks 1 to 30 show the tip; ranks 1 to 3 also show the
        // medal image at image level equal to the rank. Rank 1 gets its own message, and other
        // ranks show the gap to the place above. A rank of 0 or less, or above 30, hides both
        // views.
        if (dailyrank != null) {
            int yq = dailyrank.getVigour();
            int nextRoleYuanqiNeedMore = dailyrank.getDiff();
            int rank = dailyrank.getRank();
            yuanQiZhiTv.setText(getString(R.string.user_yuanqi_value, yq < 0 ? 0 : yq));
            if (rank <= 30 && rank > 0) {
                needYuanQiTipTv.setVisibility(View.VISIBLE);
                if (rank <= 3) {
                    levelNoTv.setVisibility(View.VISIBLE);
                    levelNoTv.setImageLevel(rank);
                } else {
                    levelNoTv.setVisibility(View.INVISIBLE);
                }

                if (rank == 1) {
                    String pri = getString(R.string.yuanqi_number_one, rank);
                    needYuanQiTipTv.setText(Html.fromHtml(pri));
                } else {
                    String pri = getString(R.string.less_than_previous_yuanqi_value, rank, nextRoleYuanqiNeedMore);
                    needYuanQiTipTv.setText(Html.fromHtml(pri));
                }
            } else {
                needYuanQiTipTv.setVisibility(View.INVISIBLE);
                levelNoTv.setVisibility(View.INVISIBLE);
            }

        } else {
            yuanQiZhiTv.setText(getString(R.string.user_yuanqi_value, 0));
            needYuanQiTipTv.setVisibility(View.INVISIBLE);
            levelNoTv.setVisibility(View.INVISIBLE);
        }

        // 设置当前经验值
        currentProgressTv.setText(Html.fromHtml(getString(R.string.current_yuan_qi_zhi, progress)));

        // 设置任务列表的内容
        setupMissionList(tasks);
        // replace swaps out any reward fragment already in rewardContentFL, so repeated calls do
        // not stack copies.
        ChallengeRewardFragment rewardFragment = ChallengeRewardFragment.newInstance(rewards);
        getChildFragmentManager().beginTransaction().replace(R.id.rewardContentFL, rewardFragment, "rewardFragment").commit();

        // Only the first successful load flips to the content; a cached result followed by a fresh
        // one leaves it in place.
        if (contentViewSwitcher.getDisplayedChild() == 0) contentViewSwitcher.showNext();
    }


    /**
     * Builds a new adapter on each call; a null task list leaves the adapter empty.
     */
    private void setupMissionList(List<HostMissionEntity.Tasks> tasks) {
        ChallengeMissionAdapter adapter = new ChallengeMissionAdapter();
        if (tasks != null) adapter.setTasks(tasks);
        missionContentRCV.setLayoutManager(new LinearLayoutManager(getContext()));
        missionContentRCV.setNestedScrollingEnabled(false);
        RoundCornerDecoration decoration = new RoundCornerDecoration("#FFFFFF", 10.0F, 10.0F, 0.0F, 0.0F);
        decoration.setDrawLastItem(false);
        missionContentRCV.addItemDecoration(decoration);
        missionContentRCV.setAdapter(adapter);
    }


    @Override
    public void showError(Throwable throwable, boolean cache) {
        // Shows the error layout, whose click handler reloads the data.
        loadingViewSwitcher.showNext();
    }

    /**
     * Loads the font from the assets on each call; if loading fails, the stack trace is printed,
     * the current typeface stays, and the number is still set.
     */
    private void showCheckpoint(int checkpoint) {
        try {
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/helvet_bc.ttf");
            if (typeface != null) {
                checkpointNum.setTypeface(typeface);
                checkpointText.setTypeface(typeface);
            }
        } catch (Exception exce) {
            exce.printStackTrace();
        }
        checkpointNum.setText(checkpoint + "");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        applyOrientation(newConfig);
    }

    /**
     * Landscape uses a right-side panel 60% wide at full height; portrait uses a bottom sheet at
     * full width and 68% height. For example, a 1080x1920 portrait screen gives 1080x1305, since
     * the cast truncates 1305.6.
     */
    private void applyOrientation(Configuration newConfig) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mBackIv.setImageLevel(1);
            applyWindowLayout(R.style.dialog_fragment_anim, Gravity.END, (int) (dm.widthPixels * 0.60f), dm.heightPixels);
        } else {
            mBackIv.setImageLevel(0);
            applyWindowLayout(R.style.dialog_fragment_anim_bottom, Gravity.BOTTOM, dm.widthPixels, (int) (dm.heightPixels * 0.68f));
        }
    }

    private void applyWindowLayout(int windowAnim, int gravity, int width, int height) {
        // When the fragment is embedded it has no dialog, so the window settings are skipped.
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(windowAnim);
            window.setGravity(gravity);
            window.setLayout(width, height);
        }
    }

    /**
     * Implemented by the host activity; onAttach picks it up and the back click calls it.
     */
    public interface ChallengeDialogListener {
        void onBack();
    }


    /**
     * A raw adapter: onCreateViewHolder always returns a ChallengeViewHolder, which lets
     * onBindViewHolder cast its holder.
     */
    public static class ChallengeMissionAdapter extends RecyclerView.Adapter {

        List<HostMissionEntity.Tasks> tasks = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTask((ChallengeViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Copies the items into the adapter's own list, so later changes to the caller's list are
         * not seen until setTasks is called again.
         */
        public void setTasks(List<HostMissionEntity.Tasks> tasks) {
            this.tasks.clear();
            this.tasks.addAll(tasks);

            notifyDataSetChanged();
        }

        public ChallengeViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the layout_ attributes on the row root are not
            // applied.
            ChallengeViewHolder holder = new ChallengeViewHolder(View.inflate(parent.getContext(), R.layout.item_challenge_layout, null));
            return holder;
        }

        public void bindTask(ChallengeViewHolder holder, int pos) {
            HostMissionEntity.Tasks task = getTask(pos);

            // Icons are decoded at a 40dp square.
            int iconWidth = DensityUtil.dp2px(holder.challengeItemIcon.getContext(), 40.0F);
            ImageLoader2.loadImage(holder.challengeItemIcon, task.getIcon(), new ResizeOptions(iconWidth, iconWidth));
            holder.challengeMissionNameTv.setText(task.getTitle());
            holder.challengeMissionRewardTv.setText(task.getDescription());
            // A task counts as complete only when achieve equals require exactly: 5 of 5 shows the
            // complete text with the view disabled, while 6 of 5 shows "6/5".
            if (task.getAchieve() == task.getRequire()) {//任务完成
                holder.challengeProgressTv.setEnabled(false);
                String text = holder.challengeProgressTv.getContext().getString(R.string.already_complete);
                holder.challengeProgressTv.setText(text);
            } else {
                holder.challengeProgressTv.setEnabled(true);
                holder.challengeProgressTv.setText(task.getAchieve() + "/" + task.getRequire());
            }
        }

        private HostMissionEntity.Tasks getTask(int pos) {
            return tasks.get(pos);
        }

        @Override
        public int getItemCount() {
            return tasks.size();
        }


    }

    /**
     * ButterKnife.bind in the constructor runs the matching generated binding, which fills these
     * four fields from the row view.
     */
    public static class ChallengeViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.challengeItemIcon)
        SimpleDraweeView challengeItemIcon;
        @BindView(R.id.challengeMissionNameTv)
        TextView challengeMissionNameTv;
        @BindView(R.id.challengeMissionRewardTv)
        TextView challengeMissionRewardTv;
        @BindView(R.id.challengeProgressTv)
        TextView challengeProgressTv;

        public ChallengeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
