/*
 * A layout that inflates the monitor layout, shows log text that drawLog replaces, and on a long
 * press copies the URL last given to setPlayUrl to the clipboard, with a toast confirming the
 * copy.
 */
package com.selterel.playproxy.monitor;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selterel.playproxy.R;

public class MonitorView extends RelativeLayout{

    private TextView textView;
    private String url;

    public MonitorView(Context context) {
        this(context, null);
    }

    public MonitorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.playproxy_layout_monitor,this);
        // The inflated layout must contain a TextView with the id android.R.id.text1, or
        // findViewById returns null and setting the listener below throws.
        textView = (TextView) findViewById(android.R.id.text1);

        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A null or empty URL (before setPlayUrl has run) copies nothing and shows no
                // toast.
                if(!TextUtils.isEmpty(url)){
                    ((ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(url);
                    Toast.makeText(getContext(), "播放地址已复制到粘贴板", Toast.LENGTH_LONG).show();
                }
                // Returning true consumes the long press even when nothing was copied.
                return true;
            }
        });
    }

    public void setPlayUrl(String url){
        this.url = url;
    }

    public void drawLog(String value){
        textView.setText(value);
    }
}
