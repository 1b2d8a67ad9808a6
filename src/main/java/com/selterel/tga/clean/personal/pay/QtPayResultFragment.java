/*
 * Builder and argument reader for PayResultFragment. Setters fill a Serializable ArgsData held by
 * a reused singleton. build() stores it in a new fragment's arguments Bundle under
 * PayResultFragment's canonical class name, and injectArgs copies it back into the fragment's
 * fields. getInstance resets argsData, so it must be called before the setters.
 */
package com.selterel.tga.clean.personal.pay;

import android.os.Bundle;

import java.io.Serializable;

public class QtPayResultFragment {

    private static QtPayResultFragment instance;

    public ArgsData argsData;

    private static final String EXTRA_ARGS = PayResultFragment.class.getCanonicalName();

    private QtPayResultFragment() {
    }

    public static ArgsData getArgs(PayResultFragment targetFragment) {
        // Nothing here is null-checked, so the fragment must come from build(); without those
        // arguments, this method or injectArgs throws NullPointerException.
        return (ArgsData) targetFragment.getArguments().getSerializable(EXTRA_ARGS);
    }

    public static void injectArgs(PayResultFragment targetFragment) {
        if (targetFragment == null) {
            return;
        }

        ArgsData argsData = getArgs(targetFragment);
        // The stored pay type becomes the fragment's payStatus, the value its switches compare
        // against 0.
        targetFragment.payStatus = argsData.getMPayType();
        targetFragment.payInfo = argsData.getMPayInfo();
        targetFragment.isSuccess = argsData.getIsSuc();

    }

    public Bundle createBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ARGS, argsData);
        return bundle;
    }

    public static QtPayResultFragment getInstance() {
        if (instance == null) {
            instance = new QtPayResultFragment();
        }
        instance.argsData = new ArgsData();

        return instance;
    }

    public QtPayResultFragment setPayType(int payType) {
        argsData.setMPayType(payType);
        return this;
    }

    public QtPayResultFragment setPayInfo(String payInfo) {
        argsData.setMPayInfo(payInfo);
        return this;
    }

    public QtPayResultFragment setSuccess(boolean isSuc) {
        argsData.setIsSuc(isSuc);
        return this;
    }

    /**
     * Returns a new fragment on each call, with arguments taken from the current argsData.
     */
    public PayResultFragment build() {
        PayResultFragment fragment = new PayResultFragment();
        fragment.setArguments(createBundle());
        return fragment;
    }

    public static class ArgsData implements Serializable {

        private int mPayType;
    
        private String mPayInfo;
    
        private boolean isSuc;
    
        public ArgsData setMPayType(int payType) {
            this.mPayType = payType;
            return this;
        }
    
        public int getMPayType() {
            return mPayType;
        }
    
        public ArgsData setMPayInfo(String payInfo) {
            this.mPayInfo = payInfo;
            return this;
        }
    
        public String getMPayInfo() {
            return mPayInfo;
        }
    
        public ArgsData setIsSuc(boolean isSuc) {
            this.isSuc = isSuc;
            return this;
        }
    
        public boolean getIsSuc() {
            return isSuc;
        }
    
    }

}
