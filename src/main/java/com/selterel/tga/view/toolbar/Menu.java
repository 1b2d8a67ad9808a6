/*
 * Holds the ordered MenuItem views. A list position is the id ToolLayout.selectItem matches.
 * getItems returns the live list, so callers add items to it directly.
 */
package com.selterel.tga.view.toolbar;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 用于保存菜单信息及读取当前菜单信息的类
 * </pre>
 */
public class Menu {

    private Context context;
    private List<MenuItem> items;

    public Menu(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public List<MenuItem> getItems() {
        return items;
    }


}
