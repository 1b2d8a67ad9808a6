/*
 * A tab entry. It inflates R.layout.tool_tab into itself, shows the item's toString() as its
 * label, and switches text and background colors when selected or deselected.
 */
package com.selterel.tga.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterel.tga.R;

/**
 * <pre>
 *     desc   : 标签栏目使用的view
 * </pre>
 */
public class TabItem extends MenuItem {


    private TextView label;
    private LinearLayout background;

    public TabItem(Context context) {
        super(context);
        initView(context);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * tool_tab must contain a TextView with android.R.id.text1 and a LinearLayout with
     * android.R.id.background, or these lookups fail.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tool_tab, this);
        label = (TextView) findViewById(android.R.id.text1);
        background = (LinearLayout) findViewById(android.R.id.background);

    }

    /**
     * The item is stored before its text is shown. A null item throws on toString().
     */
    @Override
    public void setItem(Object item) {
        super.setItem(item);
        label.setText(item.toString());
    }

    /**
     * Selected look: orange text on the black_0_8 background.
     */
    @Override
    public void onClick(int index) {
        label.setTextColor(getResources().getColor(R.color.orange));
        background.setBackgroundColor(getResources().getColor(R.color.black_0_8));
    }

    /**
     * Deselected look: white text on a transparent background.
     */
    @Override
    public void onDeselect(int index) {
        label.setTextColor(getResources().getColor(R.color.white));
        background.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

}
