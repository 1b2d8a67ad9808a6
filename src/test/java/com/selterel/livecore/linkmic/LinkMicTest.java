package com.selterel.livecore.linkmic;

import static com.selterel.livecore.live.RoomBackend.login;
import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.selterel.basedomain.entity.clean.UserInterActData;
import com.selterel.livearch.activity.LifecycleActivity;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.R;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.linkmic.data.InteractEvent;
import com.selterel.livecore.linkmic.data.InteractViewModel;
import com.selterel.livecore.linkmic.data.UserInteractViewModel;
import com.selterel.livecore.linkmic.dialog.InteractDialogFragment;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.livenet.bean.UserInterActItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Link-mic from the room's bottom bar: the entry shows once the room's interactions arrive, its list
 * opens the invite dialog, and sending invites the host (the outcome goes to the room on
 * InteractViewModel).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LinkMicTest extends RoomBackend {

    @Test
    public void inviteFromTheEntryReachesTheHost() throws Exception {
        String[] host = login("13800000001"), viewer = login("13911110007");
        RoomBackend.initFresco();
        RoomBackend.signIn(viewer);

        LifecycleActivity activity = Robolectric.buildActivity(LifecycleActivity.class).setup().get();
        RoomModel room = new RoomModel();
        room.setRoomId(Integer.parseInt(host[1]));
        ViewModelProvider.get(activity, RoomViewModel.class).getLiveData().setValue(room);
        LinkMicImageView entry = new LinkMicImageView(activity);
        entry.setVisibility(View.GONE);
        activity.setContentView(entry);
        final List<InteractEvent> outcomes = new ArrayList<>();
        ViewModelProvider.get(activity, InteractViewModel.class).observer(activity, new DataCallback<InteractEvent>() {
            @Override
            public void run(InteractEvent event) {
                outcomes.add(event);
            }
        });

        // the room's interactions, as the room's link-mic model hands them on
        UserInterActItem item = new UserInterActItem();
        item.setRoomId(Integer.parseInt(host[1]));
        item.setHostInteractiveId(7);
        item.setTitle("Sing a song");
        UserInterActData data = new UserInterActData(1);
        data.setHasPermission(true);
        data.setDatas(Collections.singletonList(item));
        ViewModelProvider.get(activity, UserInteractViewModel.class).setInteractData(data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, entry.getVisibility());

        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = entry.popWindow.getContentView().findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        InteractDialogFragment dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof InteractDialogFragment) dialog = (InteractDialogFragment) f;
        }
        assertTrue(dialog != null && dialog.getView() != null);

        dialog.getView().findViewById(R.id.btn_send).performClick();
        waitFor(() -> !outcomes.isEmpty());
        assertTrue(outcomes.get(0).isSuccess());
    }
}
