/*
 * Launch helper for PayActivity. A reused singleton collects the amount and pay type into a
 * Serializable ArgsData and puts it in the Intent under PayActivity's canonical class name.
 * injectArgs reads it back into the activity's fields. getInstance must be called before the
 * setters, because it replaces argsData with an empty one each time.
 */
package com.selterel.tga.clean.personal.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class QtPayActivity {

    private static QtPayActivity instance;

    private static final String EXTRA_ARGS = PayActivity.class.getCanonicalName();

    /**
     * Stays -1, and startActivityForResult with a negative request code delivers no result to the
     * caller.
     */
    private int requestCode = -1;

    private ArgsData argsData;

    private QtPayActivity() {
    }

    public static ArgsData getArgs(Intent intent) {
        // A missing Intent or extra yields an empty ArgsData (null amount, pay type 0), so
        // injectArgs never dereferences null.
        if (intent == null || intent.getSerializableExtra(EXTRA_ARGS) == null){
            return new ArgsData();
        }
        return (ArgsData) intent.getSerializableExtra(EXTRA_ARGS);
    }

    public static void injectArgs(PayActivity targetActivity) {
        if (targetActivity == null) {
            return;
        }

        ArgsData argsData = getArgs(targetActivity.getIntent());
        targetActivity.amount = argsData.getMAmount();
        targetActivity.payType = argsData.getMPayType();

    }

    public static class ArgsData implements Serializable {

        private String mAmount;
    
        private int mPayType;
    
        public ArgsData setMAmount(String amount) {
            this.mAmount = amount;
            return this;
        }
    
        public String getMAmount() {
            return mAmount;
        }
    
        public ArgsData setMPayType(int payType) {
            this.mPayType = payType;
            return this;
        }
    
        public int getMPayType() {
            return mPayType;
        }
    
    }

    public static QtPayActivity getInstance() {
        if (instance == null) {
            instance = new QtPayActivity();
        }
        // Reset on every call so values from an earlier launch never carry into the next.
        instance.argsData = new ArgsData();

        return instance;
    }

    public QtPayActivity setAmount(String amount) {
        argsData.setMAmount(amount);
        return this;
    }

    public QtPayActivity setPayType(int payType) {
        argsData.setMPayType(payType);
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(EXTRA_ARGS, argsData);
        return intent;
    }

    public QtPayActivity start(Activity activity) {
        activity.startActivityForResult(createIntent(activity), requestCode);
        return this;
    }

}
