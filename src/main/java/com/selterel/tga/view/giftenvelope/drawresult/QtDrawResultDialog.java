/*
 * Builds DrawResultDialog instances with their arguments, and later copies those arguments back
 * into a dialog's fields. obtain hands out one shared builder with a fresh ArgsData. The with
 * methods fill that ArgsData, and build stores it in the dialog's arguments Bundle under ARGS_KEY.
 * bind or restoreArgs reads it back, or falls back to separate bundle keys, then assigns each
 * field whose flag is set. Because the builder is one static instance, each obtain-to-build chain
 * must finish before the next obtain.
 */
package com.selterel.tga.view.giftenvelope.drawresult;

import android.os.Bundle;

import com.qtinject.andjump.api.BinderConfig;
import com.qtinject.andjump.api.ArgsBinder;
import com.selterel.tga.clean.event.EnvelopeEvent;
import com.qtinject.andjump.api.Reflection;

import java.io.Serializable;

public class QtDrawResultDialog implements ArgsBinder {
    private static QtDrawResultDialog instance;
    /**
     * toBundle stores under this key and getArgs reads from it; both take DrawResultDialog's
     * canonical name, so the two always match.
     */
    private static final String ARGS_KEY = DrawResultDialog.class.getCanonicalName();
    public ArgsData args;

    private QtDrawResultDialog() {

    }

    /**
     * Returns false and does nothing for null or for any object that is not a DrawResultDialog;
     * otherwise it copies the flagged arguments into it.
     */
    @Override
    public boolean bind(Object instance) {
        if (instance == null
                || !(instance instanceof DrawResultDialog))
            return false;

        DrawResultDialog target = (DrawResultDialog) instance;
        restoreArgs(target);

        return true;
    }

    @Override
    public Class getTargetClass() {
        return DrawResultDialog.class;
    }


    /**
     * Never returns null. A missing dialog or arguments Bundle gives an empty ArgsData with every
     * flag false, and a Bundle without the serialized ArgsData is read key by key.
     */
    public static ArgsData getArgs(DrawResultDialog instance) {
        if (instance == null || instance.getArguments() == null)
            return new ArgsData();

        if (instance.getArguments().getSerializable(ARGS_KEY) == null)
            return readArgs(instance.getArguments());


        return (ArgsData) instance.getArguments().getSerializable(ARGS_KEY);
    }

    /**
     * Only fields whose flag is set are assigned, so a value never given, or given equal to its
     * default, leaves the dialog's field as it was.
     */
    public static void restoreArgs(DrawResultDialog instance) {
        if (instance == null)
            return;


        ArgsData argsData = getArgs(instance);

        if (argsData.isQtEnvelope) {
            instance.envelope = argsData.getEnvelope();
        }
        if (argsData.isQtRoomId) {
            instance.roomId = argsData.getRoomId();
        }
        if (argsData.isQtDomain) {
            instance.domain = argsData.getDomain();
        }
    }

    /**
     * Each key is read in its own try block, so a failed read leaves only that field at its
     * default and unflagged. A missing roomId casts null to Integer, and unboxing it for setRoomId
     * then throws, which the catch swallows.
     */
    private static ArgsData readArgs(Bundle bundle) {
        ArgsData result = new ArgsData();
        if (bundle == null)
            return result;


        try {
            Object value = Reflection.readValue("com.selterel.tga.clean.event.EnvelopeEvent", bundle, "envelope");
            result.setEnvelope(((EnvelopeEvent) value));
        } catch (Exception e) {
            if (BinderConfig.isDebug()) {
                e.printStackTrace();
            }
        }

        try {
            Object value = Reflection.readValue("int", bundle, "roomId");
            result.setRoomId(((Integer) value));
        } catch (Exception e) {
            if (BinderConfig.isDebug()) {
                e.printStackTrace();
            }
        }

        try {
            Object value = Reflection.readValue("java.lang.String", bundle, "domain");
            result.setDomain(((String) value));
        } catch (Exception e) {
            if (BinderConfig.isDebug()) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGS_KEY, args);
        return bundle;
    }

    /**
     * Reuses the static builder and replaces its args, discarding anything an unfinished earlier
     * chain had set.
     */
    public static QtDrawResultDialog obtain() {
        if (instance == null)
            instance = new QtDrawResultDialog();

        instance.args = new ArgsData();
        return instance;
    }


    public QtDrawResultDialog withEnvelope(EnvelopeEvent envelope) {
        args.setEnvelope(envelope);
        return this;
    }

    public QtDrawResultDialog withRoomId(int roomId) {
        args.setRoomId(roomId);
        return this;
    }

    public QtDrawResultDialog withDomain(String domain) {
        args.setDomain(domain);
        return this;
    }


    public DrawResultDialog build() {
        DrawResultDialog activity = new DrawResultDialog();
        Bundle args = toBundle();
        activity.setArguments(args);

        return activity;
    }


    /**
     * A setter raises its flag only when the new value differs by != (identity for envelope and
     * domain). On a fresh instance, setRoomId(0) or setDomain(null) therefore leaves the flag
     * false, and restoreArgs skips that field. Flags are never lowered once raised.
     */
    public static class ArgsData implements Serializable {

        private EnvelopeEvent envelope;
        private boolean isQtEnvelope;

        private int roomId;
        private boolean isQtRoomId;

        private String domain;
        private boolean isQtDomain;


        public EnvelopeEvent getEnvelope() {
            return envelope;
        }

        public ArgsData setEnvelope(EnvelopeEvent envelope) {
            if (this.envelope != envelope) {
                setQtEnvelopeFlag(true);
                this.envelope = envelope;
            }
            return this;
        }

        private ArgsData setQtEnvelopeFlag(boolean flag) {
            this.isQtEnvelope = flag;
            return this;
        }

        public int getRoomId() {
            return roomId;
        }

        public ArgsData setRoomId(int roomId) {
            if (this.roomId != roomId) {
                setQtRoomIdFlag(true);
                this.roomId = roomId;
            }
            return this;
        }

        private ArgsData setQtRoomIdFlag(boolean flag) {
            this.isQtRoomId = flag;
            return this;
        }

        public String getDomain() {
            return domain;
        }

        public ArgsData setDomain(String domain) {
            if (this.domain != domain) {
                setQtDomainFlag(true);
                this.domain = domain;
            }
            return this;
        }

        private ArgsData setQtDomainFlag(boolean flag) {
            this.isQtDomain = flag;
            return this;
        }
    }
}
