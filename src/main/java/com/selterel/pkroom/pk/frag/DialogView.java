package com.selterel.pkroom.pk.frag;

/** A view shown as a dialog over the PK. */
public interface DialogView {
    void dismissAllowingStateLoss();
}
