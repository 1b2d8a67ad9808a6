/*
 * Shows the privacy policy screen with a customer-service sentence whose link is clickable. The
 * HTML is parsed into spanned text, and each URLSpan is swapped for a WeakLinkSpan over the same
 * range. A click goes through the span's weak reference to openUrl, which starts an external
 * viewer for the address.
 */
package com.selterel.tga.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.base.BaseActivity;
import com.selterel.utils.android.LogUtil2;

import java.lang.ref.WeakReference;

public class PrivacyPolicyActivity extends BaseActivity {

    /**
     * Holds one anchor, so parsing yields a single URLSpan.
     */
    private static String privacyHtml = "如果您对本公司的隐私政策或数据处理有任何问题或顾虑，请通过 <a href='http://service.xinghe.example/contact'>星河客服</a>与本公司联系。";
    private TextView customerServiceText;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy_policy);
        setTitleBar(getString(R.string.config_privacy_policy));
        setupCustomerService();
    }

    /**
     * @category 设置客服
     */
    private void setupCustomerService() {
        customerServiceText = (TextView) findViewById(R.id.tv_customerService);
        customerServiceText.setText(Html.fromHtml(privacyHtml));
        // Needed for the text view to pass clicks to clickable spans; if the stored text is not
        // Spannable, the check below leaves the parsed link as it is.
        customerServiceText.setMovementMethod(LinkMovementMethod.getInstance());
        final CharSequence text = customerServiceText.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spanText = (Spannable) customerServiceText.getText();
            URLSpan[] urls = spanText.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
            // The copy keeps the characters, but clearSpans drops every span, including the
            // default URLSpan, so only the replacement spans handle clicks; positions are still
            // read from spanText.
            spanBuilder.clearSpans();
            for (URLSpan url : urls) {
                PrivacyPolicyActivity.WeakLinkSpan span = new PrivacyPolicyActivity.WeakLinkSpan(this, url.getURL());
                spanBuilder.setSpan(span, spanText.getSpanStart(url), spanText.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            customerServiceText.setText(spanBuilder);
        }
        // Debug log of the current process id.
        LogUtil2.debug("XYZ Process.myPid() = " + android.os.Process.myPid());
    }

    /**
     * @category 打开URL
     */
    private void openUrl(String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Starts through the activity from BaseActivity, which openUrl reaches via the span's
            // weak reference.
            activity.startActivity(intent);
        } catch (Exception e) {
            DialogUtil.showMessage(activity, "您还没有安装任何浏览器");
            e.printStackTrace();
        }
    }

    /**
     * Lives in the TextView's text; being static and holding only a weak reference, it does not
     * keep the activity alive once the activity is destroyed.
     */
    private static class WeakLinkSpan extends ClickableSpan {

        WeakReference<PrivacyPolicyActivity> activityRef;
        private String url;

        public WeakLinkSpan(PrivacyPolicyActivity activity, String url) {
            this.activityRef = new WeakReference<>(activity);
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            LogUtil2.log("---clcil iiiiiii");
            PrivacyPolicyActivity activity = activityRef.get();
            // If the activity has already been collected, the click does nothing.
            if (activity != null) {
                activity.openUrl(url);
            }
        }
    }
}
