/*
 * Shows chat messages in a vertical list that always uses a LinearLayoutManager and an 8dp
 * transparent spacing decoration, whatever a caller passes in. A floating pill-shaped tip is never
 * added as a child. The list measures it against the fixed frame, places it at the bottom centre
 * in onLayout, paints it in dispatchDraw and hit-tests it by hand in the touch methods.
 * notifyDataSetChanged shows the tip when the user has scrolled away from the end, and otherwise
 * follows the newest message. Scrolling back to the end hides the tip. When scrolling settles, the
 * last visible position is posted over EventBus, so any instance that is not shown jumps to the
 * same place.
 */
package com.selviren.liveroom.view.chat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.report.YoyoReport;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatListView extends RecyclerView implements View.OnClickListener{
    private static final String TEXT_NEW_MESSAGE_REACH = "底部有新消息";
    private static final int TEXT_COLOR_NEW_MESSAGE_REACH = 0xFFFFFFFF;
    /**
     * Tolerance for treating the list as scrolled to the end. It matches the 8dp item spacing and
     * uses the system display density.
     */
    private static final int HEIGHT_DIVIDER = (int) (Resources.getSystem().getDisplayMetrics().density * 8);
    private View newMsgTip = null;
    /**
     * Size of the tip in its own coordinates, anchored at the origin. onLayout moves the tip only
     * with setX/setY, so hit-testing must add those offsets back. Example at density 2: 160 by 42
     * px.
     */
    final Rect frame = new Rect();
    int beforNotifySetHeight = 0;
    /**
     * Set when a touch-down lands on the tip and read on the touch-up. Both it and the down time
     * are cleared after every up or cancel in dispatchTouchEvent.
     */
    AtomicBoolean isInitMsgView = new AtomicBoolean(false);
    AtomicLong msgViewTouchDownTime = new AtomicLong();

    public ChatListView(Context context) {
        this(context, null);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ChatListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    void init(final Context context){
        setMotionEventSplittingEnabled(false);

        //字体的画笔
        final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(TEXT_COLOR_NEW_MESSAGE_REACH);
        // 10dp text size, rounded by the +0.5. The text is measured once here and the result is
        // captured by the tip's onDraw.
        mPaint.setTextSize(10 * getResources().getDisplayMetrics().density + 0.5f);
        final float textWidth = mPaint.measureText(TEXT_NEW_MESSAGE_REACH, 0, TEXT_NEW_MESSAGE_REACH.length());
        // The tip frame is 80dp by 21dp. The tip background's radius comes from this height, so
        // the frame must be set before getNewMessageDrawable is called.
        frame.set(0, 0, (int)(80 * context.getResources().getDisplayMetrics().density), (int)(21 * context.getResources().getDisplayMetrics().density));
        
        // A plain View used only as a drawing and hit-test target. It has no parent, so this
        // list's onLayout and dispatchDraw lay it out and draw it.
        newMsgTip = new View(getContext()){
            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                // Centres the text in the frame. Example: frame width 160 and text width 120 give
                // startX 20. When the text is wider than the frame, the canvas width is used
                // instead.
                float width = textWidth;
                if(textWidth > frame.width()){
                    width = canvas.getWidth();
                }
                int strLen = TEXT_NEW_MESSAGE_REACH.length();

                float startX = (frame.width() - width) / 2.0f;
                // Integer division: a 42px frame gives 14. The baseline then sits two thirds of
                // the text size lower, e.g. 14 + 20.5 * 2 / 3 ≈ 27.7.
                float startY = frame.height() / 3;
                canvas.drawText(TEXT_NEW_MESSAGE_REACH, 0, strLen, startX, startY + mPaint.getTextSize() * 2.f / 3.f, mPaint);
            }

            @Override
            public void setBackground(Drawable background) {
                // Ignores the passed drawable, so the tip always carries the pill from
                // getNewMessageDrawable.
                super.setBackground(getNewMessageDrawable(context));
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(frame.width(), frame.height());
            }
        };
        // Both overrides discard their argument, so passing null here still installs the vertical
        // layout manager and the 8dp spacing.
        setLayoutManager(null);
        addItemDecoration(null);
        newMsgTip.setBackground(getNewMessageDrawable(context));
        newMsgTip.setOnClickListener(this);
        // Stays hidden until notifyDataSetChanged finds the user scrolled away from the end.
        newMsgTip.setVisibility(GONE);

    }

    /**
     * Builds a pill-shaped background. The overrides below ignore their arguments: the radius
     * always comes from half the frame height and the colour is fixed. The initializer block calls
     * both, so the shape is ready on creation. Example: a 42px frame gives a 21px radius on all
     * eight corner values.
     */
    GradientDrawable getNewMessageDrawable(Context context){
        return new GradientDrawable(){
            {
                setCornerRadii(null);
                setColor(0);
            }

            @Override
            public void setCornerRadii(float[] radii) {
                float radius = frame.height() / 2;
                super.setCornerRadii(new float[]{radius,radius,radius,radius,radius,radius,radius,radius});
            }

            @Override
            public void setColor(int argb) {
                super.setColor(Color.parseColor("#FF7E00"));
            }
        };
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(newMsgTip != null) {
            // Lays the tip out at its frame size at the origin, then moves it to the bottom centre
            // by translation. Example: list width 1080 and tip width 160 give x 460; y is the list
            // height minus the tip height.
            newMsgTip.layout(frame.left, frame.top, frame.right ,frame.bottom);
            newMsgTip.setX((r - l - frame.width()) / 2);
            newMsgTip.setY((b - t) - frame.height());
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        newMsgTip.requestLayout();
    }

    @Override
    public void onClick(View view) {
        if(view == newMsgTip){
            scrollToBottom(true);
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.go_to_bottom, "{\"rid\":64}");
            //统计	新消息滚动至底部
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Resets the tip-press state only after super has dispatched the event. This lets
        // onTouchEvent still see the flag on the same up event.
        boolean result =  super.dispatchTouchEvent(ev);
        if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL){
            isInitMsgView.set(false);
            msgViewTouchDownTime.set(0);
        }
        return result;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true on a down that hits the visible tip makes the list take the whole
        // gesture. The up then reaches onTouchEvent instead of any item. Every other event falls
        // through to RecyclerView.
        boolean result = true;
        if(newMsgTip.getVisibility() == View.VISIBLE 
                && newMsgTip.isClickable()){
            if(ev.getAction() == MotionEvent.ACTION_DOWN
                    && isClickMsgTip(ev)){
                isInitMsgView.set(true);
                msgViewTouchDownTime.set(System.currentTimeMillis());
            }else{
                result = super.onInterceptTouchEvent(ev);
            }
        }else {
            result = super.onInterceptTouchEvent(ev);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = true;
        // An up on the tip after a down on it counts as a click only if the press lasted between
        // 10 and 500 ms, exclusive. E.g. 120 ms clicks, 600 ms does nothing. The event is reported
        // as consumed either way.
        if(ev.getAction() == MotionEvent.ACTION_UP
                && isClickMsgTip(ev)
                && isInitMsgView.get()){
            Long curr = System.currentTimeMillis();
            Long interval = curr - msgViewTouchDownTime.get();
            if(interval < 500 && interval > 10) {
                onClick(newMsgTip);
            }
        }else{
            result = super.onTouchEvent(ev);
        }
        return result;

    }

    boolean isClickMsgTip(MotionEvent ev){
        // The tip's frame sits at the origin, so its rectangle in list coordinates is the frame
        // shifted by the translation set in onLayout.
        RectF rect = new RectF(frame.left + newMsgTip.getX(), frame.top + newMsgTip.getY(), frame.right + newMsgTip.getX(), frame.bottom + newMsgTip.getY());
        if(ev != null && newMsgTip != null
                && newMsgTip.getVisibility() == VISIBLE){
            return rect.contains(ev.getX(), ev.getY());
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // The list counts as at the end when offset plus extent reaches within HEIGHT_DIVIDER of
        // the range. Example: range 1000, extent 400, offset 580, divider 24px: 980 >= 976, so the
        // tip hides.
        int offset = computeVerticalScrollOffset();
        int extent = computeVerticalScrollExtent();
        int range = computeVerticalScrollRange();
        if((offset + extent >= range - HEIGHT_DIVIDER)){
            newMsgTip.setVisibility(View.GONE);
        }
        // Once scrolling is idle, posts the layout position of the last attached child, keyed by
        // this view's toString.
        if(getScrollState() == SCROLL_STATE_IDLE){
            if(isShown() && getChildCount() > 0){
                int lastIdx = getChildLayoutPosition(getChildAt(getChildCount() - 1));
                EventBus.getDefault().post(new ChatEntry("" + toString(), lastIdx));
            }
        }
    }

    public void scrollToBottom(boolean animal){
        if(getAdapter() != null) {
            newMsgTip.setVisibility(View.GONE);
            smoothScrollToPosition(getAdapter().getItemCount() - 1);
            postInvalidate();
        }
    }
    void notifyDataSetChanged(){

        // Reads the scroll position before telling the adapter, so the decision reflects what the
        // user saw before the new data arrived.
        if(getAdapter() != null) {
            int offset = computeVerticalScrollOffset();
            int extent = computeVerticalScrollExtent();
            int range = computeVerticalScrollRange();
            // Away from the end, the tip is shown and the position kept; at the end, the list
            // follows to the last item. Example: range 2000, extent 800, offset 1000 gives 1800 <
            // 2000, so the tip shows. Offset 1200 reaches 2000, so the list scrolls instead.
            if (range >= extent
                    && offset + extent < range) {
                newMsgTip.setVisibility(View.VISIBLE);
            } else {
                newMsgTip.setVisibility(View.GONE);
                smoothScrollToPosition(getAdapter().getItemCount() - 1);
            }
            postInvalidate();
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Always a vertical, non-reversed LinearLayoutManager; the argument is discarded.
        super.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));
    }
    /**
     * 使用默认的分割线
     */
    @Override
    public void addItemDecoration(ItemDecoration decor) {
        // Always the transparent 8dp spacing decoration; the argument is discarded.
        super.addItemDecoration(DividerItemDecoration.defaultOrientationDecoration(getContext(), this
                , 8f * getResources().getDisplayMetrics().density, LinearLayoutManager.VERTICAL));
    }
    public void addOneData(ChatMessageRecord data) {
        // Acts only when the adapter is a ChatListAdapter; otherwise the record is dropped.
        if(getAdapter() != null && getAdapter() instanceof ChatListAdapter){
            ((ChatListAdapter)getAdapter()).addOneData(data);
        }
    }
    public int updateTextSize() {
        if(getAdapter() != null && getAdapter() instanceof ChatListAdapter){
            return ((ChatListAdapter)getAdapter()).updateTextSize();
        }
        // Returns 0 when there is no ChatListAdapter to cycle sizes on.
        return 0;
    }

    public void release(){
        if(getAdapter() != null && getAdapter() instanceof ChatListAdapter){
            ((ChatListAdapter)getAdapter()).release();
        }
        if(newMsgTip != null){
            newMsgTip.setVisibility(View.GONE);
        }
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(newMsgTip != null) {
            if (newMsgTip.getVisibility() == View.VISIBLE) {
                // Drawn after the items so it sits on top. The tip is not a real child, so
                // visibility has to be checked by hand.
                drawChild(canvas, newMsgTip, getDrawingTime());
            }
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when an object registers twice, so registration is checked on each
        // attach.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onShowPosition(final ChatEntry entry){
        // Events arrive on a background thread, so the scroll is posted to the UI thread. Only
        // instances that are not shown follow the position; the sender is shown and ignores its
        // own event. The key is not checked.
        post(new Runnable() {
            @Override
            public void run() {
                if(!isShown() && entry != null) {
                    scrollToPosition(entry.position);
                }
            }
        });
    }

    /**
     * Payload of the position broadcast: the sender's toString and the layout position of its last
     * visible child.
     */
    static class ChatEntry{
         String key;
         int position;

        ChatEntry(String key, int position) {
            this.key = key;
            this.position = position;
        }
    }
}
