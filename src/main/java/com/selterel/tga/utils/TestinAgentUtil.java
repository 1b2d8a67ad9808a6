/*
 * Gates every TestinAgent call behind the static USE switch, which starts false, so each method
 * does nothing unless USE is true when it runs. init and initTestinAgent start the agent, either
 * with defaults or with a built configuration. The lifecycle and touch forwarders wrap their agent
 * calls in try-catch, so an agent exception is printed instead of propagating into the Activity.
 */
package com.selterel.tga.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

import com.testin.agent.TestinAgent;
import com.testin.agent.TestinAgentConfig;

public class TestinAgentUtil {
    /**
     * Read on every call rather than once, so changing it affects only later calls.
     */
    public static boolean USE = false;

    public static void init(Context context){
        if(USE){
            TestinAgent.init(context);
        }
    }

    public static void initTestinAgent(Context context) {
        if(USE){
            // Builds the configuration with debug mode, native crash collection, logcat capture,
            // reporting on background and Wi-Fi-only reporting enabled.
            TestinAgent.init(new TestinAgentConfig.Builder(context).withDebugModel(true).withErrorActivity(true)
                            .withCollectNDKCrash(true).withOpenCrash(true).withOpenEx(true).withReportOnlyWifi(true)
                            .withReportOnBack(true)
                            .withQAMaster("release".equals("preview"))
                            .withCloseOption(false)
                            .withLogCat(true)
                    .build());
        }
    }

    public static void onResume(Activity activity) {
        if(USE){
            try {
                TestinAgent.onResume(activity);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static void onPause(Activity activity) {
        if(USE){
            try{
                TestinAgent.onPause(activity);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The parameter order here is the reverse of the agent call, which takes the activity first.
     */
    public static void dispatchTouchEvent(MotionEvent ev, Activity activity) {
        if(USE){
            try{
                TestinAgent.onDispatchTouchEvent(activity, ev);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
