/*
 * Dialog that asks the user to support one of two clubs. newInstance stores the model under
 * "data". initData dismisses the dialog when the argument is missing or invalid, and otherwise
 * writes club A's and club B's names. Tapping a team reports slot 1 or 2 with that club's id and
 * passes the club to the listener without dismissing. Either close control reports id -1 with slot
 * 0, calls onClose and dismisses.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.fragment.BaseDialogFragment;

public class SportSupportTeamDialogFragment extends BaseDialogFragment {

    private SportAgainstModel model;

    /**
     * putSerializable stores the model under the same "data" key that initData reads back.
     */
    public static SportSupportTeamDialogFragment newInstance(SportAgainstModel model) {
        SportSupportTeamDialogFragment sportSupportTeamDialogFragment = new SportSupportTeamDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        sportSupportTeamDialogFragment.setArguments(bundle);
        return sportSupportTeamDialogFragment;
    }

    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.tv_close)
    TextView tvClose;
    /**
     * Index 0 is the first club and index 1 is the second, in the order the two views are bound.
     */
    @BindViews({R.id.tv_first, R.id.tv_second})
    TextView[] tvTeam;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.MyDialog);
    }

    @Override
    protected void initData(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            dismiss();
        } else {
            model = (SportAgainstModel) arguments.get("data");
            // An invalid model is still left in the field, so the click handlers, which check only
            // for null, would still see it.
            if (model == null || !model.isValid()) {
                dismiss();
                return;
            }
            tvTeam[0].setText(model.getClubA().getClubName());
            tvTeam[1].setText(model.getClubB().getClubName());
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // One listener is shared by the close text and the close image, so both report, notify and
        // dismiss in the same way.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model != null) {
                    // The close action reports team id -1 and slot 0, which differ from the ids
                    // and the slots 1 and 2 sent by the team buttons.
                    Analytics.reportSupportTeam(String.valueOf(model.getCurrentRoomId()), String.valueOf(-1), 0);
                }
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
        };
        tvClose.setOnClickListener(onClickListener);
        imgClose.setOnClickListener(onClickListener);
    }

    @OnClick({R.id.tv_first, R.id.tv_second})
    public void onClick(View view) {
        // info stays null when model is null, and the listener is still called with that null.
        SportAgainstModel.ClubInfo info = null;
        // Any view other than tv_first is treated as the second club.
        if (view.getId() == R.id.tv_first) {
            if (model != null) {
                info = model.getClubA();
                Analytics.reportSupportTeam(String.valueOf(model.getCurrentRoomId()), String.valueOf(info.getClubDataId()), 1);
            }
        } else {
            if (model != null) {
                info = model.getClubB();
                Analytics.reportSupportTeam(String.valueOf(model.getCurrentRoomId()), String.valueOf(info.getClubDataId()), 2);
            }
        }
        // This does not dismiss the dialog, so whether it closes after a pick is up to the
        // listener.
        if (listener != null) {
            listener.onTeamSelected(info);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.support_team_dialog;
    }

    /**
     * With no listener set, a team tap only sends the analytics report.
     */
    private SupportTeamListener listener;

    public void setListener(SupportTeamListener listener) {
        this.listener = listener;
    }

    public interface SupportTeamListener {
        void onTeamSelected(SportAgainstModel.ClubInfo teamInfo);
        void onClose();
    }
}
