package com.selterel.tga.clean.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseDialogFragment;

/**
 * The application screen's notices, by the "dialogType" argument: 0 what the bank details are for,
 * 1 the application was submitted, 2 it could not be submitted.
 */
public class BindBankTipDialog extends BaseDialogFragment {

    TextView tvClose;
    TextView tv1;
    TextView tv2;
    TextView tv3;

    @Override
    protected void initData(Bundle savedInstanceState) {
        int type = getArguments() == null ? 0 : getArguments().getInt("dialogType");
        if (type == 1) {
            tv1.setText("提交成功");
            tv2.setText("您的签约申请已提交，请等待审核");
            tv3.setText("");
        } else if (type == 2) {
            tv1.setText("提交失败");
            tv2.setText("申请未能提交，请稍后重试");
            tv3.setText("");
        } else {
            tv1.setText("银行信息");
            tv2.setText("银行账户用于主播收益结算，户名须与真实姓名一致");
            tv3.setText("联行号为12位数字，可向开户银行查询");
        }
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bind_bank_tip;
    }
}
