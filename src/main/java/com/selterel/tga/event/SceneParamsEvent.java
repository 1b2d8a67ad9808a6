package com.selterel.tga.event;

import java.util.HashMap;

/** The parameters of a link the app was opened with, for the home screen to act on (a MobLinkEvent). */
public class SceneParamsEvent extends MobLinkEvent {

    public SceneParamsEvent(HashMap<String, Object> params) {
        super(params);
    }
}
