package com.selterel.streamproxy.config;

/**
 * WEAK_NETWORK_WARNING is not shown to the handler while the weak-network guard is handling one.
 */
public enum StreamState {

    // 初始状态
    READY,

    // 正在直播
    STREAMING,

    // 失败处理
    DISCONNECTED,         // 断开连接
    UNKNOWN_OPEN_FAIL,    // 未知的开播失败
    OPEN_CAMERA_FAIL,     // 打开相机失败

    // 码率调整
    BITRATE_DROP,        // 码率下降
    BITRATE_RAISE,       // 码率上升

    // 弱网处理
    WEAK_NETWORK_BEGIN,  // 开始弱网操作
    WEAK_NETWORK_WARNING,// 需要提示的弱网操作
    WEAK_NETWORK_OVER,   // 还原弱网操作

    // 重连处理
    RECONNECT,
    RECONNECT_FAIL,
    RECONNECT_SUC,

    // 人脸识别结果
    FACE_FIND_RESULT,

    // 权限
    PERMISSION_REQUEST,

    // 警告提醒
    WARNING_REMINDER,

    // 异常
    EXCEPTION
}
