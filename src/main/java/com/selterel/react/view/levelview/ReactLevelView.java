/*
 * Stores a level number and type that arrive as separate prop updates, and applies them together
 * through applyLevel so that setLevel runs once per batch with both values.
 */
package com.selterel.react.view.levelview;

import android.content.Context;
import android.view.Gravity;

import com.selterel.coreviews.level.LevelView;

public class ReactLevelView extends LevelView{

    private boolean pendingUpdate = false;

    private int level;
    private String type;

    public ReactLevelView(Context context) {
        super(context);
    }


    /**
     * 修改level - 会和type一起使用
     */
    public void setReactLevel(int level) {
        this.level = level;
        pendingUpdate = true;
    }


    /**
     * 修改type - 会和level一起使用
     */
    public void setReactType(String type) {
        this.type = type;
        pendingUpdate = true;
    }

    public void applyLevel() {
        // Skips the redraw when neither setter has run since the last apply.
        if (pendingUpdate) {
            setLevel(type, level);
            setGravity(Gravity.CENTER);
            pendingUpdate = false;
        }
    }
}
