package com.selterel.pkroom.pk.manager;

import com.selterel.livenet.bean.FriendInvitationEntity;
import com.selterel.pkroom.pk.util.CountdownTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Invitations between hosts kept on this device, by the other host's uid, with the countdown shown
 * beside each. The shared instance holds the refusals (a refused host can't be invited again for a
 * while); PkManager keeps a second one for the invitations this host sent.
 */
public class InvitationStore {
    private static final InvitationStore INSTANCE = new InvitationStore();

    private final List<FriendInvitationEntity> invitations = new ArrayList<>();
    private final Map<String, CountdownTimer> timers = new HashMap<>();

    public static InvitationStore getInstance() {
        return INSTANCE;
    }

    public synchronized List<FriendInvitationEntity> getInvitations() {
        return invitations;
    }

    /** Records (or renews) the invitation with [key] at [timeMs], server clock. */
    public synchronized void put(String key, long timeMs, boolean refused) {
        remove(key);
        invitations.add(new FriendInvitationEntity(key, refused, timeMs));
    }

    public synchronized void remove(String key) {
        for (int i = invitations.size() - 1; i >= 0; i--) {
            if (key != null && key.equals(invitations.get(i).getKey())) {
                invitations.remove(i);
            }
        }
        CountdownTimer timer = timers.remove(key);
        if (timer != null) {
            timer.cancel();
        }
    }

    public synchronized CountdownTimer getTimer(String key) {
        return timers.get(key);
    }

    public synchronized void putTimer(String key, CountdownTimer timer) {
        timers.put(key, timer);
    }

    public synchronized void clear() {
        for (CountdownTimer t : timers.values()) {
            t.cancel();
        }
        timers.clear();
        invitations.clear();
    }
}
