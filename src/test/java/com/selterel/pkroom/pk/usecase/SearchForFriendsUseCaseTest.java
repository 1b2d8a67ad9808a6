package com.selterel.pkroom.pk.usecase;

import static org.junit.Assert.assertEquals;

import com.selterel.livearch.api.ApiProvider;
import com.selterel.livenet.bean.BeInvitedFriendEntity;
import com.selterel.stub.backend.Main;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

/** Finding a PK opponent: the hosts the server finds for a text, as invite-list entries. */
public class SearchForFriendsUseCaseTest {

    private static Main backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Main.start(0).pointApp();
        java.lang.reflect.Field made = ApiProvider.class.getDeclaredField("instance");
        made.setAccessible(true);
        made.set(null, null); // the base URL is read when the provider is made
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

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
