package com.selviren.liveroom.protocol;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 特效动画统一管理容器
 */
public interface YoyoLwfView {

    /**
     * Set through setAnimListener.
     */
    interface LwfAnimListener {

        /**
         * 第五个特效 火箱开始倒计时
         * @param show
         * @param mTimeDelay   倒计时的时间
         */
        void onFireBoxCountDownStart(int show , int mTimeDelay); //是否代表显示倒计时

    }


    //初始化容器  包括 (生日动画添加/五爱动画添加/自定义动画添加)
    void init(Context context, ViewGroup animCon);


    //添加火箱动画
    void addFireBoxAnim(int style,int angleInv,String complete);

    //添加生日动画
    void addBirthdayAnim(int style, String giftName, String userName);

    /**
     * Runs the queued animations; clear empties the same queue.
     */
    void runGroupAnimQueue();


    //共享   LinearLayout (全屏)
    View getView();

    //清除所有动画  (包括队列)  控制是否需要清除用户动画
    void clear();

    /**
     * Named separately from clear, which drops queued animations.
     */
    void destory();

    //设置动画回调
    void setAnimListener(LwfAnimListener listener);

    /**
     * pause and resume are called as a pair.
     */
    void pause() ;

    void resume();


    //必须设置  用于watchgroup(弹出框)
    void setFragManager(FragmentManager supportFragmentManager);
}
