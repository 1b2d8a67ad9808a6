// Stand-in for the Testin crash-report SDK (com.testin.agent, not on Maven Central): reports nothing.
package com.testin.agent;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

public class TestinAgent {
    public static void init(Context context) {
    }

    public static void init(TestinAgentConfig config) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
