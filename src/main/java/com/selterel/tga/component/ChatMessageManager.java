package com.selterel.tga.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.LiveVideoMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The chat replayed over a recorded video: its lines (each stamped with the second of the video it
 * was said at) are asked for a minute at a time through the Callback, and each is shown in the list
 * once the video reaches its second; a seek starts over from there. A line typed in the input is
 * sent through the Callback at the second playing and shown once sent. The host's lines are marked.
 */
public class ChatMessageManager {

    public interface Callback {
        /** Asks for the lines said from startPosition to endPosition (seconds); the answer goes to onMessagesLoaded. */
        void onRequestMessages(long startPosition, long endPosition);

        /** Sends a line; the answer goes to onMessageSent or onMessageSendFailed. */
        void onSendMessage(String content);

        void onChatMessageClick(LiveChatMessage liveChatMessage);

        /** Milliseconds played. */
        int getPlayPosition();

        /** Milliseconds the video lasts (0: not known yet). */
        int getPlayDuration();
    }

    private static final long WINDOW_SECONDS = 60;

    private final Callback callback;
    private final ListView listView;
    private final View sendButton;
    private final EditText input;
    private final String anchorUid;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LiveVideoMessage> pending = new ArrayList<>();
    private final ArrayAdapter<LiveVideoMessage> adapter;
    /** The lines are loaded up to this second; a request for more is out while loading. */
    private long loadedUntil;
    private long requestedUntil;
    private boolean loading;
    private boolean running;
    /** A seek came while a request was out: its answer is for the old place and is dropped, then the new place is asked for. */
    private boolean stale;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showDueMessages();
            handler.postDelayed(this, 1000);
        }
    };

    public ChatMessageManager(Callback callback, int playId, ListView listView, View sendButton, EditText input, String anchorUid) {
        this.callback = callback;
        this.listView = listView;
        this.sendButton = sendButton;
        this.input = input;
        this.anchorUid = anchorUid;
        final Context context = listView.getContext();
        adapter = new ArrayAdapter<LiveVideoMessage>(context, android.R.layout.simple_list_item_1, new ArrayList<LiveVideoMessage>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                LiveVideoMessage message = getItem(position);
                boolean host = message.getUid() != null && message.getUid().equals(ChatMessageManager.this.anchorUid);
                view.setText((host ? "[主播] " : "") + message.getUsername() + ": " + message.getContent());
                view.setTextColor(message.isSendSelf() ? Color.parseColor("#FFFFD54F") : Color.WHITE);
                view.setTextSize(13);
                return view;
            }
        };
        listView.setAdapter(adapter);
        resume();
    }

    /** Shows the lines whose second has been played, and asks for the next minute when near the end of those loaded. */
    private void showDueMessages() {
        long second = callback.getPlayPosition() / 1000;
        boolean added = false;
        while (!pending.isEmpty() && pending.get(0).getPosition() <= second) {
            LiveVideoMessage message = pending.remove(0);
            message.setHasShow(true);
            adapter.add(message);
            added = true;
        }
        if (added) {
            listView.setSelection(adapter.getCount() - 1);
        }
        long durationSeconds = callback.getPlayDuration() / 1000;
        if (second + 2 >= loadedUntil && (durationSeconds <= 0 || loadedUntil < durationSeconds)) {
            loadMessages(loadedUntil, loadedUntil + WINDOW_SECONDS);
        }
    }

    public void loadMessages(long startPosition, long endPosition) {
        if (loading) {
            if (stale) {
                loadedUntil = startPosition;
                requestedUntil = endPosition;
            }
            return;
        }
        loading = true;
        loadedUntil = startPosition;
        requestedUntil = endPosition;
        callback.onRequestMessages(startPosition, endPosition);
    }

    public void onMessagesLoaded(Bundle bundle) {
        loading = false;
        if (dropStale()) {
            return;
        }
        ArrayList<LiveVideoMessage> messages = bundle.getParcelableArrayList("msgs");
        if (messages != null) {
            pending.addAll(messages);
            Collections.sort(pending, new Comparator<LiveVideoMessage>() {
                @Override
                public int compare(LiveVideoMessage a, LiveVideoMessage b) {
                    return Long.compare(a.getPosition(), b.getPosition());
                }
            });
        }
        loadedUntil = requestedUntil;
    }

    public void onMessagesLoadFailed() {
        loading = false;
        dropStale();
    }

    private boolean dropStale() {
        if (!stale) {
            return false;
        }
        stale = false;
        loadMessages(loadedUntil, requestedUntil);
        return true;
    }

    /** The video jumped: the lines start over from the new place (the caller asks for its minute). */
    public void seekTo(long progress) {
        pending.clear();
        adapter.clear();
        stale = loading;
    }

    public void sendMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        sendButton.setEnabled(false);
        callback.onSendMessage(content);
    }

    public void onMessageSent(LiveVideoMessage message) {
        sendButton.setEnabled(true);
        if (message != null && message.getResultCode() == 1) {
            input.setText("");
            message.setHasShow(true);
            adapter.add(message);
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    public void onMessageSendFailed() {
        sendButton.setEnabled(true);
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    public void resume() {
        if (!running) {
            running = true;
            handler.post(tick);
        }
    }

    public void resumeChat() {
        resume();
    }

    public void pauseChat() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** The video ended: the lines left are shown. */
    public void onVideoCompleted() {
        pauseChat();
        for (LiveVideoMessage message : pending) {
            adapter.add(message);
        }
        pending.clear();
    }

    public void onExit() {
        hideInput();
    }

    public void release() {
        pauseChat();
        pending.clear();
    }
}
