/*
 * Dialog shown after the user joins a team. initData reads a RoomInfo from the "DATA" argument,
 * loads the team logo, and writes a message in which the club name is coloured by the team index.
 * Once the activity exists, the window width is set to the shorter screen side minus two 10 dp
 * margins. Each action button dismisses the dialog first and then forwards to the
 * JoinSuccListener, if one is set. showTeamInfo writes to the bound views, so it depends on those
 * views being bound before initData runs.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.sport.SportRoomInfo;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseDialogFragment;

public class SportRoomJoinSuccDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    private SportRoomInfo.RoomInfo roomInfo;
    @BindView(R.id.img_team)
    SimpleDraweeView imgTeam;

    private JoinSuccListener listener;
    /**
     * These are colour resources looked up by RoomInfo.getIndex(): 0 is the first team, 1 is the
     * second, and 2 is the empty colour. The index must be between 0 and 2.
     */
    private int[] teamColors = new int[]{R.color.first_team_color, R.color.second_team_color, R.color.empty_team_color};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL, used with the MyDialog theme. It is set in onCreate so that it
        // applies before the dialog is built.
        setStyle(0, R.style.MyDialog);

    }

    @Override
    protected void initData(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments, roomInfo stays null and the logo and text are never filled in.
            roomInfo = (SportRoomInfo.RoomInfo) arguments.get("DATA");
            showTeamInfo(roomInfo);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        // Example: on a 1080x1920 px screen with density 3, min starts at 1080. 10 dp is 30 px, so
        // it ends at 1080 - 60 = 1020.
        int min = width < height ? width : height;
        // applyDimension returns a float, which is cast to int before it is doubled.
        min -= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics) * 2;
        if (window != null) {
            // The width is fixed to min and the height wraps the content.
            window.setLayout(min, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void showTeamInfo(SportRoomInfo.RoomInfo roomInfo) {
        ImageLoader2.loadImage(imgTeam, roomInfo.getLogo());
        String clubName = roomInfo.getClubName();
        // The join_team_succ string holds one %s, which receives the club name.
        String content = String.format(getString(R.string.join_team_succ), clubName);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        int colorId = getResources().getColor(teamColors[roomInfo.getIndex()]);
        // indexOf finds the first match. For example, if the text is "Joined Reds" and the name is
        // "Reds", i is 7 and characters 7 to 10 are coloured.
        int i = content.indexOf(clubName);
        // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of the name does not
        // take on the team colour.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(colorId), i, i + clubName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableStringBuilder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_fragment_join_succ;
    }

    @OnClick({R.id.img_close, R.id.tv_chat, R.id.tv_gift, R.id.tv_share})
    public void onClick(View view) {
        // The close icon only dismisses. Chat, gift and share each dismiss and then notify the
        // listener.
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_gift:
                dismiss();
                if (listener != null) {
                    listener.onGiftClick();
                }
                break;
            case R.id.tv_chat:
                dismiss();
                if (listener != null) {
                    listener.onChatClick();
                }
                break;
            case R.id.tv_share:
                dismiss();
                if (listener != null) {
                    // The root channel string matches the report tag of the small controller view.
                    listener.onShareClick("sport_window_room");
                }
                break;
        }
    }

    public void setJoinSuccListener(JoinSuccListener listener) {
        this.listener = listener;
    }

    public interface JoinSuccListener {
        void onChatClick();
        void onShareClick(String rootChannel);
        void onGiftClick();
    }
}
