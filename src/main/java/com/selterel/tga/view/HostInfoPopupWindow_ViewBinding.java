package com.selterel.tga.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;
import com.selterel.coreviews.level.LevelView;

public class HostInfoPopupWindow_ViewBinding<T extends HostInfoPopupWindow> implements Unbinder {
    private T target;

    public HostInfoPopupWindow_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // iv_report, iv_close and ll_sub are required because click listeners are attached to
        // them. The text names the method for the error message.
        view = Utils.findRequiredView(source, R.id.iv_report, "method 'onClick'");
        target.ivReport = (ImageView) view;
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        target.ivClose = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Optional lookup matches the @Nullable field, so a layout without this id gives null
        // instead of an exception.
        target.ivUserHeader = (SimpleDraweeView) source.findViewById(R.id.iv_user_header);
        target.tvUserName = (TextView) source.findViewById(R.id.tv_user_name);
        target.levelView = (LevelView) source.findViewById(R.id.ll_level);
        target.tvDesc = (TextView) source.findViewById(R.id.tv_desc);
        target.tvSubInfo = (TextView) source.findViewById(R.id.tv_sub_info);
        target.tvSubCount = (TextView) source.findViewById(R.id.tv_subnum);
        target.tvTitle = (TextView) source.findViewById(R.id.tv_title);
        view = Utils.findRequiredView(source, R.id.ll_sub, "method 'onClick'");
        target.llSub = (RelativeLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvLocation = (TextView) source.findViewById(R.id.tv_zhibo_location);
        target.tvPhone = (TextView) source.findViewById(R.id.tv_zhibo_phone);
        target.tvTime = (TextView) source.findViewById(R.id.tv_zhibo_time);
    }

    @Override
    public void unbind() {
        // Every field set in bind is cleared here, so code running after release sees null rather
        // than detached views.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivReport = null;
        target.ivClose = null;
        target.ivUserHeader = null;
        target.tvUserName = null;
        target.levelView = null;
        target.tvDesc = null;
        target.tvSubInfo = null;
        target.tvSubCount = null;
        target.tvTitle = null;
        target.llSub = null;
        target.tvLocation = null;
        target.tvPhone = null;
        target.tvTime = null;
    }
}
