package com.calvavel.im;

import com.calvavel.im.data.IMPack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IM module's shared settings: how a frame from the server becomes a message pack, where packs
 * are kept (none unless the app sets a store) and whether the service logs what it does.
 */
public class ImManager {

    private static final ImManager instance = new ImManager();

    public static ImManager getInstance() {
        return instance;
    }

    /** Turns a text frame into a pack; null for a frame that carries no message. */
    public interface MessageHandler {
        IMPack handle(String frame);
    }

    /** Keeps received packs. */
    public interface MessageStore {
        void save(IMPack pack);
    }

    /** The server's message frames: {"type": "msg", "senderId": uid, "body": {...}}. */
    public MessageHandler messageHandler = new MessageHandler() {
        @Override
        public IMPack handle(String frame) {
            try {
                JSONObject json = new JSONObject(frame);
                if (!"msg".equals(json.optString("type"))) return null;
                return new IMPack(json.getLong("senderId"), json.getJSONObject("body").toString());
            } catch (JSONException e) {
                return null;
            }
        }
    };

    public MessageStore messageStore;

    private boolean debug;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
