package com.selterel.pkroom.pk.usecase;

import static org.junit.Assert.assertEquals;

import com.selterel.livenet.bean.BeInvitedFriendEntity;
import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Finding a PK opponent: the hosts the server finds for a text, as invite-list entries (in the app, whose session
 *  the room modules' client sends). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchForFriendsUseCaseTest extends RoomBackend {

    @SuppressWarnings("unchecked")
    private static List<BeInvitedFriendEntity> search(String text) {
        return (List<BeInvitedFriendEntity>) new SearchForFriendsUseCase()
                .buildObservable(new SearchForFriendsUseCase.SearchForFriendsReq(text), null).blockingFirst();
    }

    @Test
    public void findsLiveHostsByNameAsInvitableEntries() {
        List<BeInvitedFriendEntity> hosts = search("Host");
        assertEquals(3, hosts.size());
        assertEquals("Host A", hosts.get(0).getUsername());
        assertEquals(100001L, (long) hosts.get(0).getUid());
        assertEquals(1, (int) hosts.get(0).getInviteStatus());

        assertEquals(1, search("Host B").size());
        assertEquals(0, search("nobody").size());
    }
}
