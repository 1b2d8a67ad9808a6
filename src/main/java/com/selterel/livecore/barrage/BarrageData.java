package com.selterel.livecore.barrage;

import android.view.View;

import java.util.Map;

/**
 * One barrage a room asks to show: its type (FJFP_TYPE, SJFP_TYPE, DRAGON_TYPE, HUANHU_TYPE), its
 * content, extras such as the icon, and what a tap on it does.
 */
public interface BarrageData {

    String getType();

    Object getContent();

    Map<String, Object> getExtras();

    void onClick(View view);
}
