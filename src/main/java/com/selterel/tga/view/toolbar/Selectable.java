package com.selterel.tga.view.toolbar;

/**
 * <pre>
 *     desc   : 菜单项的选中/取消选中回调
 * </pre>
 */
public interface Selectable {

    void onClick(int index);

    void onDeselect(int index);
}
