/*
 * Shows one quiz round in a dialog near the top of the screen, in question mode or answer mode as
 * chosen at construction. In question mode the options are listed for a single pick, and a round
 * progress bar counts down and closes the dialog when it ends. On close, the dismiss listener
 * uploads the choice stored on the last entry of AnswerRoomState.answerList. In answer mode the
 * player's result is shown with sound and vibration, each option's votes and percentage are
 * listed, and a countdown is started. Both modes read and write the shared static AnswerRoomState,
 * which other code also updates.
 */
package com.selterel.answerroom.view;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selterel.answerroom.R;
import com.selterel.answerroom.api.params.ReviveParams;
import com.selterel.answerroom.game.AnswerCountDown;
import com.selterel.answerroom.common.AnswerRoomState;
import com.selterel.answerroom.live.AnswerLiveFragment;
import com.selterel.answerroom.model.AnAndQuModel;
import com.selterel.answerroom.model.AnswerModel;
import com.selterel.answerroom.model.QuestionModel;
import com.selterel.livecore.ws.msg.entity.OptionBean;
import com.selterel.tga.data.DataCacheManager;

import java.util.ArrayList;

/**
 * 答题弹窗
 */

public class CustomQuestionOrAnswerDialog extends Dialog {

    /**
     * Context of the hosting fragment, used to inflate list rows and to reach the audio and
     * vibrator services.
     */
    private Context context;
    private TextView nowPeopleView, reviveCoinView, titleView, titleNumView;
    private RoundProgressBar timeProgress;
    private ListView optionList;
    private ImageView resultImage, reviveCoinIcon;
    /**
     * Read only in onCreate, where true runs setupQuestion and false runs setupAnswer.
     */
    private boolean questionMode = true;
    /**
     * Row models for question mode, one per option of currentModel, built by setupQuestion and
     * shared with QuestionAdapter, which flips their selection flags.
     */
    private ArrayList<QuestionModel> questions = new ArrayList<>();
    /**
     * Row models for answer mode, filled by setupAnswer with each option's vote count and
     * percentage.
     */
    private ArrayList<AnswerModel> answers = new ArrayList<>();
    /**
     * May be null; both setup methods then keep the 10-second default and leave the option list
     * empty.
     */
    private AnAndQuModel currentModel;//问题或答案，根据mode区分
    /**
     * Created only in answer mode; dismiss cancels it when present.
     */
    private AnswerCountDown countDown;
    /**
     * Created by playResultSound and released in dismiss.
     */
    private SoundPool soundPool;
    private int soundId;
    private AnswerLiveFragment liveFragment;

