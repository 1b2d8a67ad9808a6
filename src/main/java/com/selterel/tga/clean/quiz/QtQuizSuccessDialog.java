/*
 * Builds QuizSuccessDialog instances that carry a QuizMsg argument and injects that argument back
 * into a dialog. obtain resets the single shared builder's ArgsData, setQuizMsg2 stores the
 * message, and build puts the ArgsData into the dialog's arguments as a Serializable under the
 * dialog class's canonical name. injectArgs prefers that entry and otherwise reads a "quizMsg"
 * entry through BundleReader. It then assigns msg only if a message was explicitly set.
 */
package com.selterel.tga.clean.quiz;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.clean.common.QuizMsg;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtQuizSuccessDialog implements ComponentBinder {

    private static final String argsKey = QuizSuccessDialog.class.getCanonicalName();
    public ArgsData args;
    private static QtQuizSuccessDialog instance;

    private QtQuizSuccessDialog() {
    }

    @Override
    public boolean inject(Object target) {
        if (target == null) {
            return false;
        }
        boolean targetMatched = target instanceof QuizSuccessDialog;
        if (targetMatched) {
            QtQuizSuccessDialog.injectArgs((QuizSuccessDialog) target);
        }

        return targetMatched;
    }

    @Override
    public Class getTargetClass() {
        return QuizSuccessDialog.class;
    }

    public static ArgsData getArgs(QuizSuccessDialog target) {
        // A null dialog or missing arguments give empty data, so injectArgs then leaves msg
        // unchanged.
        if (target == null || target.getArguments() == null) {
            return new ArgsData();
        }

        if (target.getArguments().getSerializable(argsKey) == null) {
            return readArgs(target.getArguments());
        }

        return (ArgsData) target.getArguments().getSerializable(argsKey);
    }

    public static void injectArgs(QuizSuccessDialog target) {
        if (target == null) {
            return;
        }

        ArgsData args = getArgs(target);

        if (args.isQtQuizMsg) {
            target.msg = args.getQuizMsg();
        }

    }

    private static ArgsData readArgs(Bundle bundle) {
        ArgsData qtArgs = new ArgsData();
        if (bundle == null) {
            return qtArgs;
        }

        try {
            qtArgs.setQuizMsg((QuizMsg) BundleReader.read("com.selterel.basedomain.entity.clean.common.QuizMsg", bundle, "quizMsg"));

        } catch (Exception e) {
            if (DebugFlags.isDebug()) {
                e.printStackTrace();
            }
        }

        return qtArgs;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // ArgsData is Serializable, so the stored QuizMsg must be serializable too whenever the
        // bundle is serialized.
        bundle.putSerializable(argsKey, args);
        return bundle;
    }

    public static QtQuizSuccessDialog obtain() {
        if (instance == null) {
            instance = new QtQuizSuccessDialog();
        }

        // Each obtain discards any message set by the previous chain, because the instance is
        // shared.
        instance.args = new ArgsData();

        return instance;
    }

    public QtQuizSuccessDialog setQuizMsg2(QuizMsg quizMsg) {
        this.args.setQuizMsg(quizMsg);

        return this;
    }

    public QuizSuccessDialog build() {
        QuizSuccessDialog target = new QuizSuccessDialog();
        target.setArguments(this.toBundle());

        return target;
    }

    public static class ArgsData implements Serializable {
        private boolean isQtQuizMsg;
        private QuizMsg quizMsg;

        public QuizMsg getQuizMsg() {
            return quizMsg;
        }

        public ArgsData setQuizMsg(QuizMsg quizMsg) {
            // The comparison is by reference, so passing the message already held does not set the
            // flag, and null on fresh data leaves it false.
            if (this.quizMsg != quizMsg) {
                setQtQuizMsg(true);
            }
            this.quizMsg = quizMsg;

            return this;
        }

        private ArgsData setQtQuizMsg(boolean isQtQuizMsg) {
            this.isQtQuizMsg = isQtQuizMsg;

            return this;
        }
    }

}
