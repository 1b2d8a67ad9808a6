/*
 * Keeps named timer tasks in one map and drives them from one scheduled thread that ticks each
 * second, starting every task that is not running, paused or finished and dropping finished ones.
 * The tick and every method that touches the map lock the map itself, so a task's run() executes
 * while that lock is held. A task must call completeOnce before the tick starts it again.
 */
package com.selviren.liveroom.base.timer;

import android.text.TextUtils;

import com.selviren.liveroom.base.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @Description 计时管理
 */
public class TimerManage {

    private static TimerManage INSTANCE = new TimerManage();

    /**
     * Null until start() and again after destory(); start() only builds a pool while this is null,
     * so a repeated start adds no second tick.
     */
    private ScheduledExecutorService pool;

    /**
     * Keyed by task name, and also the lock shared by the tick and every method that touches it.
     */
    private HashMap<String, BaseTimerTask> taskMap = new HashMap<>();

    private TimerManage(){
    }

    public void start(){
        if(pool == null) {
            pool = new ScheduledThreadPoolExecutor(1);
            // Fixed delay: each tick waits a second after the previous one ends, so a slow task
            // pushes later ticks back instead of overlapping them.
            pool.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    try {
                        synchronized (taskMap) {
                            Long nowMillis = System.currentTimeMillis();
                            List<String> finishNameList = new ArrayList<>();

                            Iterator iterator = taskMap.entrySet().iterator();
                            BaseTimerTask task;
                            while (iterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                task = (BaseTimerTask) entry.getValue();
                                if (task != null) {
                                    //任务是否完成
                                    if (task.isFinish()) {
                                        finishNameList.add((String) entry.getKey());
                                    }
                                    //任务是否暂停
                                    else if (!task.isRunning() && !task.isPause()) {
                                        // A paused task keeps its last completion time, so once
                                        // unpaused it starts on the first tick where its interval
                                        // has passed.
                                        task.run(nowMillis);
                                    }
                                }
                            }

                            // Removal waits until the loop is done, because removing from the
                            // HashMap while its iterator is open would make the iterator throw.
                            for (String taskName : finishNameList) {
                                taskMap.remove(taskName);
                            }
                        }
                    }catch(Exception e){
                        // Caught here because an exception escaping a periodic task cancels all of
                        // its later runs.
                        e.printStackTrace();
                    }
                }
            }, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    //任务名称  任务  第一次执行间隔  后续执行间隔
    public void addTask(String taskName, BaseTimerTask task, long firstExecuteDelay, long executeIntervalTime){
        // Under the tick's lock: a task put while the tick walks the map would break the tick.
        synchronized (taskMap) {
        // A second add under a name already in use is logged and ignored; the existing task keeps
        // its state and timing.
        if(taskMap.containsKey(taskName)){
            LogUtil.e("TimerManage" , "task already exists:"+taskName);
        }else{
            // An empty or null name or a null task is dropped without a log.
            if(!TextUtils.isEmpty(taskName) && task!=null) {
                task.init();
                // Milliseconds to whole seconds by truncation: 2500 gives 2, and anything under
                // 1000 gives 0, which lets the task start on every tick.
                task.setIntervalTime(executeIntervalTime/1000);
                //需要初始化第一次执行间隔
                if(firstExecuteDelay > 0){
                    // Backdates the last completion so the check passes once the delay is over:
                    // interval 5000 and delay 2000 set it to now - 3000, which is 5 seconds before
                    // now + 2000. Without a delay it stays -1 and the first tick runs the task.
                    task.setLastFinishTimeMillis(System.currentTimeMillis() + firstExecuteDelay - executeIntervalTime);
                }
                taskMap.put(taskName, task);
            }
        }
        }
    }

    /*
     * 立即执行任务
     * 该任务并不允许多次相互直接调用
     */
    public void runTaskImmediately(String taskName){
        BaseTimerTask task;
        synchronized (taskMap) {
        if(taskMap.containsKey(taskName)){
            task = taskMap.get(taskName);
            // The call below runs on the caller's thread under the map lock and skips count,
            // handleCount and the running flag; the interval clock moves only if the task then
            // completes.
            if(!task.isRunning()){
                //直接调用并不会走进程管理器
                task.run();
            }
        }
        }
    }

