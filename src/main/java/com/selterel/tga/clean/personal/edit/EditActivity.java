/*
 * Hosts an edit view that a subclass supplies inside a shared layout, and turns save results into
 * a toast. setupLayout inflates the layout and builds the toast. initData asks the subclass for
 * the view and its data, then wires in this activity as callback and copies the view's title to
 * the title bar. onSaveResult shows the message, and a positive status returns RESULT_OK and
 * closes the activity once the toast is dismissed. onResume asks the subclass to refresh only when
 * a view was installed.
 */
package com.selterel.tga.clean.personal.edit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.selterel.coreviews.TitleBarView;
import com.selterel.lzutils.android.NetworkUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.personal.edit.view.EditCallback;
import com.selterel.tga.clean.personal.edit.view.EditInfoView;
import com.selterel.tga.view.MyToast;
import com.selterel.utils.android.ActivityUtil;
import com.selterel.utils.android.LogUtil2;

public abstract class EditActivity<T extends BasePresenter2> extends MvpActivity<ActivityComponent, T> implements EditCallback {
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.titleBar)
    TitleBarView activityTitle;

    EditInfoView editView = null;
    private MyToast toast;

    /**
     * Passed to MyToast.setDuration when the toast is built in setupLayout.
     */
    private long toastDuration = 1000;

    @Override
    protected void initData(Bundle savedInstanceState) {

        editView = createEditView();
        // The view is cast and added to the content frame, so it must be an Android View. A null
        // or non-View result closes the activity instead.
        if (editView != null && editView instanceof View) {
            editView.setData(createEditData());
            editView.setCallback(this);
            String title = editView.getTitle();
            LogUtil2.log("title:" + title);
            activityTitle.setTitleText(title);
            content.addView((View) editView);
        } else {
            finish();
        }

    }

    protected abstract void refreshData();

    protected abstract EditInfoView.EditInfoViewData createEditData();

    protected abstract EditInfoView createEditView();

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_edit_user);
        toast = new MyToast(this);
        toast.setOutsideTouchable(false);
        toast.setDuration(toastDuration);
    }


    @Override
    public void onSaveResult(int code, final int status, String msg) {
        // The toast exists only after setupLayout has run; earlier results are ignored.
        if (toast == null) {
            return;
        }

        // When offline, the network hint replaces the result message
        String message = msg;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            message = getString(R.string.network_exception_hint);
        }
        toast.setMessage(message);



        View rootView = getWindow().getDecorView();
        // Status 1 or more counts as success. Zero or a negative status shows the message and
        // leaves the activity open with no result set.
        if (status > 0) {
            setResult(Activity.RESULT_OK);
            toast.show(rootView, new MyToast.ToastHandler.DismissCallback() {
                @Override
                public void onDismiss() {
                    EditActivity.this.finish();
                }
            });
        } else {
            toast.show(rootView);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        ActivityUtil.onActivityChanged(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When initData finished the activity for lack of a view, editView stays null and no
        // refresh is requested.
        if (editView != null) {
            refreshData();
            ActivityUtil.onActivityChanged(this);
        }
    }
}
