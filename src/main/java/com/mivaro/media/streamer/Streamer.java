/*
 * Wires a primary publisher, an optional secondary publisher and an optional output into a chain,
 * and starts or stops them. The EGL base and the PlustreamFactory are static, so every Streamer
 * shares them. The constructor sets up the factory's Android globals and builds the factory once,
 * handing it the EGL context for hardware video acceleration. startOutput attaches the output to
 * whatever publisher is bound at that moment, so components must be bound before starting.
 * release() tears down the shared globals for all instances.
 */
package com.mivaro.media.streamer;

import android.content.Context;

import com.calvavel.stream.EglBase;
import com.calvavel.stream.PlustreamFactory;

/**
 * 推流组件管理
 */
public class Streamer {

    /* Constant */
    private static final String TAG = Streamer.class.getSimpleName();

    /* Static Variable */
    public static EglBase eglBase = EglBase.create();
    /**
     * Shared by every Streamer. A constructor creates it when absent, and release() on any instance
     * disposes it for all of them.
     */
    protected static PlustreamFactory plustreamFactory = null;

    /* Data */
    private Publisher publisher = null;
    private SecondaryPublisher secondaryPublisher = null;
    private Output output = null;

    /**
     * 状态变化监听器
     */
    public interface StreamerStateListener {
        void onStateChanged(StreamingProfile.State state, Object extra);
        void onStateChangedDetailed(StreamingProfile.State state, Object info, Object extra);
    }

    /**
     * Constructor
     */
    public Streamer(Context context){
        PlustreamFactory.initializeAndroidGlobals(context);
        PlustreamFactory.enableDebugLog(false);

        // release() nulls eglBase, so a Streamer built after a release gets a fresh EGL base here.
        // This must run before the factory setup below, which reads its context.
        if(eglBase==null){
            eglBase = EglBase.create();
        }

        // Only the first constructor since class load, or since release(), builds the factory;
        // later instances reuse it unchanged.
        if(plustreamFactory==null){
            plustreamFactory = new PlustreamFactory();
            plustreamFactory.setVideoHwAccelerationOptions(eglBase.getEglBaseContext());
        }
    }

    /**
     * 绑定推流组件
     */
    public boolean bindComponents(Publisher publisher, SecondaryPublisher secondary, Output output) {
        // Only stores references, and any argument may be null; nothing is attached or started
        // until startPublish or startOutput.
        this.publisher = publisher;
        this.secondaryPublisher = secondary;
        this.output = output;
        return true;
    }

    /**
     * 开始推流
     */
    public boolean startPublish() {
        // With no publisher bound this does nothing and still returns true, as the other start and
        // stop methods do in the same case.
        if(this.publisher!=null) {
            // 绑定二级采集器
            if(this.secondaryPublisher!=null) {
                publisher.attachSecondary(this.secondaryPublisher);
            }

            // 启动推流组件
            publisher.start();
        }
        return true;
    }

    /**
     * 停止推流
     */
    public boolean stopPublish() {
        if(this.publisher!=null) {
            // 解绑二级采集器
            if(this.secondaryPublisher!=null) {
                publisher.detachSecondary(this.secondaryPublisher);
            }

            // 停止推流组件
            publisher.stop();
        }
        return true;
    }

    /**
     * 开始输出
     */
    public boolean startOutput() {
        // The output hangs off the secondary publisher when one is bound, otherwise off the
        // primary; with neither bound it is still started, just unattached.
        if(this.output!=null){

            // 绑定输出组件
            if(this.secondaryPublisher!=null){
                secondaryPublisher.attachOutput(this.output);
            }else if(this.publisher!=null) {
                publisher.attachOutput(this.output);
            }

            // 启动输出组件
            this.output.start();
        }
        return true;
    }

    /**
     * 停止输出
     */
    public boolean stopOutput() {
        // Detaches from the same target startOutput chose, provided the bound components were not
        // changed in between.
        if(this.output!=null) {
            // 解绑输出组件
            if(this.secondaryPublisher!=null){
                secondaryPublisher.detachOutput(this.output);
            }else if(this.publisher!=null) {
                publisher.detachOutput(this.output);
            }

            // 停止输出组件
            this.output.stop();
        }
        return true;
    }

    /**
     * 释放全局对象
     */
    public void release(){
        // These are static, so after this every Streamer loses the EGL base and the factory until
        // a new Streamer is constructed.
        if(eglBase!=null){
            eglBase.release();
            eglBase = null;
        }
        if(plustreamFactory!=null){
            plustreamFactory.dispose();
            plustreamFactory = null;
        }
    }
}
