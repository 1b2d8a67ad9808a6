/*
 * Builds PayRoomDialog fragments with their arguments, and later copies those arguments back onto
 * the fragment's fields. A caller chains getInstance, then the with methods, then create.
 * getInstance resets the shared ArgsData, the with methods fill it, and create stores it as one
 * Serializable under ARGS_KEY in the fragment's arguments. On bind, applyArgs reads that object
 * back, or parses separate "domain", "roomId" and "preMoney" bundle keys when it is absent. It
 * then copies each flagged value into privateRoomId, payStatus and money respectively.
 */
package com.selterel.tga.clean.suipaipush.privateroom.payroom;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtPayRoomDialog implements ComponentBinder {
    /**
     * Single builder reused by every getInstance call, so two chains built at the same time share
     * one args object.
     */
    private static QtPayRoomDialog instance;

    /**
     * Argument values with one flag each; a flag turns true only when its setter changes the
     * value, and applyArgs copies only flagged values.
     */
    public static class ArgsData implements Serializable {

        private String domain;

        private boolean isQtDomain;


        public String getDomain() {
            return domain;
        }

        public ArgsData setDomain(String domain) {
            // Compares by reference, so on a fresh object setDomain(null) leaves the flag false
            // and applyArgs keeps the fragment's own value.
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
            // A fresh object already holds 0, so setRoomId(0) sets no flag and applyArgs leaves
            // payStatus untouched.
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

        private String preMoney;

        private boolean isQtPreMoney;


        public String getPreMoney() {
            return preMoney;
        }

        public ArgsData setPreMoney(String preMoney) {
            if (this.preMoney != preMoney) {
                setPreMoneyFlag(true);
                this.preMoney = preMoney;
            }
            return this;
        }

        private ArgsData setPreMoneyFlag(boolean isPreMoney) {
            this.isQtPreMoney = isPreMoney;
            return ArgsData.this;
        }

    }

    /**
     * Arguments of the chain in progress; getInstance swaps in a new object, so a fragment made
     * earlier keeps the object its bundle already holds.
     */
    public ArgsData args;

    /**
     * Key under which create stores the whole ArgsData object in the fragment's arguments.
     */
    private static final String ARGS_KEY = PayRoomDialog.class.getCanonicalName();

    private QtPayRoomDialog() {

    }

    @Override
    public boolean bind(Object targetObj) {
        // Returns true only for a PayRoomDialog; null or any other object is left alone and
        // reported as false.
        if (targetObj != null && targetObj instanceof PayRoomDialog) {
            applyArgs((PayRoomDialog) targetObj);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return PayRoomDialog.class;
    }

    /**
     * Prefers the ArgsData stored by create; a bundle without it is parsed key by key, and a null
     * fragment or missing arguments give an empty ArgsData whose flags are all false.
     */
    public static ArgsData getArgsData(PayRoomDialog obj) {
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

    public static void applyArgs(PayRoomDialog obj) {
        if (obj != null) {
            ArgsData args = getArgsData(obj);
            // Each field is overwritten only when its flag is set, so values missing from the
            // arguments keep the fragment's defaults.
            if (args.isQtDomain) {
                obj.privateRoomId = args.getDomain();
            }
            if (args.isQtRoomId) {
                obj.payStatus = args.getRoomId();
            }
            if (args.isQtPreMoney) {
                obj.money = args.getPreMoney();
            }
        }
    }

    private static ArgsData readArgs(Bundle bundle) {
        ArgsData args = new ArgsData();
        if (bundle != null) {
            // Each key is read in its own try, so a missing or mistyped value leaves only that
            // field unflagged while the others still load.
            try {
                args.setDomain((String) BundleReader.readValue("java.lang.String", bundle, "domain"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                // A null result fails when it is unboxed into int and is caught here like any
                // other read failure.
                args.setRoomId((Integer) BundleReader.readValue("int", bundle, "roomId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                args.setPreMoney((String) BundleReader.readValue("java.lang.String", bundle, "preMoney"));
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
     * Creates the shared builder on first use, then always starts a fresh ArgsData so values from
     * an earlier chain do not carry over.
     */
    public static QtPayRoomDialog getInstance() {
        if (instance == null) {
            instance = new QtPayRoomDialog();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtPayRoomDialog withDomain(String domain) {
        args.setDomain(domain);
        return QtPayRoomDialog.this;
    }

    public QtPayRoomDialog withRoomId(int roomId) {
        args.setRoomId(roomId);
        return QtPayRoomDialog.this;
    }

    public QtPayRoomDialog withPreMoney(String preMoney) {
        args.setPreMoney(preMoney);
        return QtPayRoomDialog.this;
    }

    /**
     * Call last in the chain: the arguments bundle is built from whatever args holds at this
     * moment.
     */
    public PayRoomDialog create() {
        PayRoomDialog fragment = new PayRoomDialog();
        fragment.setArguments(toBundle());
        return fragment;
    }

}
