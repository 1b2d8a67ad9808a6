package com.selterel.tga.view;

/**
 * ResizeLayout 尺寸/布局变化及输入法返回键的回调
 */
public interface OnResizeListener {

    void onSizeChanged(int w, int h, int oldw, int oldh);

    void onLayout(boolean changed, int l, int t, int r, int b);

    /**
     * @return false to consume the back key before the input method sees it
     */
    boolean onImeBack();
}
