package com.selterel.account.slogin;

/**
 * Makes the phone form of the login page, filled with the number it starts with.
 */
public class QtSuningLoginFragment {

    private String account;

    public static QtSuningLoginFragment newInstance() {
        return new QtSuningLoginFragment();
    }

    public QtSuningLoginFragment withAccount(String account) {
        this.account = account;
        return this;
    }

    public SuningLoginFragment build() {
        SuningLoginFragment fragment = new SuningLoginFragment();
        fragment.phone = account;
        return fragment;
    }
}
