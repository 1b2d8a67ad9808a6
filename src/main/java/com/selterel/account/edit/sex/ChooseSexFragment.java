/*
 * Lets the user choose a sex by tapping a female or male image. Each tap stores a code, 1 for
 * female and 2 for male, in sex and passes it to presenter.selectSex. onConfirm reports the stored
 * code to the listener and then saves it with presenter.updateSex, and onCancel only notifies the
 * listener. Taps do nothing while presenter is null, and confirm or cancel do nothing while no
 * listener is set.
 */
package com.selterel.account.edit.sex;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.account.R;
import com.selterel.account.R2;
import com.selterel.account.base.fragment.BaseFragment2;
import com.selterel.account.base.presenter.BasePresenter2;
import com.selterel.utils.android.ViewUtils;

public class ChooseSexFragment extends BaseFragment2 implements ChooseSexView {

    /**
     * Stays 0 until an image is tapped, so confirming without a tap reports 0 to the listener and
     * the presenter.
     */
    private int sex;
    private SexSelectionListener listener;

    @BindView(R2.id.iv_select_female)
    ImageView iv_select_female;

    @BindView(R2.id.iv_select_male)
    ImageView iv_select_male;

    ChooseSexPresenter presenter;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @OnClick({R2.id.iv_select_female, R2.id.iv_select_male, R2.id.llView})
    public void onClick(View view) {
        if (ViewUtils.isNull(presenter)) return;
        int i = view.getId();
        if (i == R.id.iv_select_female) {
            sex = 1;
            presenter.selectSex(1);
        }
        else if (i == R.id.iv_select_male) {
            sex = 2;
            presenter.selectSex(2);
        }
        else if (i == R.id.llView) {}
    }

    protected ChooseSexPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_fragment_select_sex;
    }

    @Override
    public void initComponent() {
        buildComponent().inject(this);
    }

    @Override
    protected void initView() {

    }

    /**
     * Callback for the chosen code from onConfirm, or for a cancel; it is set through setListener.
     */
    public interface SexSelectionListener {
        void onSexSelected(int sex);

        void onCancel();
    }

    @Override
    public void onConfirm() {
        // With no listener, presenter.updateSex is skipped as well, so nothing is saved.
        if (ViewUtils.isNull(listener)) return;
        listener.onSexSelected(sex);
        presenter.updateSex(sex);
    }

    @Override
    public void onCancel() {
        if (ViewUtils.isNull(listener)) return;
        listener.onCancel();
    }

    public void setListener(SexSelectionListener listener) {
        this.listener = listener;
    }
}