    /**
     * getContext is called on the fragment at once, so it must not be null here.
     */
    public CustomQuestionOrAnswerDialog(AnswerLiveFragment liveFragment, boolean questionMode, AnAndQuModel currentModel) {
        super(liveFragment.getContext());
        this.context = liveFragment.getContext();
        this.questionMode = questionMode;
        this.currentModel = currentModel;
        this.liveFragment = liveFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back event is handled; any other key, or a repeated back press,
                // reaches the final return true and is consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (liveFragment != null) {
                        // Only the down event triggers the action below; the up event returns
                        // false untouched.
                        if (event.getAction() != KeyEvent.ACTION_DOWN) {
                            return false;
                        }
                        // A player who is out or cannot revive leaves the whole activity;
                        // otherwise a revive offer is shown for the current room. Either way false
                        // is returned, so the event still reaches the dialog's default handling.
                        if (AnswerRoomState.eliminated || !AnswerRoomState.canRevive) {
                            //如果是死亡状态或不可复活时
                            liveFragment.getActivity().finish();
                        } else {
                            int roomId = liveFragment.getRoomId();
                            AnswerRoomState.showReviveDialog(liveFragment.getContext(), roomId);//弹出复活弹框
                        }
                        return false;
                    }
                }
                return true;
            }
        });

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // Offset of 5 dp from the top, converted to pixels with +0.5 for rounding: at density
            // 2.0, 5*2+0.5 = 10.5, which truncates to 10 px.
            params.y = (int) (5 * getContext().getResources().getDisplayMetrics().density + 0.5f);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        setContentView(R.layout.dialog_question);
        setCanceledOnTouchOutside(false);

        // Remove the titlebar divider, by accessing a lower level
        int divierId = getContext().getResources().getIdentifier("android:id/titleDivider", null, null);

        // If the platform exposes no such divider, no view is found and the null check skips this
        // step.
        View divider = findViewById(divierId);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }

        // Views must be bound before the setup methods, which write into them.
        initViews();

        if (questionMode) {
            setupQuestion();
        } else {
            setupAnswer();
        }
    }

    private void initViews() {
        nowPeopleView = (TextView) findViewById(R.id.dialog_question_now_people);
        reviveCoinView = (TextView) findViewById(R.id.dialog_question_revive_coin);
        timeProgress = (RoundProgressBar) findViewById(R.id.dialog_question_time);
        titleView = (TextView) findViewById(R.id.dialog_question_title);
        titleNumView = (TextView) findViewById(R.id.dialog_question_title_num);
        resultImage = (ImageView) findViewById(R.id.dialog_question_result_iv);
        reviveCoinIcon = (ImageView) findViewById(R.id.revive_coin);
        optionList = (ListView) findViewById(R.id.dialog_question_list);


        // Keeps the layout's default text until some people-count text has been stored.
        if (!TextUtils.isEmpty(AnswerRoomState.nowPeopleText)) {
            nowPeopleView.setText(AnswerRoomState.nowPeopleText);
        }

        // A coin count of zero or less switches to the empty coin icon; otherwise the layout's
        // icon stays.
        if (AnswerRoomState.reviveCoinCount <= 0) {
            reviveCoinIcon.setImageResource(R.drawable.icon_revive_coin_0);
        }

        reviveCoinView.setText("复活币" + AnswerRoomState.reviveCoinCount);

    }


    private void setupQuestion() {
        int countDownTime = 10;//默认答题倒计时10秒
        if (currentModel != null) {

            String questionTitle = currentModel.getTitle();
            titleNumView.setText(String.valueOf(currentModel.getStage()) + ".");
            if (!TextUtils.isEmpty(questionTitle)) {
                titleView.setText(questionTitle);
            }
            ArrayList<OptionBean> options = currentModel.getOptions();
            if (options != null) {
                // Each option becomes a QuestionModel keyed by the option's idx, which
                // selectOption later stores as the user's choice.
                for (int i = 0; i < options.size(); i++) {
                    QuestionModel questionModel = new QuestionModel();
                    questionModel.setId(options.get(i).idx);
                    questionModel.setContentDes(options.get(i).op);
                    questions.add(questionModel);
                }
            }

            int questionCd = currentModel.getQuestionCd();
            // A cooldown of 1 or less keeps the default: questionCd 15 gives 15 seconds, while 0
            // or 1 gives 10.
            countDownTime = questionCd <= 1 ? countDownTime : questionCd;
        }

        final QuestionAdapter adapter = new QuestionAdapter(context, questions);
        optionList.setAdapter(adapter);
        boolean isLog = DataCacheManager.getInstance().getUserInfo().isLogin();
        optionList.setEnabled(!AnswerRoomState.eliminated && isLog);//若用户已死亡或未登录禁止点击
        optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting records the option id on the last answerList entry, which the dismiss
                // listener then uploads.
                adapter.selectOption(position);
            }
        });

        // Eliminated players see the OUT image instead of the timer. The hidden timer is still
        // started below, so the dialog still closes on time.
        if (AnswerRoomState.eliminated) {
            timeProgress.setVisibility(View.INVISIBLE);
            resultImage.setImageResource(R.drawable.icon_out);
            resultImage.setVisibility(View.VISIBLE);
        } else {
            timeProgress.setVisibility(View.VISIBLE);
            resultImage.setVisibility(View.INVISIBLE);
        }
        timeProgress.startAnimation(countDownTime, new LinearInterpolator(), new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Skips the dismiss if the dialog has already closed some other way.
                if (CustomQuestionOrAnswerDialog.this.isShowing()) {
                    CustomQuestionOrAnswerDialog.this.dismiss();//答题时间结束后弹框消失
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Any dismissal, by the timer or otherwise, submits the answer for the newest entry in
        // answerList, which is read here rather than taken from currentModel.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (liveFragment == null
                        || AnswerRoomState.answerList == null
                        || AnswerRoomState.answerList.size() <= 0) {
                    return;
                }
                AnAndQuModel model = AnswerRoomState.answerList.get(AnswerRoomState.answerList.size() - 1);
                int option = model.getUserChoiceOption();
                // A choice of 0 or less means no option was tapped. Only a logged-in player who is
                // not eliminated then uploads, with 99 as the option.
                if (option <= 0) {
                    boolean isLog = DataCacheManager.getInstance().getUserInfo().isLogin();
                    boolean isGuest = AnswerRoomState.eliminated || !isLog;
                    if (!isGuest) {//如果用户是正常闯关玩家，自动上传一个未选择的答题
                        liveFragment.uploadAnswer(model.getMatchId(), model.getQuestionId(), model.getStage(), 99);
                    }
                } else {
                    // A positive choice is uploaded whatever the login or elimination state.
                    liveFragment
                            .uploadAnswer(model.getMatchId(), model.getQuestionId(), model.getStage(), option);
                }
            }
        });

    }

    @Override
    public void dismiss() {
        if (liveFragment == null || !liveFragment.isAdded()) {
            return;
        }
        super.dismiss();
        if (countDown != null) {
            countDown.cancel();
        }
        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * Decides and shows the player's result, then lists each option's votes and starts the answer
     * countdown. The checks run in order: not logged in, eliminated, right, wrong. So guests and
     * eliminated players never reach the branches that change AnswerRoomState.
     */
    private void setupAnswer() {
        timeProgress.setVisibility(View.INVISIBLE);
        resultImage.setVisibility(View.INVISIBLE);

        int countDownTime = 10;//默认答题公布答案倒计时10秒
        if (currentModel != null) {
            titleNumView.setText(String.valueOf(currentModel.getStage()) + ".");
            String answerTitle = currentModel.getTitle();
            if (!TextUtils.isEmpty(answerTitle)) {
                titleView.setText(answerTitle);
            }

            // Guests and already eliminated players only get the OUT image and a bonus check
            // without a bonus.
            if (!DataCacheManager.getInstance().getUserInfo().isLogin()) {
                resultImage.setImageResource(R.drawable.icon_out);
                resultImage.setVisibility(View.VISIBLE);
                prepareBonus(false);
            } else if (AnswerRoomState.eliminated) {
                //如果是游客观战则显示OUT图
                resultImage.setImageResource(R.drawable.icon_out);
                resultImage.setVisibility(View.VISIBLE);
                prepareBonus(false);
            } else if (currentModel.getRightOption() == currentModel.getUserChoiceOption()) {
                //回答正确
                AnswerRoomState.answerList.get(AnswerRoomState.answerList.size() - 1).setAnswerRight(true);
                // A right answer marks the newest answerList entry as right, plays the right sound
                // and may grant a bonus.
                resultImage.setImageResource(R.drawable.dialog_answer_right);
                resultImage.setVisibility(View.VISIBLE);
                playResultSound(1);
                prepareBonus(true);
            } else {
                //回答错误
                resultImage.setImageResource(R.drawable.dialog_answer_wrong);
                resultImage.setVisibility(View.VISIBLE);
                // From now on the player counts as eliminated, so later question dialogs disable
                // the list and show OUT.
                AnswerRoomState.eliminated = true;
                playResultSound(0);

                //存储已经答错的当前答题信息
                AnAndQuModel wrongStageModel = AnswerRoomState.answerList.get(AnswerRoomState.answerList.size() - 1);
                // If this stage carries a bonus, prepareBonus runs without granting it. Otherwise
                // a revive request is sent for this match, question and stage.
                if (wrongStageModel != null) {
                    if (wrongStageModel.getBonus() > 0) {//答错后判断是否有领奖
                        prepareBonus(false);
                    } else {
                       /*
                    * 上传提交复活的信息
                    * */
                        ReviveParams params = new ReviveParams(wrongStageModel.getMatchId(), wrongStageModel.getQuestionId(), wrongStageModel.getStage());
                        if (liveFragment != null) {
                            liveFragment.submitRevive(params);
                        }

                    }
                }
            }

            int rightOption = currentModel.getRightOption();
            ArrayList<OptionBean> options = currentModel.getOptions();
            int peopleAll = 0;
            // Builds one AnswerModel per option and totals all votes; the option whose idx equals
            // rightOption is flagged as the true answer.
            for (int i = 0; i < options.size(); i++) {
                OptionBean option = options.get(i);
                AnswerModel answerModel = new AnswerModel();
                answerModel.setContentDes(option.op);
                answerModel.setPeopleNum(option.cnt);
                if (rightOption == option.idx) {
                    answerModel.setTrueAnswer(true);
                }
                answers.add(answerModel);
                peopleAll += option.cnt;
            }

            for (int i = 0; i < answers.size(); i++) {
                AnswerModel answerModel = answers.get(i);
                int peopleNum = answerModel.getPeopleNum();
                // The percentage is truncated. With counts 3, 1 and 996 (total 1000), the raw
                // values 0.3, 0.1 and 99.6 give 0, 0 and 99, and the check below lifts the first
                // two to 1. With a total of 0 the division gives NaN, which casts to 0.
                int percent = (int) (((double) peopleNum / (double) peopleAll) * 100);
                //当cnt>0时，百分比最少为1，避免显示0%
                if (peopleNum != 0 && percent == 0) {
                    percent = 1;
                }
                answerModel.setPeoplePercent(percent);
                answers.set(i, answerModel);
            }

            int answerCd = currentModel.getAnswerCd();
            // Same rule as the question cooldown: answerCd 1 or less keeps the 10-second default.
            countDownTime = answerCd <= 1 ? countDownTime : answerCd;
        }
        final AnswerAdapter adapter = new AnswerAdapter(context, answers);
        optionList.setAdapter(adapter);
        // The answer list only displays results and takes no clicks.
        optionList.setEnabled(false);

        // Kept in a field so dismiss can cancel it.
        countDown = new AnswerCountDown(null, this, countDownTime);
        countDown.start();
    }

    /**
     * Does nothing unless answerList has a newest entry with stage 12 or higher. In that case it
     * turns reviving off and registers a show listener. When the dialog is displayed, that
     * listener shows the bonus if giveBonus is true, then resets the shared state and starts the
     * next round. It runs from setupAnswer inside onCreate, so the listener is set before this
     * dialog's show event.
     */
    private void prepareBonus(final boolean giveBonus) {
        if (AnswerRoomState.answerList == null || AnswerRoomState.answerList.size() <= 0 || AnswerRoomState.answerList.get(AnswerRoomState.answerList.size() - 1).getStage() < 12) {
            return;
        }
        AnswerRoomState.canRevive = false;
        // Captured now, so the listener uses this entry even if answerList changes before the
        // dialog appears.
        final AnAndQuModel lastAnswer = AnswerRoomState.answerList.get(AnswerRoomState.answerList.size() - 1);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (giveBonus) {
                    AnswerRoomState.showBonus(liveFragment, lastAnswer.getBonus());//展示领奖弹框
                }
                AnswerRoomState.reset();//领奖弹框展示后，游戏进入下一轮
                AnswerRoomState.nextRound();
            }
        });

    }


    /**
     * Renders the question options and keeps a single selection. A selected row is purple with
     * white text; the others are gray with black text.
     */
    private class QuestionAdapter extends BaseAdapter {

        private ArrayList<QuestionModel> questions;
        private LayoutInflater inflater = null;

        private QuestionAdapter(Context context, ArrayList<QuestionModel> questions) {
            inflater = LayoutInflater.from(context);
            this.questions = questions;
        }

        /**
         * Marks only the tapped row as selected and clears the rest. It writes that option's id
         * into the newest answerList entry, overwriting any earlier pick. An empty list changes
         * nothing.
         */
        public void selectOption(int position) {
            if (questions != null && questions.size() > 0) {
                for (int i = 0; i < questions.size(); i++) {
                    if (position == i) {
                        questions.get(i).setSelect(true);
                        AnswerRoomState.answerList.get(AnswerRoomState.answerList.size() - 1).setUserChoiceOption(questions.get(position).getId());
                    } else {
                        questions.get(i).setSelect(false);
                    }
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the row model.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;

            // Rows are recycled: a view is inflated and its holder cached in the tag only when no
            // convertView is offered.
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = inflater.inflate(R.layout.dialog_question_item, null);
                holder.questionText = (TextView) convertView.findViewById(R.id.dialog_question_item_tv);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            QuestionModel model = questions.get(position);
            if (model != null) {

                String content = model.getContentDes();
                if (!TextUtils.isEmpty(content)) {
                    holder.questionText.setText(content);
                }
                if (model.isSelect()) {
                    holder.questionText.setBackgroundResource(R.drawable.btn_corner_heavy_purple_bg);
                    holder.questionText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else {
                    holder.questionText.setBackgroundResource(R.drawable.btn_corner_gray_bg);
                    holder.questionText.setTextColor(context.getResources().getColor(R.color.colorBlack));
                }
            }

            return convertView;
        }
    }

    /**
     * Renders each option's text and vote count, plus a progress bar filled to its percentage and
     * coloured by whether it is the right option.
     */
    private class AnswerAdapter extends BaseAdapter {

        private ArrayList<AnswerModel> answers;
        private LayoutInflater inflater = null;

        private AnswerAdapter(Context context, ArrayList<AnswerModel> answers) {
            inflater = LayoutInflater.from(context);
            this.answers = answers;
        }

        @Override
        public int getCount() {
            return answers.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;

            if (convertView == null) {
                holder = new ItemHolder();
                convertView = inflater.inflate(R.layout.dialog_question_item_answer, null);
                holder.contentText = (TextView) convertView.findViewById(R.id.dialog_answer_item_content_tv);
                holder.peopleNumText = (TextView) convertView.findViewById(R.id.dialog_answer_item_people_num_tv);
                holder.progressBar = (RoundCornerProgressBar) convertView.findViewById(R.id.dialog_answer_item_content_progress);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            AnswerModel model = answers.get(position);
            if (model != null) {

                String content = model.getContentDes();
                if (!TextUtils.isEmpty(content)) {
                    holder.contentText.setText(content);
                }
                holder.peopleNumText.setText(model.getPeopleNum() + "");
                int percent = model.getPeoplePercent();
                if (percent >= 0) {
                    holder.progressBar.setProgress(percent);
                }

                if (model.isTrueAnswer()) {
                    holder.progressBar.setProgressColor(true);
                } else {
                    holder.progressBar.setProgressColor(false);
                }

            }

            return convertView;
        }
    }

    /**
     * reviveCoinView is bound in initViews, so this works only after the dialog has been created;
     * it rereads the shared coin count.
     */
    public void refreshReviveCoin() {
        reviveCoinView.setText("复活币" + AnswerRoomState.reviveCoinCount);
    }

    /**
     * Any value other than 1 plays the wrong sound and vibrates. The pool is kept in a field so
     * dismiss can release it. Volume follows the music stream: current 6 of max 15 gives 0.4 on
     * both channels, and 0.5 is kept when no audio service is returned.
     */
    public void playResultSound(int right) {
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        //根据传入的值区分答题胜败播放不同音频
        if (right == 1) {
            soundId = soundPool.load(context, R.raw.answer_room_right, 1);
        } else {
            soundId = soundPool.load(context, R.raw.answer_room_wrong, 1);
            vibrate();
        }
        float volume = 0.5f;//默认音量0.5f
        AudioManager manager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        if (null != manager) {
            float streamVolumeCurrent = manager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            float streamVolumeMax = manager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            volume = streamVolumeCurrent / streamVolumeMax;
        }
        final float volumeInside = volume;
        // Loading runs asynchronously, so playback starts only in the load-complete callback.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                soundPool.play(soundId, volumeInside, volumeInside, 1, 0,
                        1.0f);
            }
        });
    }


    /**
     * 答错震动手机
     */
    private void vibrate() {
        // Vibrates for 500 ms when a vibrator service is returned.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (null != vibrator) {
            vibrator.vibrate(500);
        }
    }


    /**
     * One holder type serves both adapters: question rows fill only questionText, and answer rows
     * fill the other three fields.
     */
    private static class ItemHolder {
        private TextView questionText, contentText, peopleNumText;
        private RoundCornerProgressBar progressBar;
    }
}
