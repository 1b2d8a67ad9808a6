package com.selterel.answerroom.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.selterel.answerroom.live.AnswerLiveFragment;
import com.selterel.answerroom.model.AnAndQuModel;
import com.selterel.answerroom.view.BackConfirmDialog;
import com.selterel.answerroom.view.BonusDialog;
import com.selterel.answerroom.view.CustomQuestionOrAnswerDialog;
import com.selterel.answerroom.view.EnterLateDialog;
import com.selterel.answerroom.view.OutDialog;
import com.selterel.answerroom.view.ReviveDialog;
import com.selterel.livecore.ws.msg.entity.OptionBean;
import com.selterel.livecore.ws.msg.entity.QuestionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer room's match state, shared by the screen and its dialogs: the match's stages (each a
 * question and, once published, its answer; questions and answerList name the same list), whether
 * the user is out, revive coins, and the dialogs it opened.
 */
public class AnswerRoomState {

    public static int roomId;
    public static final ArrayList<AnAndQuModel> questions = new ArrayList<>();
    public static final ArrayList<AnAndQuModel> answerList = questions;
    /** The user is out of the match (answered wrong without a revive, or came in after it started). */
    public static boolean eliminated;
    public static boolean matchStarted;
    public static boolean canRevive = true;
    public static boolean answerError;
    public static int reviveCoinCount;
    public static String nowPeopleText;
    public static String answerReportKey = "answer_submit_1";
    public static boolean exitConfirmEnabled = true;
    public static boolean exitConfirmSkipped;
    private static int round = 1;
    private static final List<Dialog> dialogs = new ArrayList<>();

    /** A new room screen: nothing kept from an earlier one. */
    public static void init() {
        clear();
        roomId = 0;
        reviveCoinCount = 0;
        round = 1;
        answerReportKey = "answer_submit_" + round;
    }

    /** The screen is gone: its match state and dialogs go with it. */
    public static void clear() {
        reset();
        dialogs.clear();
    }

    public static void dismissDialogs() {
        for (Dialog dialog : new ArrayList<>(dialogs)) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialogs.clear();
    }

    /** A new match: no stages, the user in, revives allowed. */
    public static void reset() {
        questions.clear();
        eliminated = false;
        matchStarted = false;
        canRevive = true;
        answerError = false;
        nowPeopleText = null;
    }

    /** The match is over: the next one reports its answers under the next round's key. */
    public static void nextRound() {
        round++;
        answerReportKey = "answer_submit_" + round;
    }

    public static boolean hasQuestion(int qId) {
        for (AnAndQuModel model : questions) {
            if (model.getQuestionId() == qId) {
                return true;
            }
        }
        return false;
    }

    /**
     * A published question becomes the match's newest stage. Its show time is the stream moment
     * sTime (s); its own clock starts at the message time cTime (s). A question whose moment the
     * playback has passed already shows on the next tick.
     */
    public static void addQuestion(QuestionBean bean, boolean passed) {
        if (hasQuestion(bean.qId)) {
            return;
        }
        AnAndQuModel model = new AnAndQuModel();
        model.setMatchId(bean.mId);
        model.setRoomId(roomId);
        model.setQuestionId(bean.qId);
        model.setStage(bean.stage);
        model.setTitle(bean.title);
        model.setOptions(bean.ops == null ? new ArrayList<OptionBean>() : new ArrayList<>(bean.ops));
        model.setQuestionCd(bean.cd);
        model.setBonus(bean.bonus);
        model.setRlCnt(bean.rlCnt);
        model.setQuestionShowTime(bean.sTime * 1000L);
        model.setQuestionTimeStamp(bean.cTime * 1000L);
        if (passed) {
            model.setQuestionTimeStamp(model.getQuestionShowTime() + 3000);
        }
        nowPeopleText = String.valueOf(bean.ucount);
        questions.add(model);
    }

    /** A published answer completes its stage: the right option, the counts per option, its show time. */
    public static void addAnswer(QuestionBean bean) {
        AnAndQuModel model = null;
        for (AnAndQuModel m : questions) {
            if (m.getQuestionId() == bean.qId) {
                model = m;
            }
        }
        if (model == null) {
            model = new AnAndQuModel();
            model.setMatchId(bean.mId);
            model.setRoomId(roomId);
            model.setQuestionId(bean.qId);
            model.setStage(bean.stage);
            model.setQuestionShow(true);
            questions.add(model);
        }
        model.setTitle(bean.title);
        if (bean.ops != null) {
            model.setOptions(new ArrayList<>(bean.ops));
        }
        model.setRightOption(bean.rIdx);
        model.setAnswerCd(bean.cd);
        model.setBonus(bean.bonus);
        model.setRlCnt(bean.rlCnt);
        model.setAnswerShowTime(bean.sTime * 1000L);
        model.setAnswerTimeStamp(bean.cTime * 1000L);
        nowPeopleText = String.valueOf(bean.ucount);
    }

    private static AnAndQuModel last() {
        return questions.isEmpty() ? null : questions.get(questions.size() - 1);
    }

    private static <T extends Dialog> T show(T dialog) {
        dialogs.add(dialog);
        dialog.show();
        return dialog;
    }

    public static CustomQuestionOrAnswerDialog showQuestionDialog(AnswerLiveFragment fragment) {
        return show(new CustomQuestionOrAnswerDialog(fragment, true, last()));
    }

    public static CustomQuestionOrAnswerDialog showAnswerDialog(AnswerLiveFragment fragment) {
        return show(new CustomQuestionOrAnswerDialog(fragment, false, last()));
    }

    /** The user is back in the match after a revive: how many revived on this stage. */
    public static ReviveDialog showReviveDialog(Context context) {
        ReviveDialog dialog = new ReviveDialog(context);
        AnAndQuModel model = last();
        dialog.setReviveCount(model == null ? 0 : model.getRlCnt());
        return show(dialog);
    }

    public static ReviveDialog showReviveDialog(Context context, int roomId) {
        return showReviveDialog(context);
    }

    /** The user came in after the match started: they watch, out of it. */
    public static EnterLateDialog showEliminatedDialog(Context context, int roomId) {
        return show(new EnterLateDialog(context));
    }

    /** The user is out (no revive): the out dialog, with how many revived on this stage. */
    public static OutDialog exitAnswer(AnswerLiveFragment fragment, int roomId) {
        eliminated = true;
        OutDialog dialog = new OutDialog(fragment.getContext(), roomId);
        dialog.setLiveFragment(fragment);
        AnAndQuModel model = last();
        dialog.setTipCount(model == null ? 0 : model.getRlCnt());
        return show(dialog);
    }

    public static BonusDialog showBonus(AnswerLiveFragment fragment, double bonus) {
        BonusDialog dialog = new BonusDialog(fragment.getContext());
        dialog.setLiveFragment(fragment);
        dialog.setBonus(bonus);
        return show(dialog);
    }

    /** Leaving while still in a running match asks first. */
    public static BackConfirmDialog showExitDialog(Context context, int roomId) {
        AnAndQuModel model = last();
        return show(new BackConfirmDialog(context, roomId, model == null ? 0 : model.getQuestionId()));
    }

    public static void showExitConfirm(Activity activity, int roomId) {
        if (eliminated || !matchStarted) {
            activity.finish();
        } else {
            showExitDialog(activity, roomId);
        }
    }
}
