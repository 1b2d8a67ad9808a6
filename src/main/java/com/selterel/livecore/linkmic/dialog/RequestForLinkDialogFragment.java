/*
 * Shows a link request dialog that the back key, outside touches and cancel cannot close, and
 * reports the user's choice to a PermissionListener. newInstance stores a request id in the
 * arguments and initViews reads it into requestId. getRequestId therefore returns 0 until the view
 * has been created, and also when the fragment has no arguments.
 */
package com.selterel.livecore.linkmic.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selterel.livecore.R;

public class RequestForLinkDialogFragment extends DialogFragment {

    /**
     * Bundle key that newInstance writes the request id under and initViews reads it from.
     */
    private static String argKey = "key_id";
    private TextView titleView;
    private TextView refuseView;
    private TextView confirmView;
    private PermissionListener listener;
    private int requestId;

    /**
     * Use this factory rather than the constructor so the id is kept in the fragment arguments,
     * which the framework keeps when it recreates the fragment.
     */
    public static RequestForLinkDialogFragment newInstance(int requestId) {
        RequestForLinkDialogFragment fragment = new RequestForLinkDialogFragment();
        Bundle args = new Bundle();
        args.putInt(argKey, requestId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_need_permission, container, false);
        //去除dialog默认的属性
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches and cancel are both turned off, so only an explicit dismiss closes the
        // dialog; neither button handler here calls one.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Returning true for the back key consumes both its down and up events; every other key
        // returns false and is handled as usual.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //如果是返回键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        refuseView = (TextView) view.findViewById(R.id.tv_refuse);
        confirmView = (TextView) view.findViewById(R.id.tv_confirm);

        titleView.setText(getString(R.string.request_link));
        refuseView.setText(getResources().getString(R.string.cancel));
        confirmView.setText(getString(R.string.start_link));

        refuseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRefuse();
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        // The id is read here rather than in onCreate, so requestId is only set once the view
        // exists; a missing key also gives 0.
        Bundle bundle = getArguments();
        if (bundle != null)
            requestId = bundle.getInt(argKey,0);
    }

    public int getRequestId() {
        return requestId;
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }
}