    //暂停/重启任务
    public void pauseTask(String taskName, boolean pause){
        BaseTimerTask task;
        synchronized (taskMap) {
        if(taskMap.containsKey(taskName)){
            task = taskMap.get(taskName);
            task.setPause(pause);
        }
        }
    }

    //删除任务
    public void removeTask(String taskName){
        synchronized (taskMap) {
            taskMap.remove(taskName);
        }
    }

    //设置任务运行间隔(毫秒)
    public void setIntervalTime(String taskName, long intervalTime){
        BaseTimerTask task;
        synchronized (taskMap) {
        if(taskMap.containsKey(taskName)){
            task = taskMap.get(taskName);
            // Same truncation as addTask: 1500 ms becomes 1 second.
            task.setIntervalTime(intervalTime/1000);
        }
        }
    }

    public void completeOnceTask(String taskName){
        BaseTimerTask task;
        synchronized (taskMap) {
            // Only the lookup is locked; an unknown name does nothing.
            task = taskMap.get(taskName);
        }
        if(task!=null){
            //任务结束完成一次
            task.completeOnce();
        }
    }

    public BaseTimerTask getTask(String taskName){
        BaseTimerTask task;
        synchronized (taskMap) {
            task = taskMap.get(taskName);
        }
        return task;
    }

    public void destory(){
        if(pool!=null){
            // shutdown lets a tick already under way finish and cancels later ones; the tasks stay
            // in the map, so a later start() resumes them.
            pool.shutdown();//结束全部线程池内的任务
            pool = null;
        }
    }

    public synchronized static TimerManage getInstance(){
        return INSTANCE;
    }
    //===========================================- 任务静态属性 -===========================================
    //任务名称
    public static final String ROOM_ACT_GIFT                = "room_act_gift";                  //房间礼物数据
    /**
     * Names are map keys, so one name can hold only one task at a time.
     */
    public static final String GET_GIFT_CONFIGS             = "get_gift_config";                //礼物数据
    public static final String GET_VIP_CONFIGS              = "get_vip_config";                 //VIP数据
    public static final String ONLINE_NUM                   = "online_num";                     //观当前在线人数
    public static final String GET_ROOM_DAY_RANK            = "get_room_day_rank";              //获取房间日排行
    public static final String GET_DAY_RANK                 = "get_day_rank";                   //获取日排行
    public static final String ROOM_ONLINE_TICKET           = "room_online_ticket";             //轮播播放下载的livingKey与pullToken
    public static final String GET_ROOM_USER_LIST_TASK      = "get_room_user_list";             //获取房间人数列表
    public static final String GET_SUPER_MANAGER_LIST       = "get_super_manager_list";         //超管列表
    public static final String GET_GUARD_LIST               = "get_guard_list";                 //守护列表
    public static final String TASK_REQUEST                 = "task_request";                   //请求任务
    public static final String TASK_PUSH_BIRTH              = "task_push_birth";                //同步中任务请求
    public static final String GET_ROOM_GIFT_CONFIG         = "get_room_gift_config";           //礼物列表
    public static final String GET_ROOM_ADVERT_INFO         = "get_room_advert_info";           //开屏广告
    public static final String GET_ROOM_PK_GIFT_CONFIG      = "get_room_pk_gift_config";        //房间PK礼物
    public static final String ROOM_ADVERT_SECOND           = "room_advert_second";             //开屏广告间隔
    public static final String ROOM_ADVERT_DELAY            = "room_advert_delay";              //开屏广告间隔前延迟
    public static final String GET_HOST_INFO                = "get_host_info";                  //获取主播信息
    public static final String ROOM_REPORT_HEART_BEAT       = "room_report_heart_beat";         //上报房间心跳数据
    public static final String GET_ROOM_HOT_SINGER_LIST     = "get_room_host_singer_list";      //获取热唱榜单
    public static final String GET_ROOM_JUMP_STRATEGY       = "get_room_jump_strategy";         //获取跳转策略
    public static final String WISH_POOL_TIMER              = "wish_pool_timer";                //奖池倒计时
}
