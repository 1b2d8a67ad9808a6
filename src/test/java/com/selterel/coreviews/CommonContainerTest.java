package com.selterel.coreviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonContainerTest {

    /** Page states: an error hides the content and a tap on it retries; "not empty" brings the content back. */
    @Test
    public void statesSwapContentAndRetryOnErrorTap() {
        CommonContainer container = new CommonContainer(RuntimeEnvironment.getApplication());
        TextView content = new TextView(RuntimeEnvironment.getApplication());
        container.addView(content);
        final int[] retries = {0};
        container.setCommonView(new CommonContainer.ContainerCallback() {
            @Override
            public void setErrorView(int errorView) {
            }

            @Override
            public void setEmptyView(int emptyView) {
            }

            @Override
            public void onErrorClick(View view) {
                retries[0]++;
            }
        });

        container.setStatus(CommonContainer.Status.ERROR);
        assertEquals(View.GONE, content.getVisibility());
        View error = container.getStatusView(CommonContainer.Status.ERROR);
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        assertEquals(1, retries[0]);

        container.showStatus(true, CommonContainer.Status.EMPTY);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, container.getStatusView(CommonContainer.Status.EMPTY).getVisibility());

        container.showStatus(false, CommonContainer.Status.EMPTY);
        assertSame(CommonContainer.Status.DEFAULT, container.getCurrentStatus());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, container.getStatusView(CommonContainer.Status.EMPTY).getVisibility());
    }
}
