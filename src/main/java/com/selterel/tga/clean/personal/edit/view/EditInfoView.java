/*
 * Contract shared by the item editors: each gives a title, accepts data of its own Serializable
 * data type, and accepts an EditCallback.
 */
package com.selterel.tga.clean.personal.edit.view;

import java.io.Serializable;

/**
 * @Description : 每个子item的view接口，只定义一些共有的方法
 */
public interface EditInfoView<T extends EditInfoView.EditInfoViewData> {
    String getTitle();
    void setData(T data);
    void setCallback(EditCallback callback);
    interface EditInfoViewData extends Serializable {}
}
