package com.selterel.tga.clean.usertask.newhandtask;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The newbie task list: a user signed in with a phone sees the three newbie tasks, the phone task
 * (done) first with its reward to take, the others with how far they got.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NewbieTaskActivityTest extends RoomBackend {

    @Test
    public void showsNewbieTasksDoneFirst() throws Exception {
        String session = RoomBackend.login("13700137012")[0];
        RoomBackend.initApp();
        RoomBackend.signIn(session);

        NewbieTaskActivity activity = Robolectric.buildActivity(NewbieTaskActivity.class).setup().get();
        waitFor(() -> activity.adapter.getDataCount() != 0);
        assertEquals(3, activity.adapter.getDataCount());
        RecyclerView list = activity.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("绑定手机", ((TextView) first.itemView.findViewById(R.id.tv_task_title)).getText().toString());
        assertEquals(activity.getString(R.string.task_get_reward),
                ((TextView) first.itemView.findViewById(R.id.tv_task_action)).getText().toString());
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("0/1", ((TextView) second.itemView.findViewById(R.id.tv_task_progress)).getText().toString());
    }
}
