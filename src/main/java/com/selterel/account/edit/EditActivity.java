/*
 * Abstract base screen that hosts a single edit widget supplied by a subclass. initPageData builds
 * the widget, gives it the subclass's data, registers this activity as its EditView callback,
 * copies its title to the title bar and adds it to the content frame. When the widget reports a
 * submit result, onSubmitResult shows the message as a toast, closes with RESULT_OK on success and
 * records tracking. onStart2 and onStop2 keep the keyboard hidden.
 */
package com.selterel.account.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.selterel.account.R;
import com.selterel.account.base.activity.MvpActivity;
import com.selterel.account.base.mvp.MvpView;
import com.selterel.account.core.presenter.AccountPresenter;
import com.selterel.account.edit.view.EditItemView;
import com.selterel.account.edit.view.EditView;
import com.selterel.account.util.AccountPages;
import com.selterel.account.util.NetworkUtils;
import com.selterel.account.view.HintPopupWindow;
import com.selterel.coreviews.TitleBarView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.utils.android.ActivityUtil;
import com.selterel.utils.android.LogUtil2;

public abstract class EditActivity<T extends MvpView> extends MvpActivity<AccountPresenter, T> implements EditView {

    @BindView(R.id.titleBar)
    TitleBarView activityTitle;
    @BindView(R.id.content)
    FrameLayout content;

    /**
     * Assigned from createEditView in initPageData; onStart2 calls initEditView only when this is
     * non-null.
     */
    EditItemView editView = null;
    private HintPopupWindow popup;
    private long popupDelay = 1000L;

    @Override
    protected void initPageData(Bundle bundle) {
        editView = createEditView();
        // The widget must also be a View because it is cast and added to the content frame below;
        // a null or non-View result finishes the activity instead.
        if (editView == null || !(editView instanceof View)) {
            finish();
        } else {
            editView.setData(getEditData());
            editView.setEditView(this);
            final String title = editView.getTitle();
            LogUtil2.debug("title:" + title);
            activityTitle.setTitleText(title);
            content.addView((View) editView);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.ac_activity_edit_user);
        popup = new HintPopupWindow(this);
        popup.setOutsideTouchable(false);
        // The hint popup appears after popupDelay (1000 ms) and is not dismissed by touches
        // outside it.
        popup.showDelayed(popupDelay);
    }

    /**
     * Called on start while an edit view is present.
     */
    protected abstract void initEditView();

    protected abstract EditItemView.EditItemData getEditData();

    protected abstract EditItemView createEditView();

    protected abstract int getEditType();

    @Override
    public void onSubmitResult(int type, int code, String msg) {
        // When the device is offline, the server message is replaced by the network hint, whatever
        // the code.
        if (!NetworkUtils.isNetworkConnected(this)) {
            msg = getString(R.string.network_exception_hint);
        }
        // Codes 0 and 410 both count as success. Only success sets RESULT_OK and closes the
        // screen; any other code just shows the toast.
        boolean success = (code == 0 || code == 410);
        DialogUtil.showToast(getApplicationContext(), msg, 1);
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
        LogUtil2.info("打点上报...." + getEditType() + "----" + code);
        // Both outcomes are tracked, with whether the subclass edit type is positive plus the
        // success flag.
        AccountPages.track(getEditType() > 0, success);
    }


    @Override
    public void onStop2() {
        super.onStop2();
        ActivityUtil.hideKeyboard(this);
    }

    @Override
    public void onStart2() {
        super.onStart2();
        // initEditView runs on every start, but only once an edit view exists.
        if (editView != null) {
            initEditView();
            ActivityUtil.hideKeyboard(this);
        }
    }
}
