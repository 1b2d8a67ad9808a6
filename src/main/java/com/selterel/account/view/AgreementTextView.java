/*
 * Shows an agreement link label whose text and click action come from a JSON description.
 * setAgreementText parses the JSON into the agreement field and installs one of two click
 * handlers. Either handler reads clickListener only when tapped, so
 * setOnAgreementTextClickListener may be called before or after it. With a usable name and url, a
 * tap opens either the child list or the agreement url; otherwise the view falls back to a
 * built-in label and a fixed agreement page with a built-in title.
 */
package com.selterel.account.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selterel.account.R;
import com.selterel.account.init.AccountInitializer;
import com.selterel.basedomain.entity.clean.AgreementBean;
import com.selterel.utils.click.ClickGuard;

/**
 * 用户协议
 */

public class AgreementTextView extends TextView {

    /**
     * Parsed agreement; it is kept across calls, so an empty content string leaves the previous
     * value in place.
     */
    private AgreementBean agreement;

    private AgreementClickListener clickListener;

    public AgreementTextView(Context context) {
        super(context);
    }

    public AgreementTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AgreementTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Malformed JSON makes Gson throw here. Name and url must both be non-null for the parsed
     * label to be used; otherwise the built-in label and page are used.
     */
    public void setAgreementText(String content) {
        if (!TextUtils.isEmpty(content)) {
            agreement = AccountInitializer.getInstance().getGson().fromJson(content, AgreementBean.class);
        }
        if (agreement != null && agreement.getName() != null && agreement.getUrl() != null) {
            setText(agreement.getName());
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that ClickGuard judges too soon after a previous one are dropped.
                    if (ClickGuard.isFastClick() || agreement == null) {
                        return;
                    }
                    // A non-empty children list takes priority over the url: the listener is asked
                    // to open the children instead of the link.
                    if (agreement.getChildren() != null && agreement.getChildren().size() > 0 &&
                            !TextUtils.isEmpty(agreement.getName()) && !TextUtils.isEmpty(agreement.getUrl())) {
                        if (clickListener != null) {
                            clickListener.openChildren();
                        }
                    } else {
                        if (clickListener != null) {
                            clickListener.openLink(true, agreement.getUrl(), null);
                        }
                    }
                }
            });
        } else {
            setText(getResources().getText(R.string.plu_user_agreement));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fixed page opens with a title bar and a localized title, whereas the
                    // parsed url is opened with a null title.
                    if (clickListener != null) {
                        clickListener.openLink(true, "http://account.example/userAgreement.html",
                                getContext().getString(R.string.plu_user_agreement_text));
                    }
                }
            });
        }
    }

    public void setOnAgreementTextClickListener(AgreementClickListener listener) {
        clickListener = listener;
    }

    public interface AgreementClickListener {
        void openLink(boolean showTitleBar, String url, String titleName);

        void openChildren();
    }
}
