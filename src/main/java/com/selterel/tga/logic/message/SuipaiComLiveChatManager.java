/*
 * Polls the chat API for live messages in a self-repeating chain. The constructor starts rxGetMsg,
 * and each response updates mFrom and mNext from the returned bundle. The bundle's list goes to
 * handleSingleMsg with staggered delays, and the next request is delayed by that bundle's next
 * seconds. On error the request repeats with the last cursor. Each subscription stays in
 * mCompositeSubscription while pending, so release ends the chain by unsubscribing it.
 */
package com.selterel.tga.logic.message;

import android.content.Context;
import android.os.Message;

import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.LiveChatMessageBundle;
import com.selterel.tga.net.api.ChatApi;
import com.selterel.tga.net.api.ChatResponseParser;
import com.selterel.utils.android.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SuipaiComLiveChatManager extends BaseSuipaiChatMsgManager  {
    /**
     * Cursor copied from the last bundle; it is 0 for the first request.
     */
    private long mFrom;
    private final LiveChatMessageBundle mLiveChatMessageBundle;
    /**
     * Seconds value from the last bundle; it is sent as the next request's next argument and used
     * to spread displays. It starts at 3.
     */
    private long mNext = 3;
    private Call call;

    public SuipaiComLiveChatManager(Context context, int roomId, int msgType, SuipaiChatRoom messageProcessor) {
        super(context, roomId, msgType, messageProcessor);
        mRoomId = roomId;
        this.msgType = msgType;
        mLiveChatMessageBundle = new LiveChatMessageBundle();
        // Polling starts in the constructor, with no separate start call.
        rxGetMsg(mLiveChatMessageBundle,roomId, mFrom, mNext);
    }

    @Override
    public void handSuipaiUIMessage(Message msg) {

    }

    /**
     * The delay comes from chatMessageBundle.next, while the request arguments come from from and
     * next. doOnNext copies the response cursor into the fields before onNext runs, so the
     * following call reads the new values.
     */
    private void rxGetMsg(LiveChatMessageBundle chatMessageBundle,int roomId,long from, long next) {

            ChatApi.getInstance()
                    .getLiveChatMessages(roomId, from, next, new ChatResponseParser())
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .delaySubscription(chatMessageBundle.next, TimeUnit.SECONDS)
                    .doOnNext(new Action1<LiveChatMessageBundle>() {
                        @Override
                        public void call(LiveChatMessageBundle liveChatMessageBundle) {
                            LogUtil.info("--rxGetMsg-doOnNext Thread is " + Thread.currentThread().getName());
                            mNext = liveChatMessageBundle.next;
                            mFrom = liveChatMessageBundle.from;
                        }
                    })
                    .subscribe(new Subscriber<LiveChatMessageBundle>() {
                        @Override
                        public void onStart() {
                            // Registered before the delay starts, so release can cancel a pending
                            // delay or request.
                            mCompositeSubscription.add(this);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Removes itself, resets the constructor's bundle delay to 3 seconds
                            // and retries with the last good cursor; errors keep retrying until
                            // release unsubscribes.
                            mCompositeSubscription.remove(this);
                            mLiveChatMessageBundle.next = 3;
                            rxGetMsg(mLiveChatMessageBundle,mRoomId, mFrom, mNext);
                        }


                        @Override
                        public void onNext(LiveChatMessageBundle nextBundle) {
                            // The next request uses this response's bundle, so its delay is the
                            // server's next value.
                            mCompositeSubscription.remove(this);

                            LogUtil.info("-----rxGetMsg onNext " );

                            handleMessageList(nextBundle.list);
                            rxGetMsg(nextBundle,mRoomId, mFrom, mNext);

                        }
                    });

    }

    private void handleMessageList(List<LiveChatMessage> messageList) {

        LogUtil.info( "----" );

        // A negative next is treated as 1 second.
        if (mNext < 0) {
            mNext = 1;
        }
        long interval = 0;
        int size = messageList.size();
        // Five or fewer messages all show at once with interval 0. Larger batches are spread over
        // mNext seconds: mNext 3 and 12 messages give 3000 / 12 = 250 ms, so message i shows at
        // 250 * i ms.
        if (size > 5) {
            try {
                interval = (long) Math.floor(mNext * 1000 / size);
            } catch (Exception e) {
                LogUtil.info("-----chat manager exception is " + e.getMessage());
            }
        }

        for (int i = 0; i < size; ++i) {
            handleSingleMsg(messageList.get(i), interval * i);
        }
    }


    @Override
    public void reconnect(boolean hasNet) {

    }

    @Override
    public void release() {
        super.release();

        LogUtil.info("-----chat room relase handler");
        if(call!=null){
            call.cancel();
            call = null;
        }
        if (mLiveUiHandler != null) {
            mLiveUiHandler.removeCallbacksAndMessages(null);
        }

        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
