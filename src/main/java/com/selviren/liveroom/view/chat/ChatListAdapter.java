/*
 * Keeps the newest 50 chat records for a RecyclerView and adds new ones through a Handler bound to
 * the creating thread's Looper. addOneData caches a record while the lifecycle owner has not
 * reached RESUMED or after pauseData. Otherwise it posts a record that already has an entity as
 * message 32767. A record without one is cloned and passed to ChatBuildHelper, which was built
 * with the same handler. handleMessage appends through setOneData and refreshes the view.
 * Lifecycle callbacks replay the cache on resume and drop pending messages on stop or destroy.
 */
package com.selviren.liveroom.view.chat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistryOwner;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.selviren.liveroom.chat.builder.ChatBuildHelper;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.utils.ThreadHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListViewHolder> implements LifecycleObserver, Handler.Callback {

    private static int SCREEN_TYPE_FULLSCREEN = 1;
    private static int SCREEN_TYPE_HALFSCREEN = 2;
    private static int MAX_CHAT_MESSAGE = 50;
    /*******for message post*****/
    private Handler mHandler = new Handler(this);
    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null) {
            // Only message 32767 carrying a record is handled, but true is returned for every
            // message, so others are consumed too.
            if(msg.what == 32767  && msg.obj instanceof ChatMessageRecord){
                ChatMessageRecord record = (ChatMessageRecord) msg.obj;
                setOneData(record);
                if(mListView != null){
                    mListView.notifyDataSetChanged();
                }else{
                    notifyDataSetChanged();
                }
            }
        }
        return true;
    }

    /*********for view**************/
    ChatListView mListView;
    /**
     * Index 0 holds 1 (fullscreen) and index 1 holds 2 (half screen), so getItemViewType returns
     * only 1 or 2.
     */
    final int[] mChatType = {SCREEN_TYPE_FULLSCREEN, SCREEN_TYPE_HALFSCREEN};
    public void bindRecyclerView(ChatListView listView){
        mListView = listView;
    }

    /******* for message build*******/
    final AtomicBoolean screenType = new AtomicBoolean(true);
    final AtomicBoolean streamType = new AtomicBoolean(true);
    Context mContext;
    private ChatBuildHelper mHelper;
    public ChatListAdapter(Context context, boolean screen, boolean stream){
        mHelper = new ChatBuildHelper(mHandler);
        mContext = context;
        screenType.set(screen);
        streamType.set(stream);

        // Lifecycle callbacks are registered only for a LifecycleRegistryOwner context; otherwise
        // they run only when called directly, and addOneData skips the state check.
        if(mContext instanceof LifecycleRegistryOwner){
            ((LifecycleRegistryOwner) mContext).getLifecycle().addObserver(this);
        }
    }
    boolean isCache = false;
    final List<ChatMessageRecord> mCache = new ArrayList<>(MAX_CHAT_MESSAGE);
    synchronized void addOneData(final ChatMessageRecord record){
        if(mContext instanceof  LifecycleRegistryOwner
                && ((LifecycleRegistryOwner) mContext).getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) <= 0){
            mCache.add(record);
        }else if(isCache){
            mCache.add(record);
        }else {
            if(record != null){
                if(record.entity != null){
                    Message message = mHandler.obtainMessage();
                    message.obj = record;
                    message.what = 32767;
                    message.sendToTarget();
                }else{
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Locking on the record serialises concurrent clones and builds of the
                            // same record; the build works on a copy, so the cached original is
                            // left unchanged.
                            synchronized (record){
                                if(mContext != null){
                                    ChatMessageRecord cloneRecord = record.clone();
                                    mHelper.buildMessage(mContext, cloneRecord, screenType.get());
                                }
                            }
                        }
                    };
                    // On the main thread the build is handed to ThreadHelper; on any other thread
                    // it runs inline on the caller.
                    if(Thread.currentThread() == Looper.getMainLooper().getThread()){
                        ThreadHelper.execute(runnable);
                    }else{
                        runnable.run();
                    }
                }
            }
        }
    }
    final List<ChatMessageRecord> data = new ArrayList<>(MAX_CHAT_MESSAGE);
    void setOneData(ChatMessageRecord record){
        if(record != null && record.entity != null){
            // With 50 records held, the oldest at index 0 is evicted before appending, so the 51st
            // message drops the first and the size never exceeds 50.
            if(data.size() >= MAX_CHAT_MESSAGE) data.remove(0);
            data.add(record);
        }
    }
    int updateTextSize(){
        int rtn = ChatListViewHolder.updateTextSize();
        notifyDataSetChanged();
        return rtn;
    }

    /******for adapter overrite******/
    @Override
    public ChatListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; each holder takes the screen and stream flags current at creation.
        return new ChatListViewHolder(mContext, screenType.get(), streamType.get());
    }

    @Override
    public void onBindViewHolder(ChatListViewHolder holder, int position) {
        holder.onBindView(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return screenType.get() ? mChatType[0] : mChatType[1];
    }

    /******* for lifecycle******/
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public synchronized void resumeData(){
        // The flag is cleared before the replay, so addOneData does not send replayed records back
        // into the cache through it.
        isCache = false;
        if(mCache != null && mCache.size() > 0){
            for (ChatMessageRecord record : mCache) {
                addOneData(record);
            }
            mCache.clear();
        }
    }

    /**
     * This is not bound to a lifecycle event, so it must be called explicitly, and records are
     * cached until resumeData runs.
     */
    public synchronized void pauseData(){
        isCache = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public synchronized void stopData(){
        // Pending record deliveries are dropped and the cache is cleared, while already shown data
        // is kept, unlike destoryData.
        mHandler.removeMessages(32767);
        mHandler.removeMessages(9);
        mCache.clear();
        notifyDataSetChanged();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public synchronized void destoryData(){
        mHandler.removeMessages(32767);
        mHandler.removeMessages(9);
        mCache.clear();
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Besides clearing all records, this resets the text size shared by the holders.
     */
    void release(){
        destoryData();
        ChatListViewHolder.releaseTextSize();
        notifyDataSetChanged();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        mContext = null;
    }
}
