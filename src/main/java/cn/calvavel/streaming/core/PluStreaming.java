/*
 * Declares what a streaming backend exposes: opening, closing, pausing and resetting a stream,
 * camera, flash, mute and filter controls, and a listener for state changes. It also holds enums
 * for backend type, filter and state, plus a NetworkStats holder passed along with state
 * callbacks.
 */
package cn.calvavel.streaming.core;

import android.app.Activity;

import cn.calvavel.streaming.data.StreamSourceData;

public interface PluStreaming {

    // PluStreaming SDK 类型
    enum Streaming {
        KSY, QINIU, SELF
    }

    // 滤镜类型
    enum Filter {
        TYPE_FILTER_NONE, TYPE_FILTER_1, TYPE_FILTER_2, TYPE_FILTER_3
    }

    enum PluStreamingState {
        READY, // 初始化完成
        STREAMING,
        UNKNOWN_OPEN_FAIL, // 未知开启失败回调
        OPEN_CAMERA_FAIL,    // 开启摄像头失败回调
        WEAK_NETWORK_BEGIN,  // 网络过于弱了
        WEAK_NETWORK_OVER,  // 网络较恢复
        RECONNECT, // 重连
        DISCONNECTED, // 当前无法连接推流域名
        PERMISSION_REQUEST, // android sdk 兼容性检查权限相关状态回调
        BITRATE_DROP, // 当前网络变差，降低编码码率
        BITRATE_RAISE; // 当前网络较好，尝试增加编码码率
    }

    /**
     * Plain mutable holder with public fields. BaseStreaming keeps one instance, decrements
     * weakCountdown in place and hands the same object to the listener with each weak-network
     * callback.
     */
    public class NetworkStats {
        public int fps;
        public long bitrate;
        public long latency;
        public int weakCountdown;
        public long lastUpdate;
    }

    void setSourceData(StreamSourceData sourceData);

    // android 特有，其他平台不用
    boolean bindActivity(Activity activity);

    /**
     * 开始推流
     */
    boolean open(StreamSourceData data);

    /**
     * close stream connection
     */
    void close();

    /**
     * 暂停推流
     */
    void pause();

    /**
     * 恢复推流
     */
    void resume();

    /**
     * reset 所有状态
     */
    void reset();

    boolean isStreaming();

    /**
     * 静音开关
     */
    void setMuted(boolean muted);

    boolean isMuted();

    /**
     * 摄像头切换
     */
    void switchCamera();

    boolean isFrontCamera();

    /**
     * 闪光灯开关
     */
    void setFlashEnabled(boolean enabled);

    boolean isFlashOn();

    /**
     * 美颜滤镜
     */
    void setFilter(Filter filter);

    Filter getFilter();

    /**
     * 监听事件回调
     */
    void setStreamingListener(StreamingListener listener);
}
