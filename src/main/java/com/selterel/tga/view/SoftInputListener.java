package com.selterel.tga.view;

/**
 * PluEditText 输入法显示状态变化的回调
 */
public interface SoftInputListener {

    /**
     * @return true to consume the key that changed the input state
     */
    boolean onSoftInputChanged(boolean isShown);
}
