/*
 * Holds timing state for a repeating job driven by an outside tick: run(nowMillis) starts the
 * subclass's run() once enough whole seconds have passed since the last completion and no earlier
 * start is still open, and completeOnce closes that start and restarts the clock. Pause and finish
 * are only read by callers.
 */
package com.selviren.liveroom.base.timer;

/**
 * @Description 计时任务
 */
public abstract class BaseTimerTask{

    protected long lastFinishTimeMillis = -1;  //上次任务完成时间

    protected boolean running = false;      //该任务是否正在运行

    protected long intervalTime = 1;        //任务运行间隔(秒)

    protected boolean finish = false;       //任务是否全部完成

    protected boolean pause = false;        //任务是否暂停

    protected int count = 0;                //任务已经运行次数

    public void init(){
        lastFinishTimeMillis = -1; //默认每次都执行
        running = false;
        finish = false;
        pause = false;
        intervalTime = 1;
    }

    protected abstract void run();

    protected void handleCount(int count){

    }

    public void run(long nowMillis){
        // Whole seconds: interval 5 with last completion at 10000 ms waits at now 14999, which
        // gives 4, and runs at 15000, which gives 5. The initial -1 passes at once.
        if((nowMillis - lastFinishTimeMillis)/1000 >= intervalTime){
            //同一个任务不允许同时执行多次
            if(!running){
                count++;
                handleCount(count);
                // Cleared only by completeOnce; until then every later call skips the task.
                running = true;
                run();
            }
        }
    }

    //设置任务运行间隔(秒)
    public void setIntervalTime(long intervalTime){
        this.intervalTime = intervalTime;
    }

    //设置任务数据初始化完成时间（主要用这个参数打断第一次时间）
    public void setLastFinishTimeMillis(long lastFinishTimeMillis){
        this.lastFinishTimeMillis = lastFinishTimeMillis;
    }

    public void completeOnce(){
        lastFinishTimeMillis = System.currentTimeMillis();
        running = false;
    }

    public void setPause(boolean pause){
        this.pause = pause;
    }

    public boolean isPause(){
        return pause;
    }

    public void setFinish(boolean finish){
        this.finish = finish;
    }

    public boolean isFinish(){
        return finish;
    }

    public boolean isRunning(){
        return running;
    }
}
