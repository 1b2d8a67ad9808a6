/*
 * Shows a one-message dialog with a close button, chosen by a type code passed through the
 * fragment arguments. newInstance packs the type, the level as text, a description and an
 * interaction title into the Bundle. The arguments are read back each time the fragment resumes,
 * to format the message from string resources.
 */
package com.selterel.livecore.linkmic.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selterel.livecore.R;

public class CommonDialogFragment extends DialogFragment {

    private TextView contentView;
    private TextView closeView;

    /**
     * The level is stored as a string, e.g. level 5 becomes "5", because the message format fills
     * it in as text. The description goes under the key "time".
     */
    public static CommonDialogFragment newInstance(int type,int level,String desc,String interact) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("grade",String.valueOf(level));
        args.putString("time", desc);
        args.putString("title",interact);
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_common, container, false);
        contentView = root.findViewById(R.id.tv_content);
        closeView = root.findViewById(R.id.tv_close);

        // No title bar is requested and the window background is made transparent, so only the
        // inflated layout is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding happens in onResume, after onCreateView has assigned the views, and it runs
        // again on every resume.
        bindArguments();
    }

    private void bindArguments() {
        int type = getArguments().getInt("type");
        String grade = getArguments().getString("grade");
        String title = getArguments().getString("title");
        // Type 1 formats the grade into need_grade. Type 2 formats the title into be_refused and
        // falls back to "互动" when the title is empty. Any other type leaves the layout's own text.
        switch (type){
            case 1:
                contentView.setText(String.format(getString(R.string.need_grade),grade));
                break;
            case 2:
                title =TextUtils.isEmpty(title) ? "互动" : title;
                contentView.setText(String.format(getString(R.string.be_refused),title));
                break;
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
