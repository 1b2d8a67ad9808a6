/*
 * Tells the user that a PK version of a match is live and offers a watch button. A click calls the
 * registered listener and closes the dialog. Closing without that listener call reports a
 * room-close event to analytics. The model is set by newInstance as a plain field, not through
 * fragment arguments.
 */
package com.selterel.tga.clean.sportsroom;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.fragment.BaseDialogFragment;

public class SportPkRoomOpenDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    private SportAgainstModel model;
    private OnWatchListener listener;
    private boolean clicked;

    public static SportPkRoomOpenDialogFragment newInstance(SportAgainstModel model) {
        SportPkRoomOpenDialogFragment fragment = new SportPkRoomOpenDialogFragment();
        fragment.model = model;
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing or invalid model closes the dialog at once instead of reading the club names.
        if (model == null || !model.isValid()) {
            dismissAllowingStateLoss();
        } else {
            tvMsg.setText(String.format("%s vs %s比赛的pk版正在直播", model.getClubA().getClubName(), model.getClubB().getClubName()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pk_open_dialog;
    }

    @OnClick(R.id.btn_watch)
    public void onClick(View view) {
        // clicked becomes true only when a listener exists, so a click with no listener still
        // counts as a close without watching.
        if (listener != null) {
            listener.onWatch();
            clicked = true;
        }
        dismissAllowingStateLoss();
    }

    public void setListener(OnWatchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!clicked && model != null) {
            // Reports the model's current room id, with -1 and 0 as the remaining arguments.
            Analytics.reportRoomClose(String.valueOf(model.getCurrentRoomId()), String.valueOf(-1), 0);
        }
    }

    public interface OnWatchListener {
        void onWatch();
    }
}
