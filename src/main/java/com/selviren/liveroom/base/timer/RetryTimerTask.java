/*
 * Lengthens the wait between attempts by attempt number, then, for the two named types, either
 * finishes the task or retries every 30 seconds.
 */
package com.selviren.liveroom.base.timer;

/**
 * @Description 重试任务: 前三次间隔依次为0/1/4秒, 之后普通类型结束, 特殊类型每30秒重试
 */
public abstract class RetryTimerTask extends BaseTimerTask{

    public static int TYPE_NORMAL = -1;         //普通类型(默认)
    public static int TYPE_SPECIAL = -2;        //特殊类型

    protected int type;                     //间隔类型

    public RetryTimerTask(int type){
        this.type = type;
    }

    @Override
    protected void handleCount(int count) {
        super.handleCount(count);
        // Called just before the attempt it counts, so each value sets the wait after that
        // attempt; at count 4 a normal task is flagged finished, but that fourth attempt still
        // runs.
        switch (count) {
            case 1:
                intervalTime = 0;
                break;
            case 2:
                intervalTime = 1;
                break;
            case 3:
                intervalTime = 4;
                break;
            default:
                //第四次及之后
                if(type == TYPE_NORMAL){
                    setFinish(true);
                }
                else if(type == TYPE_SPECIAL){
                    intervalTime = 30;
                }
                break;
        }
    }
}
