package com.selterel.streamproxy;

import android.content.Context;

import com.selterel.streamproxy.config.StreamerType;
import com.selterel.streamproxy.sdk.SdkStreamView;
import com.selterel.streamproxy.sdk.SdkStreamer;
import com.selterel.streamproxy.streamer.StreamerEngine;
import com.selterel.streamproxy.widget.LzStreamView;

/**
 * Hands out the streamer of each kind (LzStream.initStream) and the view it draws its preview into
 * (LzStreamerLayout). The pusher SDKs behind every kind are devices: by default both factories give
 * their stand-ins.
 */
public class StreamComponentProvider {

    public interface StreamerFactory {
        StreamerEngine createStreamer(Context context, StreamerType type);
    }

    public interface StreamViewFactory {
        LzStreamView createStreamView(Context context);
    }

    private static final StreamComponentProvider INSTANCE = new StreamComponentProvider();

    private StreamerFactory streamerFactory = new StreamerFactory() {
        @Override
        public StreamerEngine createStreamer(Context context, StreamerType type) {
            return new SdkStreamer(context, type);
        }
    };

    private StreamViewFactory streamViewFactory = new StreamViewFactory() {
        @Override
        public LzStreamView createStreamView(Context context) {
            return new SdkStreamView(context);
        }
    };

    public static StreamComponentProvider getInstance() {
        return INSTANCE;
    }

    public StreamerFactory getStreamerFactory() {
        return streamerFactory;
    }

    public void setStreamerFactory(StreamerFactory factory) {
        this.streamerFactory = factory;
    }

    public StreamViewFactory getStreamViewFactory() {
        return streamViewFactory;
    }

    public void setStreamViewFactory(StreamViewFactory factory) {
        this.streamViewFactory = factory;
    }
}
