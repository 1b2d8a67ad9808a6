package com.selterel.tga.logic;

import static com.selterel.livecore.live.RoomJobsTest.waitFor;
import static org.junit.Assert.assertEquals;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The check before opening a live room (the older camera tab's live button): a host may (with its room id), a user whose
 * host application is in review may not and is told its serial number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CreateRoomLogicTest extends RoomBackend {

    private static List<String> check() throws Exception {
        List<String> told = new ArrayList<>();
        CreateRoomLogic.checkAuthority(new CreateRoomLogic.SimpleCreateRoomCallBack() {
            @Override
            public void onSuccess(int createRoomStatus) {
                told.add("ok " + createRoomStatus);
            }

            @Override
            public void onFailure(int createRoomStatus, String errorMsg) {
                told.add(createRoomStatus + " " + errorMsg);
            }

            @Override
            public void onComplete() {
                told.add("done");
            }
        });
        waitFor(() -> told.contains("done"));
        return told;
    }

    @Test
    public void aHostMayOpenAndAnApplicantIsToldItsApplication() throws Exception {
        initApp();
        String[] host = login("13800000001");
        signIn(host);
        // a host's answer is its own room id, which the camera tab opens
        assertEquals(List.of("ok " + host[1], "done"), check());

        String[] applicant = login("13900000034");
        post("/a4/anchor/apply/create", applicant[0]);
        String serial = com.google.gson.JsonParser.parseString(get("/a4/anchor/apply/history", applicant[0]))
                .getAsJsonObject().get("serialNum").getAsString();
        signIn(applicant);
        assertEquals(List.of("9003 " + serial, "done"), check());
        signOut();
    }
}
