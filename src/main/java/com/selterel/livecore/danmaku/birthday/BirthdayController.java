package com.selterel.livecore.danmaku.birthday;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Shows a line over the room: the winners' avatars and what each won, for a few seconds, then hides
 * it and tells the listener.
 */
public class BirthdayController {

    static final long SHOW_MS = 5000;

    private LinearLayout line;
    private Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            if (line != null) {
                line.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.onFinished();
            }
        }
    };

    void attach(LinearLayout line) {
        this.line = line;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showWinners(List<String> avatars, String money) {
        if (line == null) {
            return;
        }
        handler.removeCallbacks(hide);
        line.removeAllViews();
        int size = (int) (32 * line.getResources().getDisplayMetrics().density);
        for (String avatar : avatars) {
            SimpleDraweeView view = new SimpleDraweeView(line.getContext());
            view.setImageURI(avatar);
            line.addView(view, new LinearLayout.LayoutParams(size, size));
        }
        TextView text = new TextView(line.getContext());
        text.setText(avatars.size() + " x " + money);
        line.addView(text);
        line.setVisibility(View.VISIBLE);
        handler.postDelayed(hide, SHOW_MS);
    }

    void release() {
        handler.removeCallbacks(hide);
        if (line != null) {
            line.removeAllViews();
        }
        line = null;
    }

    public interface Listener {
        void onFinished();
    }
}
