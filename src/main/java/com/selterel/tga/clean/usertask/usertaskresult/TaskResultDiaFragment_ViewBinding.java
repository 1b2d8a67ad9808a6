/*
 * Binds TaskResultDiaFragment's eight view fields from a view tree and routes four buttons to its
 * onClick, then undoes both on unbind. The constructor fails if any required view is missing or
 * has the wrong type. Each button gets a DebouncingOnClickListener, which drops repeated clicks
 * that arrive too close together, on top of the fragment's own fast-click check. unbind clears the
 * fields and listeners and can run once; a second call throws IllegalStateException.
 */
package com.selterel.tga.clean.usertask.usertaskresult;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.usertask.awardview.AwardLayout;

public class TaskResultDiaFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null here means the bindings were already cleared.
     */
    private TaskResultDiaFragment target;

    /**
     * The clicked views are kept so unbind can detach their listeners. Of the four, only
     * tv_know_it is also a fragment field.
     */
    private View viewKnowIt;
    private View viewNextTimeDo;
    private View viewMakeSure;
    private View viewGoToFinish;

    public TaskResultDiaFragment_ViewBinding(final TaskResultDiaFragment target, View source) {
        this.target = target;

        View view;
        // 奖励
        target.al = Utils.findRequiredViewAsType(source, R.id.al, "field 'al'", AwardLayout.class);
        target.ivAward = Utils.findRequiredViewAsType(source, R.id.iv_award, "field 'ivAward'", ImageView.class);
        // 主布局
        target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
        // 下一个任务描述
        target.tvNextTaskDescribe = Utils.findRequiredViewAsType(source, R.id.tv_next_task_describe, "field 'tvNextTaskDescribe'", TextView.class);
        // 确定
        target.llMakeSure = Utils.findRequiredViewAsType(source, R.id.ll_make_sure, "field 'llMakeSure'", LinearLayout.class);
        // 下一个任务
        target.llNextTask = Utils.findRequiredViewAsType(source, R.id.ll_next_task, "field 'llNextTask'", LinearLayout.class);
        // 下一个新手任务
        target.llNextNewbieTask = Utils.findRequiredViewAsType(source, R.id.ll_next_newbie_task, "field 'llNextNewbieTask'", LinearLayout.class);

        //我知道了
        view = Utils.findRequiredView(source, R.id.tv_know_it, "field 'tvKnowIt' and method 'onClick'");
        // tv_know_it is looked up once, then cast to TextView for the field and also given a click
        // listener.
        target.tvKnowIt = Utils.castView(view, R.id.tv_know_it, "field 'tvKnowIt'", TextView.class);
        viewKnowIt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the view to the same onClick, which tells the buttons
                // apart by id.
                target.onClick(p0);
            }
        });
        // 下次再做
        view = Utils.findRequiredView(source, R.id.tv_next_time_do, "method 'onClick'");
        // The other three buttons are bound for clicks only and have no fragment field.
        viewNextTimeDo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // 确定按钮
        view = Utils.findRequiredView(source, R.id.tv_make_sure, "method 'onClick'");
        viewMakeSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // 去完成
        view = Utils.findRequiredView(source, R.id.tv_go_to_finish, "method 'onClick'");
        viewGoToFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TaskResultDiaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.al = null;
        target.ivAward = null;
        target.flMain = null;
        target.tvNextTaskDescribe = null;
        target.llMakeSure = null;
        target.llNextTask = null;
        target.llNextNewbieTask = null;
        target.tvKnowIt = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // back into the fragment.
        viewKnowIt.setOnClickListener(null);
        viewKnowIt = null;
        viewNextTimeDo.setOnClickListener(null);
        viewNextTimeDo = null;
        viewMakeSure.setOnClickListener(null);
        viewMakeSure = null;
        viewGoToFinish.setOnClickListener(null);
        viewGoToFinish = null;
    }
}
