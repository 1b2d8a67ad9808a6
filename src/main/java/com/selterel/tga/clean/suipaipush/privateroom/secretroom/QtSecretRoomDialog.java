/*
 * Carries the domain, room id and previous password into a SecretRoomDialog through its arguments
 * bundle. getInstance resets a shared ArgsData, withDomain, withRoomId and withPrePassword fill
 * it, and create puts it under ARGS_KEY in a new dialog's arguments. When
 * SecretRoomDialog.initComponent calls applyArgs, the stored object is read back, or separate
 * "domain", "roomId" and "prePassword" keys are parsed if it is missing. Each flagged value then
 * lands in the dialog field of the same name.
 */
package com.selterel.tga.clean.suipaipush.privateroom.secretroom;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtSecretRoomDialog implements ComponentBinder {
    /**
     * One builder shared by all callers; getInstance resets its args, so chains must not
     * interleave.
     */
    private static QtSecretRoomDialog instance;

    /**
     * Holds each argument with a flag that records whether a setter ever changed it; only flagged
     * values reach the dialog.
     */
    public static class ArgsData implements Serializable {

        private String domain;

        private boolean isQtDomain;


        public String getDomain() {
            return domain;
        }

        public ArgsData setDomain(String domain) {
            // Reference comparison: passing the same String object again, or null on a fresh
            // object, leaves the flag unset.
            if (this.domain != domain) {
                setDomainFlag(true);
                this.domain = domain;
            }
            return this;
        }

        private ArgsData setDomainFlag(boolean isDomain) {
            this.isQtDomain = isDomain;
            return ArgsData.this;
        }

        private int roomId;

        private boolean isQtRoomId;


        public int getRoomId() {
            return roomId;
        }

        public ArgsData setRoomId(int roomId) {
            // Because the default is 0, setRoomId(0) on a fresh object is ignored and the dialog's
            // roomId is not written.
            if (this.roomId != roomId) {
                setRoomIdFlag(true);
                this.roomId = roomId;
            }
            return this;
        }

        private ArgsData setRoomIdFlag(boolean isRoomId) {
            this.isQtRoomId = isRoomId;
            return ArgsData.this;
        }

        private String prePassword;

        private boolean isQtPrePassword;


        public String getPrePassword() {
            return prePassword;
        }

        public ArgsData setPrePassword(String prePassword) {
            // A null or unchanged prePassword sets no flag, so the dialog's prePassword stays null
            // and it opens on the set-password panel.
            if (this.prePassword != prePassword) {
                setPrePasswordFlag(true);
                this.prePassword = prePassword;
            }
            return this;
        }

        private ArgsData setPrePasswordFlag(boolean isPrePassword) {
            this.isQtPrePassword = isPrePassword;
            return ArgsData.this;
        }

    }

    public ArgsData args;

    /**
     * Bundle key for the serialized ArgsData, shared by create and getArgsData.
     */
    private static final String ARGS_KEY = SecretRoomDialog.class.getCanonicalName();

    private QtSecretRoomDialog() {

    }

    @Override
    public boolean bind(Object targetObj) {
        // Accepts only SecretRoomDialog targets; everything else, null included, returns false
        // without side effects.
        if (targetObj != null && targetObj instanceof SecretRoomDialog) {
            applyArgs((SecretRoomDialog) targetObj);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return SecretRoomDialog.class;
    }

    /**
     * Uses the object stored by create when present, else parses individual keys; with no fragment
     * or no arguments it returns an empty, all-unflagged ArgsData.
     */
    public static ArgsData getArgsData(SecretRoomDialog obj) {
        if (obj != null && obj.getArguments() != null) {
            if (obj.getArguments().getSerializable(ARGS_KEY) == null) {
                return readArgs(obj.getArguments());
            } else {
                return (ArgsData) obj.getArguments().getSerializable(ARGS_KEY);
            }
        } else {
            return new ArgsData();
        }
    }

    public static void applyArgs(SecretRoomDialog obj) {
        if (obj != null) {
            ArgsData args = getArgsData(obj);
            // Copies only flagged fields, so a value never set through the builder or bundle
            // leaves the dialog's field as it was.
            if (args.isQtDomain) {
                obj.domain = args.getDomain();
            }
            if (args.isQtRoomId) {
                obj.roomId = args.getRoomId();
            }
            if (args.isQtPrePassword) {
                obj.prePassword = args.getPrePassword();
            }
        }
    }

    private static ArgsData readArgs(Bundle bundle) {
        ArgsData args = new ArgsData();
        if (bundle != null) {
            // Separate try blocks keep one bad or absent key from stopping the others; failures
            // are printed only in debug builds.
            try {
                args.setDomain((String) BundleReader.readValue("java.lang.String", bundle, "domain"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                // A missing int comes back null and throws on unboxing, which this catch swallows,
                // leaving roomId unflagged.
                args.setRoomId((Integer) BundleReader.readValue("int", bundle, "roomId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                args.setPrePassword((String) BundleReader.readValue("java.lang.String", bundle, "prePassword"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return args;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGS_KEY, args);
        return bundle;
    }

    /**
     * Lazily makes the single builder and gives it a new ArgsData on every call, so each chain
     * starts empty.
     */
    public static QtSecretRoomDialog getInstance() {
        if (instance == null) {
            instance = new QtSecretRoomDialog();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtSecretRoomDialog withDomain(String domain) {
        args.setDomain(domain);
        return QtSecretRoomDialog.this;
    }

    public QtSecretRoomDialog withRoomId(int roomId) {
        args.setRoomId(roomId);
        return QtSecretRoomDialog.this;
    }

    public QtSecretRoomDialog withPrePassword(String prePassword) {
        args.setPrePassword(prePassword);
        return QtSecretRoomDialog.this;
    }

    /**
     * Must follow the with calls, since toBundle captures args at this point.
     */
    public SecretRoomDialog create() {
        SecretRoomDialog fragment = new SecretRoomDialog();
        fragment.setArguments(toBundle());
        return fragment;
    }

}
