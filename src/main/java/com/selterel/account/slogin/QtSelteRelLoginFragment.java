package com.selterel.account.slogin;

/**
 * Makes the account form of the login page, filled with the account it starts with.
 */
public class QtSelteRelLoginFragment {

    private String account;

    public static QtSelteRelLoginFragment newInstance() {
        return new QtSelteRelLoginFragment();
    }

    public QtSelteRelLoginFragment withAccount(String account) {
        this.account = account;
        return this;
    }

    public SelteRelLoginFragment build() {
        SelteRelLoginFragment fragment = new SelteRelLoginFragment();
        fragment.presetPhone = account;
        return fragment;
    }
}
