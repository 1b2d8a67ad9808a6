package com.selterel.tga.event;

import java.util.HashMap;

/** The parameters of a link the app was opened with, for the home screen to act on. */
public class SceneParamsEvent {
    private final HashMap<String, Object> params;

    public SceneParamsEvent(HashMap<String, Object> params) {
        this.params = params;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}
