package com.selterel.tga.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.SubInfo;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.view.popup.CustomListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The older host card pop-up (nothing in the tree shows it): its follow button hands the caller the follow
 * state the card shows, which a new follow state changes. The older selection pop-up closes on cancel or a pick,
 * and the list dialog shows its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HostInfoPopupWindowTest extends RoomBackend {

    @Test
    public void theFollowButtonReportsTheShownState() {
        initApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HostInfoPopupWindow card = new HostInfoPopupWindow(activity, false);
        List<Boolean> taps = new ArrayList<>();
        card.setListener(new HostInfoPopupWindow.HostActionListener() {
            @Override
            public void onSubClick(boolean hasSub) {
                taps.add(hasSub);
            }

            @Override
            public void onReportClick() {
            }
        });
        LivingRoomInfo room = new LivingRoomInfo();
        room.setRoomName("Host A");
        room.setTitle("Morning Songs");
        card.showWithInfo(activity.getWindow().getDecorView(), room, new SubInfo(12, "100001", false, 100001));
        assertTrue(card.isShowing());
        assertEquals("12", card.tvSubCount.getText().toString());

        View follow = card.getContentView().findViewById(R.id.ll_sub);
        follow.performClick();
        card.bindSubInfo(new SubInfo(13, "100001", true, 100001));
        ShadowLooper.idleMainLooper();
        follow.performClick();
        assertEquals(List.of(false, true), taps);
        assertEquals(activity.getString(R.string.str_sub_info), card.tvSubInfo.getText().toString());
        card.release();
    }

    @Test
    public void theSelectionPopupClosesOnCancelOrAPick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectView<String> select = new SelectView<>(activity);
        select.setData(List.of("Day", "Week"));
        PopupWindow popup = new PopupWindow(select, 400, 400);
        select.setPopupWindow(popup);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        select.findViewById(R.id.tv_cancel).performClick();
        assertFalse(popup.isShowing());

        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        ListView list = select.findViewById(R.id.rlv_list);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertFalse(popup.isShowing());
    }

    @Test
    public void theListDialogShowsItsList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomListDialog dialog = new CustomListDialog(activity);
        dialog.getListView().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, List.of("Day")));
        dialog.show();
        assertTrue(dialog.getListView().getRootView() == dialog.getWindow().getDecorView());
        dialog.dismiss();
    }
}
