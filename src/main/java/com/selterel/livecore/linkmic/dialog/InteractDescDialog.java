/*
 * Displays the interaction description text in a simple dialog built on BaseDialogFragment. The
 * text travels through the arguments under descKey and is applied when the base class calls
 * initView.
 */
package com.selterel.livecore.linkmic.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selterel.livearch.fragment.dialog.BaseDialogFragment;
import com.selterel.livecore.R;

public class InteractDescDialog extends BaseDialogFragment {

    /**
     * bundle 里面的key
     */
    private static String descKey = "key_desc";

    public static InteractDescDialog newInstance(String desc) {

        Bundle args = new Bundle();
        InteractDescDialog fragment = new InteractDescDialog();
        args.putString(descKey, desc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_userinteract_desc;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Missing arguments or an empty description leave the layout's own text in the view.
            String desc = bundle.getString(descKey, "");
            if (!TextUtils.isEmpty(desc)) {
                TextView textInfo = view.findViewById(R.id.tv_desc);
                textInfo.setText(desc);
            }
        }

        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss allowed keeps the close tap from throwing when state
                // has already been saved.
                dismissAllowingStateLoss();
            }
        });
    }
}
