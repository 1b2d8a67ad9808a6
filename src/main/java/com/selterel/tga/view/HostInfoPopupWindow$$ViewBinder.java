package com.selterel.tga.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;
import com.selterel.coreviews.level.LevelView;

public class HostInfoPopupWindow$$ViewBinder<T extends HostInfoPopupWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // iv_report, iv_close and ll_sub are required because click listeners are attached to
        // them. The text names the method for the error message.
        view = finder.findRequiredView(source, R.id.iv_report, "method 'onClick'");
        target.ivReport = finder.castView(view, R.id.iv_report, "field 'ivReport'");
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Optional lookup matches the @Nullable field, so a layout without this id gives null
        // instead of an exception.
        view = finder.findOptionalView(source, R.id.iv_user_header, null);
        target.ivUserHeader = finder.castView(view, R.id.iv_user_header, "field 'ivUserHeader'");
        view = finder.findOptionalView(source, R.id.tv_user_name, null);
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findOptionalView(source, R.id.ll_level, null);
        target.levelView = finder.castView(view, R.id.ll_level, "field 'levelView'");
        view = finder.findOptionalView(source, R.id.tv_desc, null);
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findOptionalView(source, R.id.tv_sub_info, null);
        target.tvSubInfo = finder.castView(view, R.id.tv_sub_info, "field 'tvSubInfo'");
        view = finder.findOptionalView(source, R.id.tv_subnum, null);
        target.tvSubCount = finder.castView(view, R.id.tv_subnum, "field 'tvSubCount'");
        view = finder.findOptionalView(source, R.id.tv_title, null);
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ll_sub, "method 'onClick'");
        target.llSub = finder.castView(view, R.id.ll_sub, "field 'llSub'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findOptionalView(source, R.id.tv_zhibo_location, null);
        target.tvLocation = finder.castView(view, R.id.tv_zhibo_location, "field 'tvLocation'");
        view = finder.findOptionalView(source, R.id.tv_zhibo_phone, null);
        target.tvPhone = finder.castView(view, R.id.tv_zhibo_phone, "field 'tvPhone'");
        view = finder.findOptionalView(source, R.id.tv_zhibo_time, null);
        target.tvTime = finder.castView(view, R.id.tv_zhibo_time, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so code running after release sees null rather
        // than detached views.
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
