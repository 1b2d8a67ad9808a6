package com.selterel.tga.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The settings' "about" and "privacy policy" pages (opened from SettingActivity): the FAQ link
 * opens in the app's web page when no browser offers custom tabs; the customer-service link of
 * the policy goes to a browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SettingPagesTest {

    @Test
    public void aboutFaqFallsBackToTheWebPage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
        assertEquals("v 4.8.1", ((TextView) about.findViewById(R.id.tvVision)).getText().toString());

        about.findViewById(R.id.textView_faq).performClick();
        Intent opened = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://faq.xinghe.example/faq.html", QtWebViewActivity.getArgsData(opened).getUrl());
    }

    @Test
    public void theFaqWebPageClosesOnBack() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
        about.findViewById(R.id.textView_faq).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        page.onBackPressed(); // the page has no history to go back in: it closes
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        org.junit.Assert.assertTrue(page.isFinishing());
    }

    @Test
    public void privacyCustomerServiceLinkOpensABrowser() {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        TextView text = policy.findViewById(R.id.tv_customerService);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);

        links[0].onClick(text);
        Intent opened = shadowOf(policy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://service.xinghe.example/contact", opened.getDataString());
    }
}
