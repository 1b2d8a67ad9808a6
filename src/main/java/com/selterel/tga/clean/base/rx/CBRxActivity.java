package com.selterel.tga.clean.base.rx;

/**
 * Activity base of the compatibility screens (CBBaseActivity).
 */
public abstract class CBRxActivity extends RxAppCompatActivity {
}
