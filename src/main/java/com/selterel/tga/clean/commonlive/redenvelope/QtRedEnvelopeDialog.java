/*
 * Carries launch arguments for RedEnvelopeDialog in both directions. On the sending side,
 * getInstance starts a fresh ArgsData and the with methods fill it. build then creates the dialog
 * with that ArgsData serialized under the dialog's canonical class name. On the receiving side,
 * injectFields uses that serialized object or, when it is absent, reads the "envelope",
 * "dialogType" and "roomId" entries one by one. It then copies only the flagged values into the
 * dialog's envelopeEvent, position and roomId. getInstance returns one shared builder, so a chain
 * must reach build before another caller starts one.
 */
package com.selterel.tga.clean.commonlive.redenvelope;

import android.os.Bundle;

import com.qtinject.andjump.api.InjectConfig;
import com.qtinject.andjump.api.ArgsInjector;
import com.selterel.tga.clean.event.EnvelopeEvent;
import com.qtinject.andjump.api.Reflection;

import java.io.Serializable;

public class QtRedEnvelopeDialog implements ArgsInjector {
    /**
     * Bundle key for the whole serialized ArgsData; toBundle writes it and getArgs reads it.
     */
    private static final String argsKey = com.selterel.tga.clean.commonlive.redenvelope.RedEnvelopeDialog.class.getCanonicalName();

    public ArgsData args;

    /**
     * Each is* flag records that a setter actually changed its value, and injectFields writes only
     * the flagged fields.
     */
    public static class ArgsData implements Serializable {
        private EnvelopeEvent envelope;
        private boolean isQtEnvelope;

        public EnvelopeEvent getEnvelope() {
            return envelope;
        }

        public ArgsData setEnvelope(EnvelopeEvent envelope) {
            if (this.envelope != envelope) {
                this.markEnvelopeChanged(true);
                this.envelope = envelope;
            }
            return this;
        }

        private ArgsData markEnvelopeChanged(boolean isQtEnvelope) {
            this.isQtEnvelope = isQtEnvelope;
            return this;
        }

        private int dialogType;
        private boolean isQtDialogType;

        public int getDialogType() {
            return dialogType;
        }

        /**
         * dialogType starts at 0, so setDialogType(0) on a fresh object leaves isQtDialogType
         * false and the dialog's position keeps its own value. setDialogType(2) sets the flag.
         */
        public ArgsData setDialogType(int dialogType) {
            if (this.dialogType != dialogType) {
                this.markDialogTypeChanged(true);
                this.dialogType = dialogType;
            }
            return this;
        }

        private ArgsData markDialogTypeChanged(boolean isQtDialogType) {
            this.isQtDialogType = isQtDialogType;
            return this;
        }

        private String roomId;
        private boolean isQtRoomId;

        public String getRoomId() {
            return roomId;
        }

        public ArgsData setRoomId(String roomId) {
            if (this.roomId != roomId) {
                this.markRoomIdChanged(true);
                this.roomId = roomId;
            }
            return this;
        }

        private ArgsData markRoomIdChanged(boolean isQtRoomId) {
            this.isQtRoomId = isQtRoomId;
            return this;
        }
    }

    private QtRedEnvelopeDialog() {
    }

    @Override
    public boolean bindTarget(Object obj) {
        if (obj != null && obj instanceof com.selterel.tga.clean.commonlive.redenvelope.RedEnvelopeDialog) {
            injectFields((com.selterel.tga.clean.commonlive.redenvelope.RedEnvelopeDialog) obj);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return com.selterel.tga.clean.commonlive.redenvelope.RedEnvelopeDialog.class;
    }

    // Uses the serialized ArgsData when present, otherwise reads each argument by key
    public static ArgsData getArgs(com.selterel.tga.clean.commonlive.redenvelope.RedEnvelopeDialog obj) {
        // A dialog created without arguments gets an empty ArgsData, so injection leaves all three
        // fields as they are.
        if (obj == null || obj.getArguments() == null)
            return new ArgsData();
        return obj.getArguments().getSerializable(argsKey) == null ? readArgsFromBundle(obj.getArguments()) : (ArgsData) obj.getArguments().getSerializable(argsKey);
    }

    public static void injectFields(com.selterel.tga.clean.commonlive.redenvelope.RedEnvelopeDialog obj) {
        if (obj != null) {
            ArgsData data = getArgs(obj);
            if (data.isQtEnvelope) {
                obj.envelopeEvent = data.getEnvelope();
            }
            if (data.isQtDialogType) {
                obj.position = data.getDialogType();
            }
            if (data.isQtRoomId) {
                obj.roomId = data.getRoomId();
            }
        }
    }

    private static ArgsData readArgsFromBundle(Bundle bundle) {
        ArgsData data = new ArgsData();
        if (bundle != null) {
            try {
                data.setEnvelope((EnvelopeEvent) Reflection.getExtraValue("com.selterel.tga.clean.event.EnvelopeEvent", bundle, "envelope"));
            } catch (Exception e) {
                if (InjectConfig.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                // If the lookup yields null, unboxing the Integer throws, and the catch leaves
                // dialogType unset and unflagged.
                data.setDialogType((Integer) Reflection.getExtraValue("int", bundle, "dialogType"));
            } catch (Exception e) {
                if (InjectConfig.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                data.setRoomId((String) Reflection.getExtraValue("java.lang.String", bundle, "roomId"));
            } catch (Exception e) {
                if (InjectConfig.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Only the serialized ArgsData is stored here; the separate keys that readArgsFromBundle reads
     * are not written.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(argsKey, this.args);
        return bundle;
    }

    private static QtRedEnvelopeDialog instance;

    /**
     * Replaces args on every call, discarding whatever an earlier chain set on the shared
     * instance.
     */
    public static QtRedEnvelopeDialog getInstance() {
        if (instance == null) instance = new QtRedEnvelopeDialog();
        instance.args = new ArgsData();
        return instance;
    }

    public QtRedEnvelopeDialog withEnvelope(EnvelopeEvent envelope) {
        this.args.setEnvelope(envelope);
        return this;
    }

    public QtRedEnvelopeDialog withDialogType(int dialogType) {
        this.args.setDialogType(dialogType);
        return this;
    }

    public QtRedEnvelopeDialog withRoomId(String roomId) {
        this.args.setRoomId(roomId);
        return this;
    }

    /**
     * For example, getInstance().withRoomId("r1").withDialogType(1).build() yields a dialog whose
     * arguments hold an ArgsData with isQtRoomId and isQtDialogType set. injectFields later sets
     * roomId and position but leaves envelopeEvent alone.
     */
    public com.selterel.tga.clean.commonlive.redenvelope.RedEnvelopeDialog build() {
        com.selterel.tga.clean.commonlive.redenvelope.RedEnvelopeDialog obj = new com.selterel.tga.clean.commonlive.redenvelope.RedEnvelopeDialog();
        obj.setArguments(toBundle());
        return obj;
    }

}
