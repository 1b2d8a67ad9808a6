package com.selviren.liveroom.module.live.common.adpter.binder;

/**
 * 数据绑定的工具接口
 */
public interface IBinder {
}
