/*
 * Queues headline messages and shows them one at a time as an animated banner inside a
 * RelativeLayout taken from a window; tapping the banner text starts a jump. get() binds the
 * static window and container and returns the shared instance, and put() queues a message and
 * calls join() when nothing is showing. join() inflates and adds the banner, and its first layout
 * starts a chain of translation animations whose end listener moves through stages 0 to 4. Stage 4
 * removes the banner, clears mRecord and calls join() again. mRecord marks a banner as busy and
 * also supplies the jump style and parameters; recyle() drops all of this state.
 */
package com.selviren.liveroom.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.os.Build;
import androidx.fragment.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.operation.JumpModel;
import com.selviren.liveroom.operation.JumpService;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * 跑马灯管理器
 *
 */
public class HeadLineManager implements View.OnTouchListener,
        JumpService {
    // 跑马灯跳转到直播间
    public static final String GO_ROOM = "HeadLine_GoRoom";
    // 跑马灯跳转到Vip页面
    public static final String GO_VIP = "HeadLine_Vip";
    // 跑马灯跳转到Car页面
    public static final String GO_CAR = "HeadLine_Car";
    // 父控件滑动时间
    private static final int TIME_PARENT_TRANSLATION = 1300;
    // 跑马灯消息队列
    private Queue<HeadLine> msgQueue = new LinkedList<HeadLineManager.HeadLine>();
    // 跑马灯父控件
    private static RelativeLayout mContainer;
    // 当前数据记录
    private HeadLine mRecord;
    // 当前窗口
    private static Window mWindow;
    // 管理器单例
    public static HeadLineManager manager;
    // 标准窗初始化状态
    private boolean isFullScreen = true;

    /**
     * Holder idiom: the JVM creates the instance the first time get() touches this class, and
     * get() hands back that same object even after recyle() has cleared the static manager field.
     */
    private static final class NotifyInstance {
        private static HeadLineManager instance = new HeadLineManager();
    }

    /**
     * 跑马灯跳转接口
     */
    @Override
    public String getJumpStyle() {
        // Reads the record of the static manager, not of this object, and maps its style to a jump
        // style; a missing record or an unmatched style returns null.
        if (manager != null && manager.mRecord != null) {
            if (GO_ROOM.equals(manager.mRecord.getStyle())) {
                return JumpModel.JumpStyle.GOROOM_HEADLINE.toString();
            } else if (GO_VIP.equals(manager.mRecord.getStyle())) {
                return JumpModel.JumpStyle.GOVIP.toString();

            } else if (GO_CAR.equals(manager.mRecord.getStyle())) {
                return JumpModel.JumpStyle.GOCAR.toString();
            }
        }
        return null;
    }

    /**
     * 跑马灯跳转接口
     */
    @Override
    public Map<String, String> getJumpParams() {
        // Null when no message is showing; the VIP type goes in as its decimal string, so 3
        // becomes "3".
        Map<String, String> jumpParams = null;
        if (mRecord != null) {
            // 组装跳转房间参数
            jumpParams = new HashMap<String, String>();
            jumpParams.put("roomName", mRecord.getRoomName());
            jumpParams.put("roomId", mRecord.getRoomId());
            jumpParams.put("roomVip", String.valueOf(mRecord.getVipType()));
        }
        return jumpParams;
    }

    /**
     * 跑马灯跳转接口
     */
    @Override
    public FragmentActivity getCurrentActivity() {
        // The container's context has to be a FragmentActivity, or the cast throws
        // ClassCastException.
        return mContainer != null ? (FragmentActivity) mContainer.getContext()
                : null;
    }

    /**
     * 暴露给外界的接口
     */
    public static HeadLineManager get(Window window, int resId, boolean isFull) {
        // The window is stored even when null, but the container is only looked up from a non-null
        // window, so a null window leaves any earlier container in place.
        HeadLineManager.mWindow = window;
        if (mWindow != null) {
            mContainer = (RelativeLayout) mWindow.findViewById(resId);
        }
        if (mContainer == null) {
            return null;
        } else {
            manager = NotifyInstance.instance;
            // The flag only affects banners that join() builds later, not one already on screen.
            manager.isFullScreen = isFull;
            return manager;
        }

    }

    /**
     * Does nothing before get() has returned an instance or after recyle().
     */
    public static void setFullScreen(boolean isFullScreen) {
        if (manager != null) {
            manager.isFullScreen = isFullScreen;
        }
    }

    /**
     * 释放资源
     */
    public static void recyle() {
        // Clearing mContainer also stops any animation still running: its end listener checks the
        // container first and then starts no further stage.
        if (manager != null) {
            manager.mRecord = null;
            mWindow = null;
            if (mContainer != null) {
                mContainer.removeAllViews();
            }
            manager.msgQueue.clear();
            mContainer = null;
            manager = null;
        }

    }

    /**
     * 插入数据
     *
     * @param head 跑马灯消息
     */
    public static void put(HeadLine head) {
        // A null message is dropped, and so is every message sent before get() or after recyle().
        if (head != null && manager != null) {
            manager.msgQueue.add(head);
        } else {
            return;
        }
        // A non-null mRecord means a banner is showing, so the new message waits until stage 4 of
        // that banner calls join().
        if (manager.mRecord == null) {
            manager.join();
        }
    }

    /**
     * 消息处理
     */
    private synchronized void join() {
        // Takes the oldest queued message first; a record already set is shown again as is.
        if (manager.mRecord == null && manager.msgQueue.size() > 0) {
            manager.mRecord = manager.msgQueue.poll();
        }

        if (manager.mRecord != null) {
            CharSequence msg = manager.mRecord.getHeadLineMsg();

            // A null or empty text is skipped by clearing the record and recursing to the next
            // message, one call level for each empty message in a row.
            if (msg != null && msg.length() != 0) {
                View convertView = mWindow.getLayoutInflater().inflate(R.layout.item_notify, null);
                // 监听父控件大小以及位置信息
                ViewTreeObserver treeObserver = convertView.getViewTreeObserver();
                // The listener runs after the banner's first layout, once its measured width is
                // known for the slide-in.
                treeObserver.addOnGlobalLayoutListener(manager
                        .getLayoutListener(convertView));
                TextView text = (TextView) convertView.findViewById(R.id.notify_msg);
                text.setText(manager.mRecord.getHeadLineMsg());

                // Half screen: the outer view is set to the display width and unselected, and the
                // scroll area fills it. Full screen: the outer view is selected and the scroll
                // area gets the fixed fullscreen_headline_width.
                if (!isFullScreen) {
                    // 半屏在title下
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) convertView.findViewById(R.id.notify_parent).getLayoutParams();
                    if (lp != null) {
                        lp.width = mContainer.getContext().getResources().getDisplayMetrics().widthPixels;
                        convertView.findViewById(R.id.notify_parent).setLayoutParams(lp);
                    }
                    convertView.findViewById(R.id.notify_parent).setSelected(false);
                    convertView.findViewById(R.id.notify_scroll).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    convertView.findViewById(R.id.notify_parent).setSelected(true);
                    convertView.findViewById(R.id.notify_scroll).setLayoutParams(
                            new LinearLayout.LayoutParams(mContainer.getContext().getResources().getDimensionPixelSize(R.dimen.fullscreen_headline_width)
                                    , ViewGroup.LayoutParams.MATCH_PARENT));
                }

                convertView
                        .findViewById(R.id.notify_msg)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The JumpModel asks this manager for style and parameters when
                                // the tap happens, so it uses whatever record is current at that
                                // moment.
                                new JumpModel(HeadLineManager.this).jumpToResource();
                            }
                        });
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (isFullScreen) {
                    // The product is cast after the multiply, so a fractional density counts:
                    // density 2.75 gives (int) 38.5 = 38 px.
                    params.leftMargin = (int) (Resources.getSystem().getDisplayMetrics().density * 14);
                } else {
                    params.leftMargin = 0;
                }
                // Adding the view causes the layout pass that fires the listener registered above.
                mContainer.addView(convertView, params);
            } else {
                manager.mRecord = null;
                join();
            }

        }
    }

    /**
     * 父控件定位监听
     *
     * @param convertView 跑马灯父控件
     * @return 布局监听
     */
    private ViewTreeObserver.OnGlobalLayoutListener getLayoutListener(final View convertView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                final int sdk = Build.VERSION.SDK_INT;
                // Below API 16 only the older method name exists; the listener removes itself so
                // that later layout passes don't start the slide-in a second time.
                if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                    convertView.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                } else {
                    convertView.getViewTreeObserver().removeOnGlobalLayoutListener(
                            this);
                }
                if (convertView != null) {
                    // Stage 0 begins: the banner slides in from one full width left of its place
                    // to its laid-out position over 1300 ms.
                    setAnimator(convertView, TIME_PARENT_TRANSLATION, 0, 0, new float[]{
                            -convertView.getMeasuredWidth(), 0});
                }
            }
        };
    }

    /**
     * 动画过渡监听
     *
     * @param view1 动画目标控件
     * @param flag  动画阶段
     * @return 动画监听
     */
    private Animator.AnimatorListener getAnimListener(final View view1, final int flag) {
        // Each listener is created with the stage number that runs when its animation ends, and
        // every stage starts the animation carrying the next number.
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The text and layer views are looked up again by id in the container; view1 only
                // has to be non-null.
                if (mContainer != null) {
                    final TextView tv = (TextView) mContainer.findViewById(R.id.notify_msg);
                    final View view = mContainer.findViewById(R.id.notify_layer);

                    if (view1 != null && view != null && tv != null) {
                        switch (flag) {
                            case 0:
                                // 父控件滑动
                                tv.setVisibility(View.VISIBLE);
                                // After the slide-in, the text becomes visible and rises from one
                                // text height below into place over 1000 ms.
                                setUpAnimator(tv, 1000, 1, 0, new float[]{tv.getHeight(), 0});
                                break;
                            case 1:
                                //文字过长
                                ViewGroup vg = (ViewGroup) tv.getParent();
                                // Scrolls only when the text is wider than the space inside the
                                // parent's padding. Example: text 900, parent 600, padding 20 + 20
                                // gives 340 px of travel; at text size 40 px that takes
                                // 340*1000/80 = 4250 ms, about two text sizes per second, after a
                                // 1000 ms pause.
                                if (tv.getWidth() > vg.getWidth()
                                        - vg.getPaddingLeft() - vg.getPaddingRight()) {
                                    int width = tv.getWidth() - vg.getWidth();
                                    // 文字需要滑动

                                    width += vg.getPaddingLeft() + vg.getPaddingRight();
                                    setAnimator(tv, (int) Math.abs(width * 1000 / (tv.getTextSize() * 2)), 2, 1000, new float[]{0, -width});
                                    break;
                                }
                            // Stage 1 falls through to here when the text fits, so short text
                            // skips the scroll and goes straight to rising out.
                            case 2:
                                // 文字全部走完
                                setUpAnimator(tv, 1000, 3, 1000, new float[]{0, -tv.getHeight()});
                                break;
                            case 3:
                                // 父控件滑动
                            {
                                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                                int leftMargin = lp != null ? lp.leftMargin : 0;
                                // The layer slides left by its width plus its own left margin;
                                // width 600 and margin 38 give an end value of -638.
                                setAnimator(view, TIME_PARENT_TRANSLATION, 4, 0, new float[]{0, -view.getWidth() - leftMargin});
                            }
                            break;

                            case 4:
                                // 处理完一条消息
                                mContainer.removeView(view);
                                // Clearing the record before join() lets the next queued message
                                // be polled.
                                manager.mRecord = null;
                                join();
                                break;
                        }
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }
        };
    }

    /**
     * 屏幕在X轴滑动效果
     */
    void setAnimator(View target, int time, int flag, int timeOffset, float[] values) {
        // A null target or an array whose length isn't 2 starts no animation, so the stage chain
        // ends there.
        if (target != null && values.length == 2) {
            Animator anim1 = ObjectAnimator.ofFloat(target, "translationX",
                    new float[]{values[0], values[1]});
            anim1.setDuration(time);
            anim1.setStartDelay(timeOffset);
            anim1.setInterpolator(new LinearInterpolator());
            anim1.addListener(getAnimListener(target, flag));
            anim1.start();
        }
    }

    /**
     * Vertical counterpart of setAnimator, used on the text as it moves into place and as it rises
     * out.
     */
    void setUpAnimator(View target, int time, int flag, int timeOffset, float[] values) {
        Animator anim1 = ObjectAnimator.ofFloat(target, "translationY",
                new float[]{values[0], values[1]});
        anim1.setDuration(time);
        anim1.setStartDelay(timeOffset);
        anim1.setInterpolator(new LinearInterpolator());
        anim1.addListener(getAnimListener(target, flag));
        anim1.start();
    }

    /**
     * Consumes every touch sent to a view that uses this listener, so the event goes no further.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 装饰View，接受消息，外部不响应
        return true;
    }

    /**
     * Supplied by callers; getStyle is compared with GO_ROOM, GO_VIP and GO_CAR, and the other
     * getters feed the jump parameters.
     */
    public interface HeadLine {
        /**
         * 获取跳转样式，包括跳转到用户卡片和直播间
         *
         * @return 跳转样式
         */
        public String getStyle();

        /**
         * 获取到直播间房间名跑道 用作跳转
         *
         * @return 房间名
         */
        public String getRoomName();

        /**
         * 获取直播间id 用作跳转
         *
         * @return 房间id
         */
        public String getRoomId();

        /**
         * 获取跑马灯消息主题
         *
         * @return 消息内容
         */
        public CharSequence getHeadLineMsg();

        /**
         * vip类型
         *
         * @return vip类型
         */
        public int getVipType();
    }
}
