/*
 * Lets the user pick a sex by tapping one of two images, sends the choice to the presenter, and
 * reports the outcome through a SexSelectionCallback. A tap first stores a code in the sex field
 * (1 for the female image, 2 for the male image) and then calls selectSex. When the presenter
 * later calls onSexUpdateSuccess, the same stored code is passed to the callback and to saveSex.
 * The presenter field is filled by injection in initComponent, and onClick ignores every tap while
 * it is still null.
 */
package com.selterel.tga.clean.personal.edit.sex;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.utils.android.ViewUtils;

public class ChooseSexFragment extends MvpFragment implements ChooseSexView {


    @BindView(R.id.iv_select_female)
    ImageView iv_select_female;//女性

    @BindView(R.id.iv_select_male)
    ImageView iv_select_male;//男性

    ChooseSexPresenter presenter;

    private SexSelectionCallback callback;//性别选中回调
    /**
     * Last chosen code, 1 or 2; it stays 0 until the first tap on one of the two images.
     */
    private int sex;
    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_select_female, R.id.iv_select_male,R.id.llView})
    public void onClick(View view) {
        if (ViewUtils.isNull(presenter)) return;
        switch (view.getId()) {
            case R.id.iv_select_male:
                sex = 2;
                getPresenter().selectSex(2);
                break;
            case R.id.iv_select_female:
                sex = 1;
                getPresenter().selectSex(1);
                break;
            // Taps on llView reach this method too but change nothing.
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_sex;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter() ;
    }

    protected ChooseSexPresenter getPresenter() {
        return presenter;
    }


    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }


    /*
       选择性别后回调
     */
    public interface SexSelectionCallback {
        void onSexSelected(int sex);
        void onSexReset();
    }

    public void setCallback(SexSelectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSexUpdateSuccess() {
        // With no callback set, success does nothing at all, so saveSex also runs only when a
        // callback has been registered.
        if (!ViewUtils.isNull(callback)) {
            callback.onSexSelected(sex);
            getPresenter().saveSex(sex);
        }
    }

    @Override
    public void onSexUpdateFailure() {
        if (!ViewUtils.isNull(callback)) {
            // The sex field keeps the code from the failed attempt; only the callback is told to
            // reset.
            callback.onSexReset();
        }
    }
}
