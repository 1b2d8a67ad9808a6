package com.selterel.tga.clean.personal.message;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in a message's text: a tap hands its address to the listener instead of opening a
 * browser directly.
 */
public class LinkSpan extends ClickableSpan {

    private String url;
    private String title;
    private LinkClickListener linkClickListener;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLinkClickListener(LinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    @Override
    public void onClick(View widget) {
        if (linkClickListener != null) {
            linkClickListener.onLinkClick(url);
        }
    }

    public interface LinkClickListener {
        void onLinkClick(String url);
    }
}
