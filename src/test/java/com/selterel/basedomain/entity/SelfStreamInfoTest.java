package com.selterel.basedomain.entity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * A stream answer with its urls kept through Java serialization.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelfStreamInfoTest {

    @Test
    public void serializedInfoKeepsItsUrls() throws Exception {
        SelfStream stream = new SelfStream();
        stream.setSecurityUrl("rtmp://live/7");
        SelfStreamInfo info = new SelfStreamInfo();
        info.setUrls(new ArrayList<>(java.util.Collections.singletonList(stream)));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(info);
        }
        SelfStreamInfo read = (SelfStreamInfo) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals("rtmp://live/7", read.getUrls().get(0).getSecurityUrl());
    }
}
