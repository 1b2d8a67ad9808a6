package com.selterel.livecore.live.chatinput.medal;

import static com.selterel.livecore.live.RoomBackend.login;
import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.R;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.livecore.live.room.RoomViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;


/**
 * The chat input's medal tab against the backend stand-in: the user's fan medals (the room's first),
 * and wearing one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MedalLayoutTest extends RoomBackend {

    private static void gift(String[] who, String roomId, String item, String number) throws Exception {
        post("/item/send", null, "token", who[0], "roomId", roomId, "itemType", item, "number", number);
    }

    private static List<String> cells(RecyclerView list) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            String name = ((TextView) cell.findViewById(R.id.tv_medal_name)).getText().toString();
            String level = ((TextView) cell.findViewById(R.id.tv_medal_level)).getText().toString();
            cells.add(name.isEmpty() ? "" : name + " " + level + (cell.isSelected() ? " worn" : ""));
        }
        return cells;
    }

    @Test
    public void medalsListTheRoomsFirstAndOneCanBeWorn() throws Exception {
        String[] hostA = login("13800000001"), hostB = login("13800000002"), fan = login("13933330001");
        gift(fan, hostA[1], "Heart", "5");
        gift(fan, hostB[1], "Rocket", "1");

        RoomBackend.signIn(fan);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomModel room = new RoomModel();
        room.setRoomId(Integer.parseInt(hostA[1]));
        ViewModelProvider.get(activity, RoomViewModel.class).getLiveData().setValue(room);
        MedalLayout medals = new MedalLayout(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(medals);
        RecyclerView list = medals.findViewById(R.id.recyclerView);

        medals.loadMedals(true);
        waitFor(() -> cells(list).size() == 4);
        assertEquals(List.of("Host A 1", "Host B 6", "", ""), cells(list));

        list.getChildAt(1).performClick();
        waitFor(() -> cells(list).get(1).endsWith("worn"));
        medals.loadMedals(false);
        Thread.sleep(300);
        waitFor(() -> cells(list).get(1).endsWith("worn"));
        assertEquals(List.of("Host A 1", "Host B 6 worn", "", ""), cells(list));
    }
}
