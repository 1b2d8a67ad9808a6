package com.melsatix.onelogin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkInitializerTest {

    private final List<String> answers = new ArrayList<>();
    private final List<Boolean> results = new ArrayList<>();

    private void record(boolean result, String msg) {
        results.add(result);
        answers.add(msg);
    }

    @Test
    public void oneTapLoginNeedsASuccessfulInit() {
        Context context = RuntimeEnvironment.getApplication();
        SdkInitializer.init(context, "", this::record);
        // The config service can't be reached: the first request and three retries fail.
        SdkInitializer.init(context, "app", this::record);
        SdkInitializer.requestLogin(this::record);

        assertEquals(3, answers.size());
        assertFalse(results.get(0) || results.get(1) || results.get(2));
        assertEquals("初始化失败", answers.get(0));
        assertEquals("初始化失败: -1  unavailable", answers.get(1));
        assertEquals("请先初始化", answers.get(2));
        assertEquals("", SdkInitializer.getProtocolUrl());
        assertEquals("UN", SdkInitializer.getOperatorType());
    }
}
